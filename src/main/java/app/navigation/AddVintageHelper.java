/*
 * Saves a vintage the user picked and then opens its details screen. When saveLocally is true it
 * works from records already stored, sends any unsent review and a drinking-window update, opens
 * details and finishes the activity. Otherwise it shows the progress bar and posts a
 * create-vintage request for the wine. VintageSaveCallback handles that reply and may chain a
 * ChangeVintageCallback request.
 */
package app.navigation;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import app.network3.UserSession;

import app.jobs.UpdateDrinkingWindowJob;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.workers.AddReviewWorker;

import dagger.hilt.EntryPoints;

import net.ellazo.PlaceApi;

public final class AddVintageHelper {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Preconditions: when saveLocally is true and vintage is null, scan must be non-null. When
	 * saveLocally is false, wineId must not be -1.
	 */
	public static void saveVintage(FragmentActivity fragmentActivity, boolean saveLocally, UserVintage vintage, LabelScan scan, String str, long wineId, ContentLoadingProgressBar contentLoadingProgressBar) {
		if (saveLocally) {
			if (vintage != null) {
				vintage.refresh();
				Review local_review = vintage.getLocal_review();
				// A review with a null id has not been sent yet, so it is queued for upload here.
				if (local_review != null) if (local_review.getId() == null) AddReviewWorker.enqueue(fragmentActivity, vintage, local_review);
				if (vintage.getDrinkingWindow() != null) ((PlaceApi) EntryPoints.get(fragmentActivity.getApplicationContext(), PlaceApi.class)).getJobManager().addJobInBackground(new UpdateDrinkingWindowJob(vintage));
				VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(fragmentActivity);
				builder.setUserVintage(vintage);
				builder.fromScreen = AnalyticsSource.NON_MATCHED_LIGHT;
				builder.start();
			} else {
				scan.refresh();
				VintageDetailsIntentBuilder builder1 = new VintageDetailsIntentBuilder(fragmentActivity);
				builder1.setVintageId(scan.getVintage_id());
				builder1.fromScreen = AnalyticsSource.NON_MATCHED_LIGHT;
				builder1.start();
			}
			// The activity finishes on both local branches, after details has been started.
			fragmentActivity.supportFinishAfterTransition();
		} else {
			if (wineId != -1) {
				if (contentLoadingProgressBar != null) contentLoadingProgressBar.setVisibility(View.VISIBLE);
				// A null or empty str is sent as "0": "" becomes "0", while "2015" passes through
				// unchanged.
				String str2 = TextUtils.isEmpty(str) ? "0" : str;
				UserSession.getApi().createNewVintage(wineId, str2, new CreateNewVintageBody()).enqueue(new VintageSaveCallback(contentLoadingProgressBar, wineId, vintage, scan, fragmentActivity));
			} else {
				// -1 marks a missing wine id, and the method throws before any request is made.
				throw new IllegalArgumentException("no wine id");
			}
		}
	}
}
