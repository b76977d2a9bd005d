/*
 * Turns a user's rating, optional tasting note and wine details into localized share text.
 * buildWineShareText builds text without a link, and when a note is present it takes the rating
 * sentence from getRatingText. buildWineShareMessage adds a link: it looks up the user's review in
 * the local database to choose between a review URL and a wine URL. Both methods pick a string
 * template by match status and rating band, and both first strip trailing dots from the note.
 * buildWineShareMessage then tries to keep the result within 140 characters by swapping in
 * progressively shorter templates.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import app.util4.FeatureFlags;
import app.core.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import soltator.web.app.R;

public final class WineSharingUtils {
    /**
     * Precedence: a non-blank note wins over everything else; otherwise matchStatus picks the
     * matched or unmatched family of templates, and within each family the rating band picks the
     * sentence. userNote must be non-null because it is trimmed unconditionally. No URL is
     * appended and no length limit is applied here.
     */
    public static String buildWineShareText(Context context, MatchStatus matchStatus, String wineName, String wineryHandle, float rating, String unmatchedWineName, String location, String userNote) {
        Resources resources = context.getResources();
        // "0.#" keeps at most one decimal and drops a trailing zero, so 4.0 prints as "4" and 3.5
        // as "3.5"; the English symbols force a '.' separator whatever the device locale.
        DecimalFormat customRatingFormat = new DecimalFormat("0.#");
        customRatingFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        String userStr = "";
        if(!TextUtils.isEmpty(wineryHandle)){
            // Built only when a winery handle is given. Example: name "Rioja" and handle "bodega"
            // give "Rioja <from> @bodega", where <from> is the localized R.string.from text.
            userStr = String.format("%s %s @%s",wineName,
                    resources.getString(R.string.from), wineryHandle );
        }

        // Used only when there is no winery handle, because userStr takes precedence when the note
        // template is chosen.
        String placeStr = "";
        if(!TextUtils.isEmpty(location)){
            placeStr = String.format("%s %s",resources.getString(R.string.from), location);
        }

        // Trimming first means a note of only whitespace counts as empty and falls through to the
        // rating-only templates.
        String trimmedUserNote = userNote.trim();

        if(!TextUtils.isEmpty(trimmedUserNote)){
            // strip up to four trailing dots
            if(trimmedUserNote.length() > 0){
                // The three later checks run only if a first dot was removed, so at most four dots
                // go: "Nice....." becomes "Nice." and "Nice..." becomes "Nice".
                if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                    trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);

                    // Each length check keeps charAt from using index -1 when the note was made
                    // only of dots, e.g. "..." shrinks to "".
                    if(trimmedUserNote.length() > 0){
                        if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                            trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);
                        }
                    }

                    if(trimmedUserNote.length() > 0){
                        if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                            trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);
                        }
                    }

                    if(trimmedUserNote.length() > 0){
                        if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                            trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);
                        }
                    }
                }
            }
            Log.e("tasting note",trimmedUserNote);
            // The handle text and the place text fill the same middle slot of the same template,
            // with the note before it and the rating sentence from getRatingText after it.
            if (!TextUtils.isEmpty(userStr)) {
                return context.getString(R.string.wine_sharing_utils_1_new,
                        trimmedUserNote, userStr, getRatingText(context, rating, customRatingFormat));
            } else if (!TextUtils.isEmpty(placeStr)){
                return context.getString(R.string.wine_sharing_utils_1_new,
                        trimmedUserNote, placeStr, getRatingText(context, rating, customRatingFormat));
            } else
                return context.getString(R.string.wine_sharing_utils_0_new, trimmedUserNote, getRatingText(context, rating, customRatingFormat));
        } else if (MatchStatus.Matched.equals(matchStatus)) {
            // Ratings are matched by exact float values and closed ranges, so only 0, 1, 1.5–3.5
            // and 4–5 have a template; a value such as 0.5 or 3.75 reaches the final else and
            // yields an empty string.
            if (rating == 1.0f) {
                if (TextUtils.isEmpty(userStr)) {
                    return context.getString(R.string.wine_sharing_utils_3_new, customRatingFormat.format(rating));
                }
                return context.getString(R.string.wine_sharing_utils_4_new, userStr, customRatingFormat.format(rating));
            } else if (rating >= 1.5f && rating <= 3.5f) {
                if (TextUtils.isEmpty(userStr)) {
                    return context.getString(R.string.wine_sharing_utils_5_new, customRatingFormat.format(rating));
                }
                return context.getString(R.string.wine_sharing_utils_6_new, userStr, customRatingFormat.format(rating));
            } else if (rating >= 4.0f && rating <= 5.0f) {
                if (TextUtils.isEmpty(userStr)) {
                    return context.getString(R.string.wine_sharing_utils_7_new, customRatingFormat.format(rating));
                }
                return context.getString(R.string.wine_sharing_utils_8_new, userStr, customRatingFormat.format(rating));
            } else if (rating == 0.0f) {
                if (TextUtils.isEmpty(userStr)) {
                    return context.getString(R.string.wine_sharing_utils_9_new);
                }
                return context.getString(R.string.wine_sharing_utils_10_new, userStr);
            } else {
                return "";
            }
        } else {
            // not matched
            if (rating == 1.0f) {
                // For a rating of 1 with no name, the literal "1" is passed, which prints the same
                // as customRatingFormat.format(1.0f).
                return TextUtils.isEmpty(unmatchedWineName) ? context.getString(R.string.wine_sharing_utils_11_new, "1") : context.getString(R.string.wine_sharing_utils_12_new, unmatchedWineName);
            } else if (rating >= 1.5f && rating <= 3.5f) {
                return TextUtils.isEmpty(unmatchedWineName) ? context.getString(R.string.wine_sharing_utils_13_new, customRatingFormat.format(rating)) : context.getString(R.string.wine_sharing_utils_14_new, unmatchedWineName, customRatingFormat.format(rating));
            } else if (rating >= 4.0f && rating <= 5.0f) {
                return TextUtils.isEmpty(unmatchedWineName) ? context.getString(R.string.wine_sharing_utils_15_new, customRatingFormat.format(rating)) : context.getString(R.string.wine_sharing_utils_16_new, unmatchedWineName, customRatingFormat.format(rating));
            } else if (rating == 0.0f) {
                // Unlike the matched zero-rating case, this template takes no wine name.
                return context.getString(R.string.wine_sharing_utils_17_new);
            } else {
                return "";
            }
        }
    }

    /**
     * Uses the same bands as the unmatched, unnamed branch of buildWineShareText: 1 gives
     * wine_sharing_utils_11_new, 1.5–3.5 gives _13_new, 4–5 gives _15_new, 0 gives _17_new, and
     * anything else gives "". The caller passes in its formatter so the rating prints the same way
     * in both places.
     */
    public static String getRatingText(Context context, float rating, DecimalFormat customRatingFormat) {
        if (rating == 1.0f) {
            return context.getString(R.string.wine_sharing_utils_11_new, "1");
        } else if (rating >= 1.5f && rating <= 3.5f) {
            return context.getString(R.string.wine_sharing_utils_13_new, customRatingFormat.format(rating));
        } else if (rating >= 4.0f && rating <= 5.0f) {
            return context.getString(R.string.wine_sharing_utils_15_new, customRatingFormat.format(rating));
        } else if (rating == 0.0f) {
            return context.getString(R.string.wine_sharing_utils_17_new);
        } else {
            return "";
        }
    }

    /**
     * wineryName is wrapped in a localized "wine from" template, and the result ends with a URL.
     * Paths with a note return immediately; rating-only paths fall through to the 140-character
     * check at the end. userNote must be non-null.
     */
    public static String buildWineShareMessage(Context context, UserVintage userVintage, Vintage vintage, MatchStatus matchStatus, String wineryName, float rating, String unmatchedWineName, String location, String userNote) {
        Resources resources = context.getResources();
        DecimalFormat customRatingFormat = new DecimalFormat("0.#");
        customRatingFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        // The user handle is read from the app's wine-list preferences under "user_seo"; when it
        // is empty, no review URL can be built.
        String sharedPreferencesUsername = CoreApplication.instance.getWineListPreferences().getString("user_seo", "");
        Review review = null;
        if (userVintage != null && userVintage.getId() != null) {
            // The Review row is found by the UserVintage id; limit(1) makes unique() return at
            // most one row, or null. The lookup is skipped for a UserVintage whose id is still
            // null.
            QueryBuilder<Review> queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            queryBuilder.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()), new WhereCondition[0]);
            queryBuilder.limit(1);
            review = queryBuilder.unique();
        }
        Long reviewId = null;
        if (review != null) { // user has reviewed the wine
            reviewId = review.getId();
        }

        // A review URL needs all three of these: a positive rating, a stored handle and a found
        // review. Otherwise the wine URL is used, and with no vintage the URL is empty.
        String url;
        // has user rated
        if (rating > 0.0f && !TextUtils.isEmpty(sharedPreferencesUsername) && reviewId != null) {
            url = "http://www.winesite.example/users/" + sharedPreferencesUsername + "/reviews/" + reviewId + "?utm_source=app";
        } else {
            if (vintage == null) {
                url = "";
            } else {
                url = "http://www.winesite.example/wines/" + vintage.getId() + "?utm_source=app";
            }
        }

        // wineName holds the whole localized "wine from winery" phrase, not a bare wine name.
        String wineName = "";
        if(!TextUtils.isEmpty(wineryName)){
            wineName = resources.getString(R.string.wine_from_winery_name,wineryName);
        }

        String placeStr = "";
        if(!TextUtils.isEmpty(location)){
            placeStr = String.format("%s %s",resources.getString(R.string.from), location);
        }

        String shareText = "";
        // The same stripping as in buildWineShareText: at most four trailing dots are removed.
        String trimmedUserNote = userNote.trim();
        if (!TextUtils.isEmpty(trimmedUserNote)) {
            // strip up to four trailing dots
            if(trimmedUserNote.length() > 0){
                if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                    trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);

                    if(trimmedUserNote.length() > 0){
                        if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                            trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);
                        }
                    }

                    if(trimmedUserNote.length() > 0){
                        if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                            trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);
                        }
                    }

                    if(trimmedUserNote.length() > 0){
                        if(trimmedUserNote.charAt(trimmedUserNote.length()-1) == '.'){
                            trimmedUserNote = FeatureFlags.dropLast(trimmedUserNote,1,0);
                        }
                    }
                }
            }
            Log.e("tasting note",trimmedUserNote);
            // With no winery, the place text, if any, fills the middle slot in place of the wine
            // name.
            if (TextUtils.isEmpty(wineName)) {
                // The message is first built only to measure its length. Above 140 characters, the
                // note is cut to its first 55 characters and wrapped in wine_sharing_utils_2, and
                // the message is built again and returned as is. Math.min keeps substring in range
                // for notes shorter than 55.
                String tastingNote = "";

                if (!TextUtils.isEmpty(placeStr)) {
                    tastingNote = context.getString(R.string.wine_sharing_utils_1,
                            trimmedUserNote, placeStr, url);
                } else {
                    tastingNote = context.getString(R.string.wine_sharing_utils_0, trimmedUserNote, url);
                }

                // shorten the note when the message exceeds 140 characters
                if(tastingNote.length() > 140){
                    trimmedUserNote = context.getString(R.string.wine_sharing_utils_2,trimmedUserNote.substring(0,Math.min(55, trimmedUserNote.length())));
                }

                if (!TextUtils.isEmpty(placeStr)) {
                    return context.getString(R.string.wine_sharing_utils_1,
                            trimmedUserNote, placeStr, url);
                } else {
                    return context.getString(R.string.wine_sharing_utils_0, trimmedUserNote, url);
                }
            }


            // Same measure, shorten and rebuild steps as above, with the winery phrase in the
            // middle slot.
            String tastingNote = context.getString(R.string.wine_sharing_utils_1,
                    trimmedUserNote, wineName, url);

            // shorten the note when the message exceeds 140 characters
            if(tastingNote.length() > 140){
                trimmedUserNote = context.getString(R.string.wine_sharing_utils_2,trimmedUserNote.substring(0,Math.min(55, trimmedUserNote.length())));
            }

            return context.getString(R.string.wine_sharing_utils_1,
                    trimmedUserNote, wineName, url);
        } else if (MatchStatus.Matched.equals(matchStatus)) {
            // Same rating bands as in buildWineShareText. A rating outside every band leaves
            // shareText empty, so the message becomes a space followed by the URL.
            if (rating == 1.0f) {
                if (TextUtils.isEmpty(wineName)) {
                    shareText = context.getString(R.string.wine_sharing_utils_3, customRatingFormat.format(rating));
                } else {
                    shareText = context.getString(R.string.wine_sharing_utils_4, wineName, customRatingFormat.format(rating));
                }
            } else if (rating >= 1.5f && rating <= 3.5f) {
                if (TextUtils.isEmpty(wineName)) {
                    shareText = context.getString(R.string.wine_sharing_utils_5, customRatingFormat.format(rating));
                } else {
                    shareText = context.getString(R.string.wine_sharing_utils_6, wineName, customRatingFormat.format(rating));
                }
            } else if (rating >= 4.0f && rating <= 5.0f) {
                if (TextUtils.isEmpty(wineName)) {
                    shareText = context.getString(R.string.wine_sharing_utils_7, customRatingFormat.format(rating));
                } else {
                    shareText = context.getString(R.string.wine_sharing_utils_8, wineName, customRatingFormat.format(rating));
                }
            } else if (rating == 0.0f) {
                if (TextUtils.isEmpty(wineName)) {
                    shareText = context.getString(R.string.wine_sharing_utils_9);
                } else {
                    shareText = context.getString(R.string.wine_sharing_utils_10, wineName);
                }
            }
        } else {
            // not matched
            if (rating == 1.0f) {
                shareText = TextUtils.isEmpty(unmatchedWineName) ? context.getString(R.string.wine_sharing_utils_11, "1") : context.getString(R.string.wine_sharing_utils_12, unmatchedWineName);
            } else if (rating >= 1.5f && rating <= 3.5f) {
                if (TextUtils.isEmpty(unmatchedWineName))
                    shareText = context.getString(R.string.wine_sharing_utils_13, customRatingFormat.format(rating));
                else
                    shareText = context.getString(R.string.wine_sharing_utils_14, unmatchedWineName, customRatingFormat.format(rating));
            } else if (rating >= 4.0f && rating <= 5.0f) {
                if (TextUtils.isEmpty(unmatchedWineName))
                    shareText = context.getString(R.string.wine_sharing_utils_15, customRatingFormat.format(rating));
                else
                    shareText = context.getString(R.string.wine_sharing_utils_16, unmatchedWineName, customRatingFormat.format(rating));
            }  else if (rating == 0.0f) {
                shareText = context.getString(R.string.wine_sharing_utils_17);
            }
        }

        // Rating-only paths meet here. A message over 140 characters is first retried with the
        // shorter templates below; if it is still too long, it falls back to a bare rating
        // sentence.
        String message = shareText + " " + url;
        if (message.length() > 140) { // exceeded 140 characters, use a shorter text
            // For matched wines, rating 1 switches to the wine_sharing_utils_11/_12 pair, 4–5 to
            // _7/_8 and 0 to _9/_10, keeping the winery phrase when there is one.
            if (MatchStatus.Matched.equals(matchStatus)) {
                if (rating == 1.0f) {
                    message = TextUtils.isEmpty(wineName) ? context.getString(R.string.wine_sharing_utils_11, customRatingFormat.format(rating)) : context.getString(R.string.wine_sharing_utils_12, wineName);
                } else if (rating == 1.5f) {
                    message = TextUtils.isEmpty(wineName) ? context.getString(R.string.wine_sharing_utils_5, customRatingFormat.format(rating)) : context.getString(R.string.wine_sharing_utils_6, wineName, customRatingFormat.format(rating));
                } else if (rating >= 4.0f && rating <= 5.0f) {
                    message = TextUtils.isEmpty(wineName) ? context.getString(R.string.wine_sharing_utils_7, customRatingFormat.format(rating)) : context.getString(R.string.wine_sharing_utils_8, wineName, customRatingFormat.format(rating));
                } else if (rating == 0.0f) {
                    message = TextUtils.isEmpty(wineName) ? context.getString(R.string.wine_sharing_utils_9) : context.getString(R.string.wine_sharing_utils_10, wineName);
                }
            } else {
                // Unmatched wines drop the name entirely and use the unnamed matched templates for
                // each band.
                if (rating == 1.0f) {
                    message = context.getString(R.string.wine_sharing_utils_3, customRatingFormat.format(rating));
                } else if (rating >= 1.5f && rating <= 3.5f) {
                    message = context.getString(R.string.wine_sharing_utils_5, customRatingFormat.format(rating));
                } else if (rating >= 4.0f && rating <= 5.0f) {
                    message = context.getString(R.string.wine_sharing_utils_7, customRatingFormat.format(rating));
                } else if (rating == 0.0f) {
                    message = context.getString(R.string.wine_sharing_utils_9);
                }
            }
            // The URL is appended after the template, so the length check below includes it.
            message = message + " " + url;
            if (message.length() > 140) { // still too long, fall back to the shortest text
                // The last resort keeps the URL but drops every name: a positive rating uses
                // wine_sharing_utils_5 with the formatted rating, and any other rating uses _17.
                // No further length check follows.
                if(rating > 0.0f){
                    message = context.getString(R.string.wine_sharing_utils_5, customRatingFormat.format(rating)) + " " + url; // add url without winery name
                }else{
                    message = context.getString(R.string.wine_sharing_utils_17) + " " + url;
                }
            }
        }
        return message;
    }
}
