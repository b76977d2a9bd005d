/*
 * Posts a wine review with an image to Twitter from background work. For a stored review, the
 * worker loads the review and its user vintage and downloads the label or vintage image to a cache
 * file. It then builds the status text with buildTweetText and starts an asynchronous media upload
 * whose callback chain posts the status. Without a review id, it uploads the image file and posts
 * the message given in the input data. The worker returns Success as soon as the upload is queued,
 * so later network failures show only through the callbacks' logs and toasts.
 */
package com.soltator.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.twitter.sdk.android.core.services.MediaService;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Winery;

import app.core.DatabaseHelper;

import app.navigation.FileDownloader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;

import com.twitter.sdk.android.core.models.Media;

import soltator.web.app.R;

import app.util2.UrlUtils;

public class PostReviewOnTwitterWorker extends ConnectedWorker {

    public PostReviewOnTwitterWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds the status text under a 140-character budget, counted as Java string length. A
     * tasting note takes priority and returns early. Otherwise the text comes from string
     * resources chosen by match status and rating, and is shortened in up to two more passes when
     * text plus link is too long. The winery name, region, note, handle and match status may all
     * be null; a null match status takes the unmatched branch.
     */
    public static String buildTweetText(long vintageId, MatchStatus matchStatusE, String wineryName,
                                        float rating, String regionName,
                                        String tastingNote, String wineryTwitter) {

        // Stays empty when the rating fits none of the cases below, for example 3.7 or 0.5. The
        // result is then a space followed by the link.
        String tweetText = "";
        Resources res = CoreApplication.instance.getResources();

        // Gives one optional decimal with an English point whatever the device locale: 4.0 formats
        // as "4" and 3.5 as "3.5".
        final DecimalFormat df = new DecimalFormat("0.#");
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));

        final SharedPreferences wineListPreferences = CoreApplication.instance.getWineListPreferences();
        String userSeo = wineListPreferences.getString("user_seo", "");
        Long reviewId = null;
        //get the current review id
        List<Review> reviews = DatabaseHelper.getReviewDao2().queryBuilder().where(ReviewDao.Properties.VintageId.eq(vintageId),
                android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId)).limit(1).list();
        if (reviews != null && !reviews.isEmpty()) {
            reviewId = reviews.get(0).getId();
        }
        final String link;
        // The link points to the vintage's wine page unless both a review id and a non-empty
        // user_seo value exist. In that case it points to that user's review page. For example,
        // vintage 42 with no stored review gives the wine-page form ending in /42.
        if (reviewId == null || TextUtils.isEmpty(userSeo)) {
            link = "http://www.winesharing.example/wines/" + vintageId;
        } else {
            link = "http://www.winesharing.example/users/" + userSeo + "/reviews/" + reviewId;
        }
        Log.e("PostReviewOnTwitterWorker", "the link is" + link);
        final String wineryContent;
        // are we using the twitter handle or winery name
        if (!TextUtils.isEmpty(wineryTwitter)) {
            wineryContent = "Wine " + res.getString(R.string.from) + " " + wineryTwitter;
        } else if (!TextUtils.isEmpty(wineryName)) {
            wineryContent = "Wine " + res.getString(R.string.from) + " " + wineryName;
        } else {
            wineryContent = "";
        }
        //print Review without stars if it contains a tasting note
        if (!TextUtils.isEmpty(tastingNote)) {
            // Strips up to four trailing periods, and only when the note ends in one. "Lovely...."
            // becomes "Lovely", while "Lovely....." keeps one period.
            String tmpTastingNote = tastingNote;
            if (tmpTastingNote.length() > 0 && tmpTastingNote.charAt(tmpTastingNote.length() - 1) == '.') {
                tmpTastingNote = tmpTastingNote.substring(0, tmpTastingNote.length() - 1);
                if (tmpTastingNote.length() > 0 && tmpTastingNote.charAt(tmpTastingNote.length() - 1) == '.') {
                    tmpTastingNote = tmpTastingNote.substring(0, tmpTastingNote.length() - 1);
                }
                if (tmpTastingNote.length() > 0 && tmpTastingNote.charAt(tmpTastingNote.length() - 1) == '.') {
                    tmpTastingNote = tmpTastingNote.substring(0, tmpTastingNote.length() - 1);
                }
                if (tmpTastingNote.length() > 0 && tmpTastingNote.charAt(tmpTastingNote.length() - 1) == '.') {
                    tmpTastingNote = tmpTastingNote.substring(0, tmpTastingNote.length() - 1);
                }
            }
            tastingNote = tmpTastingNote;
            Log.e("tasting note", tastingNote);

            // Without winery content the note and link are joined directly. If that exceeds 140,
            // the note is cut to its first 55 characters and passed through wine_sharing_utils_2
            // before the link is added. For example, a 130-character note, a space and a
            // 20-character link make 151, so the short form is used.
            if (TextUtils.isEmpty(wineryContent)) {
                String twString = tastingNote + " " + link;
                if (twString.length() > 140) {
                    twString = CoreApplication.instance.getString(R.string.wine_sharing_utils_2,
                            tastingNote.substring(0, Math.min(55, tastingNote.length())));
                } else {
                    twString = tastingNote;
                }
                return twString + " " + link;
            } else {
                // With winery content, the full resource text is measured first. When it is over
                // 140, only the note slot is replaced by the 55-character form, and the same
                // resource is formatted again with the same winery text and link.
                String twString = CoreApplication.instance.getString(R.string.wine_sharing_utils_1, tastingNote, wineryContent, link);
                if (twString.length() > 140) {
                    twString = CoreApplication.instance.getString(R.string.wine_sharing_utils_2,
                            tastingNote.substring(0, Math.min(55, tastingNote.length())));
                } else {
                    // Under the limit the raw note is kept, so the return formats the same text
                    // that was measured.
                    twString = tastingNote;
                }
                return CoreApplication.instance.getString(R.string.wine_sharing_utils_1, twString, wineryContent, link);
            }
        }
        // First pass. Matched labels use the winery variants, with the rating shown through df.
        // The cases are exactly 1, 1.5 through 3.5, 4 through 5, and exactly 0.
        if (MatchStatus.Matched.equals(matchStatusE)) {

            if (rating == 1.0) {
                tweetText = TextUtils.isEmpty(wineryContent)
                        ? CoreApplication.instance.getString(R.string.wine_sharing_utils_3, df.format(rating))
                        : CoreApplication.instance.getString(R.string.wine_sharing_utils_4, wineryContent, df.format(rating));

            } else if (rating >= 1.5 && rating <= 3.5) {
                tweetText = TextUtils.isEmpty(wineryContent)
                        ? CoreApplication.instance.getString(R.string.wine_sharing_utils_5, df.format(rating))
                        : CoreApplication.instance.getString(R.string.wine_sharing_utils_6, wineryContent, df.format(rating));

            } else if (rating >= 4.0 && rating <= 5.0) {
                tweetText = TextUtils.isEmpty(wineryContent)
                        ? CoreApplication.instance.getString(R.string.wine_sharing_utils_7, df.format(rating))
                        : CoreApplication.instance.getString(R.string.wine_sharing_utils_8, wineryContent, df.format(rating));
            } else if (rating == 0) {
                tweetText = TextUtils.isEmpty(wineryContent)
                        ? CoreApplication.instance.getString(R.string.wine_sharing_utils_9)
                        : CoreApplication.instance.getString(R.string.wine_sharing_utils_10, wineryContent);
            }

        } else {
            // the barcode was not matched, use the region information
            if (rating == 1.0) {
                tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_11, "1");

            } else if (rating >= 1.5 && rating <= 3.5) {
                // Only this case uses the region name, and only when it is non-empty.
                tweetText = TextUtils.isEmpty(regionName)
                        ? CoreApplication.instance.getString(R.string.wine_sharing_utils_13, df.format(rating))
                        : CoreApplication.instance.getString(R.string.wine_sharing_utils_14, regionName, df.format(rating));

            } else if (rating >= 4.0 && rating <= 5.0) {
                tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_15, df.format(rating));

            } else if (rating == 0) {
                tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_17);
            }
        }
        // if we have a link to add, then we post the link as well
        String tweetFinalText = tweetText + " " + link;

        // Second pass, run only when first text plus a space and the link exceeds 140. Each rating
        // case is rebuilt from another set of resources, and ratings matching no case keep the
        // first-pass text.
        if (tweetFinalText.length() > 140) {

            //if it is too long then we just omit the region to make space
            if (MatchStatus.Matched.equals(matchStatusE)) {

                if (rating == 1.0) {
                    tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_11, df.format(rating));

                } else if (rating == 1.5) {
                    tweetText = TextUtils.isEmpty(wineryContent)
                            ? CoreApplication.instance.getString(R.string.wine_sharing_utils_5, df.format(rating))
                            : CoreApplication.instance.getString(R.string.wine_sharing_utils_6, wineryContent, df.format(rating));

                } else if (rating >= 4.0 && rating <= 5.0) {
                    tweetText = TextUtils.isEmpty(wineryContent)
                            ? CoreApplication.instance.getString(R.string.wine_sharing_utils_7, df.format(rating))
                            : CoreApplication.instance.getString(R.string.wine_sharing_utils_8, wineryContent, df.format(rating));

                } else if (rating == 0) {
                    tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_9);
                }

            } else {
                // the bar code was not matched
                if (rating == 1.0) {
                    tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_3, df.format(rating));

                } else if (rating >= 1.5 && rating <= 3.5) {
                    tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_5, df.format(rating));

                } else if (rating >= 4.0 && rating <= 5.0) {
                    tweetText =
                            CoreApplication.instance.getString(R.string.wine_sharing_utils_7, df.format(rating));
                } else if (rating == 0) {
                    tweetText = CoreApplication.instance.getString(R.string.wine_sharing_utils_9);
                }
            }
            tweetFinalText = tweetText + " " + link;
            if (tweetFinalText.length() > 140) {
                // if we still exceed the tweet length then we just send the rating and leave out the brand
                if (rating > 0) {
                    tweetFinalText = CoreApplication.instance.getString(R.string.wine_sharing_utils_5, df.format(rating)) + link;
                } else {
                    tweetFinalText = CoreApplication.instance.getString(R.string.wine_sharing_utils_17) + link;
                }
            }
        }
        return tweetFinalText;
    }

    /**
     * Input key local_review_id selects the mode. A positive id posts a stored review, while 0 or
     * a missing key uses the message and image keys instead.
     */
    @Override
    public final ListenableWorker.Result doConnectedWork() {
        final long localReviewId = getInputData().getLong("local_review_id", 0);
        if (localReviewId > 0) {
            Review review = DatabaseHelper.getReviewDao2().load(localReviewId);
            // Any exception here, including a null review or vintage, turns into a
            // Failure result with no retry.
            try {
                // unique() expects at most one user vintage linked to this review's local id.
                final UserVintage vintage = DatabaseHelper.getUserVintageDao2().queryBuilder()
                        .where(UserVintageDao.Properties.Review_id.eq(review.getLocal_id()))
                        .unique();
                //get the file
                final File file = File.createTempFile("picFile", "jpg", getApplicationContext().getCacheDir());
                //get the labelscan if it is available
                final String image = vintage.getLabelScan() == null || TextUtils.isEmpty(vintage.getLabelScan().getImage_id())
                        ? vintage.getLocal_vintage().getImage_id() : vintage.getLabelScan().getImage_id();
                // The image id comes from the label scan when it has one, otherwise from the local
                // vintage. It is turned into an https URL and written into the temp file that the
                // upload body reads.
                FileDownloader.downloadFile(file, UrlUtils.httpsUrl(image));

                // Winery details are optional: a missing local vintage or wine leaves both the
                // winery name and handle null.
                final Winery winery = (vintage.getLocal_vintage() != null && vintage.getLocal_vintage().getLocal_wine() != null)
                        ? vintage.getLocal_vintage().getLocal_wine().getLocal_winery() : null;

                final Place place = vintage.getPlace();
                // The match status comes from the label scan, or is null without one, which sends
                // buildTweetText down its unmatched branch.
                final String tweetText = PostReviewOnTwitterWorker.buildTweetText(review.getVintageId(), vintage.getLabelScan() != null ? vintage.getLabelScan().getMatch_status() : null,
                        winery != null ? winery.getName() : null, review.getRating(), place != null ? place.getName() : null,
                        review.getNote(),
                        winery != null ? winery.getTwitter() : null);

                //try to post the review
                final TwitterApiClient twitterClient = new TwitterApiClient(TwitterCore.getInstance().getSessionManager().getActiveSession());

                //Media uploads from REST API SDK
                final RequestBody typedFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                final MediaService mediaService = twitterClient.createService(MediaService.class);

                // The upload runs asynchronously. MediaUploadCallback posts the status once the
                // media id arrives, while this method goes on to return Success without waiting.
                final Call<Media> call = mediaService.upload(typedFile, null, null);
                call.enqueue(new MediaUploadCallback(tweetText));
            } catch (Exception e) {
                Log.e("PostReviewOnTwitterWorker", "Exception", e);
                return new ListenableWorker.Result.Failure();
            }
        } else {
            // No reviewId was passed in so the message and image are taken from the input data
            final String tweetText = getInputData().getString("message");
            // The image value is used as a local file path and uploaded as JPEG, with no download
            // step.
            final String image = getInputData().getString("image");
            final TwitterApiClient twitterClient = new TwitterApiClient(TwitterCore.getInstance().getSessionManager().getActiveSession());

            //Media uploads from REST API SDK
            final RequestBody typedFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(image));
            final MediaService mediaService = twitterClient.createService(MediaService.class);

            final Call<Media> call = mediaService.upload(typedFile, null, null);
            // TextUploadCallback posts the message the same way and reports the final post through
            // TextStatusUpdateCallback.
            call.enqueue(new TextUploadCallback(tweetText));
        }
        return new ListenableWorker.Result.Success();
    }
}
