/*
 * Each timer tick reads the current pager page on the timer thread and posts an OnboardingUpdater
 * to the UI thread with that page, the step 1 and this task.
 */
package app.browse;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.profile.OnboardingUpdater;

import java.util.TimerTask;

public final class AutoScrollTask extends TimerTask {
	public final UserPreferenceActivity activity;

    public AutoScrollTask(UserPreferenceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void run() {
		// Read off the UI thread; the page is only acted on inside OnboardingUpdater, which runs
		// on the UI thread.
		final int currentItem = this.activity.binding.viewPager.getCurrentItem();
        boolean tipsEnabled = UserPreferenceActivity.tipsEnabled;
		this.activity.runOnUiThread(new OnboardingUpdater(currentItem, 1, this));
	}
}
