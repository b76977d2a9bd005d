/*
 * Runnable that does one of two UI updates, chosen by mode. Mode 0 writes a profile fragment's
 * onboarding percentage text. When the bar uses ConstraintLayout params, it also animates the bar
 * over one second with a decelerating curve. Any other mode moves a preference activity's view
 * pager to the next page, wrapping back to the first.
 */
package app.profile;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.browse.AutoScrollTask;
import soltator.web.app.R;

public final class OnboardingUpdater implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;

    public OnboardingUpdater(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ProfileFragment2 profileFragment = (ProfileFragment2) target;
                int localPercentage = value;
                profileFragment.onboardingPercent.setText(profileFragment.getString(R.string.profile_onboarding_percent_complete, localPercentage));

                // Bars without ConstraintLayout params get only the text update and no animation.
                if (!(profileFragment.onboardingPercentBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) break;
                float fraction = localPercentage;
                // A single value is treated as the end value, and LayoutWeightUpdateListener
                // applies each frame to the fragment's bar.
                ValueAnimator percentAnimator = ValueAnimator.ofFloat(fraction);
                percentAnimator.setDuration(1000);
                percentAnimator.setInterpolator(new DecelerateInterpolator());
                percentAnimator.addUpdateListener(new LayoutWeightUpdateListener(profileFragment, percentAnimator));
                percentAnimator.start();
                break;
            default:
                AutoScrollTask task = (AutoScrollTask) target;
                int position = value;
                UserPreferenceActivity activity = task.activity;
                // The pager wraps to the first page after the last one: with 3 items, position 1
                // goes to 2 and position 2 goes to 0.
                position = position + 1 < activity.firstTabAdapter.getItemCount() ? position + 1 : 0;
                activity.binding.viewPager.setCurrentItem(position, true);
                break;
        }
    }
}
