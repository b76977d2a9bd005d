/*
 * Runs one of several unrelated jobs on a stored target object, chosen by an integer task type.
 * run casts the target to the class that the task type implies, so the constructor must be given a
 * matching pair or run throws ClassCastException. Types 0 and 1 fetch wine club subscription info
 * and post the result to the activity's UI thread; 2 to 4 drive custom views; 5 loads wine
 * adventure bands; any other value refreshes a chapter adapter's top list.
 */
package app.browse;

import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.views.ActionRunnable;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.StardustTextureView;
import com.soltator.views.SoltatorLogoTextureView;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import com.soltator.wine_adventure.models.WineBand;

import adventure.ChapterAdapter;
import adventure2.VintageExploreLoader;
import app.checkout2.WineClubs;
import app.tasks2.BackgroundTask;

public final class TaskRunnable implements Runnable {
	/**
	 * Selects the branch in run; any value other than 0 to 5 falls through to the ChapterAdapter
	 * branch.
	 */
	public final int taskType;
	public final Object target;

	/**
	 * Note the argument order: target first, task type second.
	 */
	public TaskRunnable(Object target, int taskType) {
		this.taskType = taskType;
		this.target = target;
	}

	@Override
	public final void run() {
		// Uses the activity's current club id and subscription id, then hands the fetched info to
		// a BackgroundTask on the UI thread.
		if (taskType == 0) {
			final WineClubSubscriptionManagementActivity2 target_
				= (WineClubSubscriptionManagementActivity2)target;
			final WineClubSubscriptionInfo info = WineClubs.fetchSubscriptionInfo(
				target_.wineClub.id,
				target_.subscriptionInfo.id);
			target_.runOnUiThread(new BackgroundTask(20, target_, info));
		} else if (taskType == 1) {
			final CheckoutCallback target_
				= (CheckoutCallback)target;
			final WineClubSubscriptionInfo info = WineClubs.fetchSubscriptionInfo(
				target_.activity.wineClub.id,
				target_.activity.subscriptionInfo.id);
			target_.activity.runOnUiThread(new androidx.lifecycle.l_2(22, target_, info));
		} else if (taskType == 2) {
			final MixedCaseBottlesView target_
				= (MixedCaseBottlesView)target;
			target_.invalidate();
		} else if (taskType == 3) {
			final StardustTextureView target_
				= (StardustTextureView)target;
			StardustTextureView.moveToTargetView(target_);
		} else if (taskType == 4) {
			final SoltatorLogoTextureView target_
				= (SoltatorLogoTextureView)target;
			SoltatorLogoTextureView.runPhysicsLoop(target_);
		} else if (taskType == 5) {
			final WineAdventureChapterFragment target_
				= (WineAdventureChapterFragment)target;
			// Top-list bands are loaded before explore bands, then each band in bandState is
			// fetched one by one.
			VintageExploreLoader.loadTopListBands(target_.getActivity(), target_.adapter, target_.bandState);
			VintageExploreLoader.loadExploreBands(target_.getActivity(), target_.adapter, target_.bandState);
			for (WineBand wineBand : target_.bandState.bands) {
				VintageExploreLoader.fetchExploreBand(wineBand, true);
				// Stops between band fetches as soon as the fragment has no activity or it is
				// finishing, skipping the final UI update.
				if (target_.getActivity() == null || target_.getActivity().isFinishing()) {
					return;
				}
			}
			// The UI callback is posted only when the activity is still alive after the last
			// fetch.
			if (target_.getActivity() != null && !target_.getActivity().isFinishing()) {
				target_.getActivity().runOnUiThread(new ActionRunnable(target_, 4));
			}
		} else {
				final ChapterAdapter target_
				= (ChapterAdapter)target;
				// The refresh runs while holding the adapter's monitor, so it is serialised with
				// any other code that synchronizes on the same adapter.
				synchronized (target_) {
					target_.topListAdapter.refresh();
				}
			}
		}
	}
