/*
 * Builds the reviewer line shown with a review: whether the viewer or another user rated it, and
 * which vintage they rated. bindReview handles a review from the server and shows its rating on a
 * RatingBar. It also makes the reviewer's name clickable. The instance method does the same for a
 * stored review, showing the rating on a chip. Both choose the wording in the same way: "this
 * wine" when the review has no year, "it" when the year matches the page's year, and the named
 * edition otherwise.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;

import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.ClickSpan;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;

import app.callbacks.CallbackDispatcher;

import soltator.web.app.R;

@SuppressLint("UseSparseArrays")
public final class ReviewBinder {
    public static final int DEFAULT_CODE = 0;

    public static void bindReview(final WineListResultActivity activity, SpannableTextView textView, ReviewBackend review, RatingBar ratingBar, long userId, String vintageYear) {
        // The bar starts visible. It is hidden later only when a user is present and the rating is
        // not positive; a review with no user keeps it visible.
        ratingBar.setVisibility(View.VISIBLE);
        User user = review.user;
        double rating = review.getRating();
       
        // With no user, only the name template with an empty name is shown, and the rest of the
        // method is skipped.
        if (user == null) {
            textView.setText(activity.getString(R.string.user_name, ""));
        } else {
            // The reviewer is the viewer when the ids match; the viewer gets the "you" strings and
            // anyone else gets their alias, or an empty string.
            if (userId == user.getId()) {
                textView.setText(R.string.you_big_name);
            } else {
                textView.setText(activity.getString(R.string.user_name, TextUtils.isEmpty(user.getAlias())?"":user.getAlias()));
            }
           
            // The year is null when the review has no vintage, which leads to the "rated this
            // wine" wording below.
            Vintage vintage = review.vintage;
            String year = null;
            if (vintage != null) {
                year = review.vintage.getYear();
            }

            String ext = "";
            String label;
            String text;
            if (!TextUtils.isEmpty(ext) && !TextUtils.isEmpty(year)) {
                if (userId == user.getId()) {
                    text = String.format(activity.getString(R.string.you_rated_wine_from_this_winery),  "");
                } else {
                    text = String.format(activity.getString(R.string.user_name_rated_wine_from_this_winery), TextUtils.isEmpty(user.getAlias()) ?"":user.getAlias(), "");
                }
                label = text;
            } else {
                String ratedThisWine;
                if (userId == user.getId()) {
                    ratedThisWine = activity.getString(R.string.you_rated_this_wine);
                } else {
                    ratedThisWine = String.format(activity.getString(R.string.user_name_rated_this_wine), TextUtils.isEmpty(user.getAlias()) ?"":user.getAlias());
                }

                // Example: a review year of "2015" on a page for "2018" gives the "rated the 2015
                // edition" string, while "2018" gives "rated it".
                if (TextUtils.isEmpty(year)) {
                    text = ratedThisWine;
                } else if (year.equals(vintageYear)) {
                    if (userId == user.getId()) {
                        text = activity.getString(R.string.you_rated_it);
                    } else {
                        text = String.format(activity.getString(R.string.user_name_rated_it), TextUtils.isEmpty(user.getAlias()) ?"":user.getAlias());
                    }
                } else if (userId == user.getId()) {
                    text = String.format(activity.getString(R.string.you_rated_the_year_edition), year);
                } else {
                    text = String.format(activity.getString(R.string.user_name_rated_the_year_edition), TextUtils.isEmpty(user.getAlias()) ?"":user.getAlias(), year);
                }

                if (!TextUtils.isEmpty(ext)) {
                    if (userId == user.getId()) {
                        label = String.format(activity.getString(R.string.you_rated_wine_from_this_winery),"");
                    } else {
                        label = String.format(activity.getString(R.string.user_name_rated_wine_from_this_winery), TextUtils.isEmpty(user.getAlias()) ?"":user.getAlias(), "");
                    }
                } else {
                    label = text;
                }
            }

            // Only a positive rating shows the bar, and a space is then added after the label;
            // zero or below hides the bar.
            if (rating > 0.0D) {
                text = label + " ";
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating((float) rating);
            } else {
                ratingBar.setVisibility(View.GONE);
                text = label;
            }

            if (!TextUtils.isEmpty(text)) {
                // Replaces the plain name set above with the full line.
                textView.setText(text);
                // Every string chosen above must contain both name tags; with one missing, indexOf
                // returns -1 and substring throws. Example: "<big-name>Alias</big-name> rated it"
                // gives start 0 and end 15, and "<big-name>" is 10 characters long, so "Alias" is
                // clickified.
                int start = text.indexOf("<big-name>");
                int end = text.indexOf("</big-name>");

                // The user name between the <big-name> tags opens the reviewer's profile.
                CallbackDispatcher nameClick = new CallbackDispatcher(11, review, activity);
                ClickSpan.clickify(textView, text.substring(start + "<big-name>".length(), end), nameClick, null);
            }
        }

    }

    /**
     * The reviewer line of a stored review in a top list: who rated which edition, worded as
     * bindReview does for a review from the server, with the rating shown on the chip (hidden for
     * no rating). The row itself opens the reviewer, so no click span is added.
     */
    public final void setUserExperticeLabelForTipsRecommendationview(FragmentActivity activity, SpannableTextView textView, Chip ratingChip, Review review, long userId, String vintageYear) {
        User user = review.getReview_user();
        float rating = review.getRating();
        // The chip is set before the user check, so its state is right even when there is no user.
        if (rating > 0.0F) {
            ratingChip.setVisibility(View.VISIBLE);
            ReviewViewHelper.setRatingTextAndIcon(ratingChip, rating);
        } else {
            ratingChip.setVisibility(View.GONE);
        }
        if (user == null) {
            textView.setText(activity.getString(R.string.user_name, ""));
            return;
        }
        String alias = TextUtils.isEmpty(user.getAlias()) ? "" : user.getAlias();
        // The year is null when the stored review has no vintage, which selects the "this wine"
        // wording.
        String year = review.getReview_vintage() != null ? review.getReview_vintage().getYear() : null;
        String text;
        if (TextUtils.isEmpty(year)) {
            text = userId == user.getId() ? activity.getString(R.string.you_rated_this_wine)
                    : String.format(activity.getString(R.string.user_name_rated_this_wine), alias);
        } else if (year.equals(vintageYear)) {
            text = userId == user.getId() ? activity.getString(R.string.you_rated_it)
                    : String.format(activity.getString(R.string.user_name_rated_it), alias);
        } else if (userId == user.getId()) {
            text = String.format(activity.getString(R.string.you_rated_the_year_edition), year);
        } else {
            text = String.format(activity.getString(R.string.user_name_rated_the_year_edition), alias, year);
        }
        textView.setText(text);
    }

}
