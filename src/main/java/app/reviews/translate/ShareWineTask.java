/*
 * Builds and launches a plain-text share of a wine. doInBackground, off the main thread, makes
 * sure a review linked to the user vintage exists locally, fetching it from the backend in two
 * calls when it does not. onPostExecute, on the main thread, reads that review's rating, resolves
 * the country, place and winery names, composes the message and opens the system share chooser.
 * The two steps share the userVintage and vintage fields and pass data only through the local
 * database, not through the Void result. vintage must be non-null, because its wine is read
 * unconditionally.
 */
package app.reviews.translate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.core.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;
import app.util2.WineSharingUtils;
import retrofit2.Response;
import app.locale2.LocaleProvider;
import net.ellazo.ApiClient;
import share.ShareIntentHelper;
import app.social.ReviewUtils;
import util.SqlBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.Locale;

import soltator.web.app.R;

public final class ShareWineTask extends AsyncTask<Void, Void, Void> {
    public final static String TAG = ShareWineTask.class.getSimpleName();
    /**
     * May be null; then no review is looked up and the country comes from the vintage instead.
     */
    public UserVintage userVintage;
    public Vintage vintage;
    /**
     * Supplies the package name, the chooser title and the startActivity call.
     */
    public final FragmentActivity activity;

    public ShareWineTask(AppCompatActivity activity, UserVintage userVintage, Vintage vintage) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintage = vintage;
    }

    @Override
    public final Void doInBackground(Void... params) {
        // If there's a user vintage id, and no review is found for them, try to get one from backend and save.
        if (userVintage != null
                && userVintage.getId() != null) {
            // The lookup is keyed by the user vintage's server id; unique() returns the single
            // match or null.
            QueryBuilder query = DatabaseHelper.getReviewDao2().queryBuilder();
            query.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()), new WhereCondition[0]);
            if (query.unique() == null) {
                try {
                    // execute() is a blocking call, which is acceptable here because
                    // doInBackground runs off the main thread. This first call finds the review
                    // that belongs to the user vintage.
                    Response serverIdResponse = ApiClient.getInstance().getService().getReviewForServerId(userVintage.getId()).execute();
                    Review backendReview;
                    // A non-2xx response is treated the same as an empty body: no review.
                    if (serverIdResponse.isSuccessful()) {
                        backendReview = (ReviewBackend) serverIdResponse.body();
                    } else {
                        backendReview = null;
                    }
                    if (backendReview == null) {
                        Log.e(TAG, "no user review  for rated wine!");
                    } else {
                        // A second call fetches the full review by the id returned from the first.
                        Response reviewResponse = ApiClient.getInstance().getService().getReview(backendReview.getId()).execute();
                        if (reviewResponse.isSuccessful()) {
                            ReviewBackend rlog = (ReviewBackend) reviewResponse.body();
                            // The review is saved first, and then linked to the user vintage and
                            // written with update(). This link is the key onPostExecute queries
                            // by, so without it the rating would not be found.
                            ReviewUtils.saveReview(rlog, CoreApplication.getUserId(), vintage.getWine_id(), false);

                            rlog.setUser_vintage_id(userVintage.getId());
                            rlog.update();
                        }
                    }
                } catch (IOException e) {
                    // Network failures are only logged; onPostExecute still runs and shares with a
                    // rating of 0.
                    Log.e(TAG, "Retrofit error");
                }
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        Review review = null;
        if (userVintage != null && userVintage.getId() != null) {
            // This repeats the background query on the main thread to pick up a review that may
            // have just been saved.
            QueryBuilder query = DatabaseHelper.getReviewDao2().queryBuilder();
            query.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()), new WhereCondition[0]);
            review = (Review) query.unique();
        }

        // The rating stays 0.0 when no linked review exists.
        Float userRating = 0.0f;
        if (review != null) {
            userRating = review.getRating();
        }

        String countryCode;
        if (userVintage != null) {
            // The country comes from the user vintage when there is one, otherwise from the
            // vintage.
            countryCode = UserVintageHelper.getCountryName(userVintage);
        } else {
            countryCode = VintageUtils.getCountryName(vintage);
        }

        String countryName;
        // An empty code becomes the literal "NA". Otherwise the code is turned into a display name
        // in the app locale; for example, "FR" with an English locale gives "France".
        if (TextUtils.isEmpty(countryCode)) {
            countryName = "NA";
        } else {
            countryName = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }

        String place = null;
        if (userVintage != null && userVintage.getPlace() != null) {
            place = userVintage.getPlace().getName();
        }

        String placeInfo = "";
        // The place phrase is added only for a non-empty place name; otherwise placeInfo stays an
        // empty string.
        if (place != null && place.length() > 0)
            placeInfo = SqlBuilder.d(", which I just scanned at ", place);

        String wineryName = "";
        // The winery name is left empty unless both the winery id and the loaded local winery are
        // present.
        if (vintage.getLocal_wine().getWinery_id() != null) {
            wineryName = vintage.getLocal_wine().getLocal_winery() != null ? vintage.getLocal_wine().getLocal_winery().getName() : "";
        }

        // The status is fixed as Matched, and the final argument is a single space.
        String postText = new WineSharingUtils().buildWineShareMessage(CoreApplication.instance, userVintage, vintage, MatchStatus.Matched, wineryName, userRating, placeInfo, countryName, " ");

        Intent sendIntent = new Intent().setAction(Intent.ACTION_SEND);
        // The calling package is recorded under both the androidx and the support-library extra
        // keys.
        sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Find the activity behind the context to mark it as the caller
        Activity callingActivity = null;
        // This walks the ContextWrapper chain to the first Activity. Because the field is a
        // FragmentActivity, the loop stops on its first pass.
        for (Context context = activity; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                callingActivity = (Activity) context;
                break;
            }
        }
        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        // The share is plain text with a fixed subject.
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Soltator");

        CharSequence pickerTitle = activity.getText(R.string.share_via);
        sendIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) postText);
        sendIntent.setAction(Intent.ACTION_SEND);
        // The stream extra and clip data are removed so only the text travels with the intent.
        sendIntent.removeExtra(Intent.EXTRA_STREAM);
        ShareIntentHelper.removeClipData(sendIntent);
        // A chooser is always shown, titled from share_via, rather than a default app being used.
        activity.startActivity(Intent.createChooser(sendIntent, pickerTitle));

        super.onPostExecute(result);
    }
}
