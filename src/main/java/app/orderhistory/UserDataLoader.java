/*
 * A view model that, once constructed, runs a background job on its own single-thread executor and
 * exposes a Void LiveData for signalling. The static syncUserPreferences refreshes local copies of
 * a user's taste data from the server. It first counts the user's stored reviews, then makes four
 * blocking REST calls in turn: styles, rated regions, rated grapes and the wine preference
 * profile. Each successful body is handed to its local store. Each call sits in its own try block,
 * so one failed request is logged and the following ones still run.
 */
package app.orderhistory;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.util2.RegionRepository;
import app.util2.UserGrapeRatingsStore;
import app.util2.UserWinePreferenceSync;
import app.util2.UserWineStyleSync;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.util.List;
import java.util.concurrent.Executors;

import retrofit2.Response;

public final class UserDataLoader extends ViewModel {

    public final MutableLiveData<Void> doneSignal = new MutableLiveData<>();

    /**
     * The saved state handle is accepted but not read.
     */
    public UserDataLoader(SavedStateHandle savedStateHandle) {
        // A new executor is created per instance, so this work never runs on the thread that
        // builds the view model.
        Executors.newSingleThreadExecutor().execute(new androidx.activity.b_2(this, 27));
    }

    // Pulls the user's styles, rated regions, rated grapes and taste profile from the server into local storage.
    public static void syncUserPreferences(long userId) {
        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getReviewDao2().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition userCondition = ReviewDao.Properties.UserId.eq(userId);

        qb.where(userCondition, new org.greenrobot.greendao.query.WhereCondition[0]);

        // The local review count is sent with the first three requests.
        long reviewCount = qb.count();

        try {
            UserSession.getInstance();
            // execute() blocks until the response arrives, so this method must run off the main
            // thread, where Android rejects network access.
            Response response = UserSession.getRestInterface().getUserStyles(userId, Long.valueOf(reviewCount)).execute();
            if (response.isSuccessful()) {
                // Only a successful response replaces stored styles; otherwise the existing local
                // data stays as it was.
                UserWineStyleSync.saveStyles(userId, (List) response.body());
            }
        } catch (Throwable t) {
            Log.e("d", "Throwable", t);
        }

        try {
            UserSession.getInstance();
            Response response = UserSession.getRestInterface().getUserRatedRegions(userId, Long.valueOf(reviewCount)).execute();
            if (response.isSuccessful()) {
                RegionRepository.replaceUserRatedRegions(userId, (List) response.body());
            }
        } catch (Exception e) {
            Log.e("d", "Exception", e);
        }

        try {
            UserSession.getInstance();
            Response response = UserSession.getRestInterface().getUserRatedGrapes(userId, Long.valueOf(reviewCount)).execute();
            if (response.isSuccessful()) {
                UserGrapeRatingsStore.replaceUserRatedGrapes(userId, (List) response.body());
            }
        } catch (Exception e) {
            Log.e("d", "Exception", e);
        }

        try {
            UserSession.getInstance();
            Response response = UserSession.getRestInterface().getWinePreferenceProfile(userId).execute();
            if (response.isSuccessful()) {
                // The nested try logs a failure to store the profile separately from a failure of
                // the request itself.
                try {
                    UserWinePreferenceSync.insertProfilePreferences(userId, (WinePreferenceProfileBackend) response.body());
                } catch (Exception e) {
                    Log.e("d", "Exception", e);
                }
            }
        } catch (Exception e) {
            Log.e("d", "Exception", e);
        }

    }
}
