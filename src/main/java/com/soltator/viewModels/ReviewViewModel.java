/*
 * Backs the rating and review screen, holding the wine being rated, the rating, note, place, price
 * and share-network flags as LiveData. The constructor reads optional ids, rating and a
 * forced-new-rating flag from the saved arguments and hands them to a MultiActionTask on a
 * background executor, which works on this instance. The remaining methods toggle share flags and
 * persist a changed scan location, queuing a sync job through taskRunner.
 */
package com.soltator.viewModels;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.jobs.LocationSyncJob;
import app.jobs.UserVintageSyncJob2;
import app.ui.ReviewAdapter;
import app.util2.MultiActionTask;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.birbit.android.jobqueue.JobManager;

public class ReviewViewModel extends ViewModel {

    public interface Completion {
        void onComplete();
    }

    public final MutableLiveData<UserVintage> userVintage = new MutableLiveData<>();
    public final MutableLiveData<Vintage> vintage = new MutableLiveData<>();
    public final MutableLiveData<LabelScan> labelScan = new MutableLiveData<>();

    public final MutableLiveData<Float> rating = new MutableLiveData<>();
    public final MutableLiveData<String> note = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> newRatingFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(false);

    public final MutableLiveData<Long> vintageId = new MutableLiveData<>();
    public final MutableLiveData<Place> place = new MutableLiveData<>();
    public final MutableLiveData<Price> price = new MutableLiveData<>();
    public final MutableLiveData<List<Long>> wineIds = new MutableLiveData<>(Collections.<Long>emptyList());
    /**
     * Starts as an empty mutable map; setFlag mutates it in place and isFlagSet reads it.
     */
    public final MutableLiveData<Map<ReviewAdapter.ShareNetwork, Boolean>> ratingFlags = new MutableLiveData<>(new HashMap<ReviewAdapter.ShareNetwork, Boolean>());

    /**
     * Public state flags kept for callers; they are not read by this class's methods.
     */
    public boolean saving;
    public boolean textChanged;
    /**
     * Must be assigned before updateScanLocation runs, since that method queues jobs on it without
     * a null check.
     */
    public JobManager taskRunner;

    public final MutableLiveData<Completion> completion = new MutableLiveData<>();
    public final MutableLiveData<Intent> shareIntent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(true);
    // set when the note field should take focus and open the keyboard as the screen shows
    public final MutableLiveData<Boolean> showKeyboard = new MutableLiveData<>(false);

    public ReviewViewModel(@Nullable SavedStateHandle arguments) {
        // A new cached pool is created per instance so the loading task runs off the calling
        // thread.
        Executor executor = Executors.newCachedThreadPool();

        // Without arguments no task is started and the LiveData keep their initial values.
        if (arguments != null) {
            Long local_userVintageId = null;
            Long local_labelId = null;
            Long local_vintageId = null;
            Float local_selectedRating = null;
            // Defaults to FALSE when the key is absent; every other argument defaults to null.
            Boolean forcedNewRating = Boolean.FALSE;

            if (arguments.contains("LOCAL_USER_VINTAGE_ID")) {
                local_userVintageId = (Long) arguments.get("LOCAL_USER_VINTAGE_ID");
            }
            if (arguments.contains("local_label_id")) {
                local_labelId = (Long) arguments.get("local_label_id");
            }
            if (arguments.contains("VINTAGE_ID")) {
                local_vintageId = (Long) arguments.get("VINTAGE_ID");
            }
            if (arguments.contains("rating")) {
                local_selectedRating = (Float) arguments.get("rating");
            }
            if (arguments.contains("forced_new_rating")) {
                forcedNewRating = (Boolean) arguments.get("forced_new_rating");
            }

            executor.execute(new MultiActionTask(this, local_userVintageId, local_labelId, local_vintageId, local_selectedRating, forcedNewRating, 2));
        }
    }

    /**
     * A network missing from the map, or mapped to null, counts as not set.
     */
    public final boolean isFlagSet(ReviewAdapter.ShareNetwork socialNetwork2) {
        return ratingFlags.getValue() != null && Boolean.TRUE.equals(ratingFlags.getValue().get(socialNetwork2));
    }

    public final void setFlag(ReviewAdapter.ShareNetwork socialNetwork, boolean flag) {
        // The analytics event is sent before the null check, so it is recorded even when the map
        // is absent.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", socialNetwork.text);

        if (ratingFlags.getValue() == null) return;

        ratingFlags.getValue().put(socialNetwork, flag);
        // The same map instance is re-posted so observers are notified of the in-place change.
        ratingFlags.postValue(ratingFlags.getValue());
    }

    public final void updateScanLocation(UserVintage userVintage) {
        // The place comparison uses reference equality, so a different Place object is treated as
        // a change.
        if(userVintage == null || userVintage.getPlace() == place.getValue()) return;

        // Clearing the selected place stores a null scan location id.
        userVintage.setScan_location_id(place.getValue() != null ? place.getValue().getLocal_id() : null);
        userVintage.update();

        // A stored location id triggers a UserVintageSyncJob2; a cleared one triggers a
        // LocationSyncJob instead.
        if(userVintage.getScan_location_id() != null)
            taskRunner.addJobInBackground(new UserVintageSyncJob2(userVintage));
        else
            taskRunner.addJobInBackground(new LocationSyncJob(userVintage));
    }
}
