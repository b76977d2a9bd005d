package app.runnables;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.fragments.MentionsFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import app.adventure.AppBarCollapseListener;

import app.ui.MentionsDiffCallback;
import app.ui.UserMentionAdapter;

/**
 * Posted on the mentions list by MentionsFragment.setLoading (kind 1): switches the mentions
 * adapter between its placeholder rows and the mentions once the list has laid out. Kind 2 is
 * posted on a profile onboarding page's button with whether its step is completed (loading holds
 * that flag); kind 3 runs once the merchandizing flurp's app bar has finished expanding.
 */
public final class ShowAppBarRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean loading;

    public ShowAppBarRunnable(int kind, Object target, boolean loading) {
        this.kind = kind;
        this.target = target;
        this.loading = loading;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                ProfileOnboardingPagerFragment page = (ProfileOnboardingPagerFragment) this.target;
                // A completed step shows its "action complete" label in place of the button.
                page.mButton.setVisibility(this.loading ? View.GONE : View.VISIBLE);
                page.mActionCompleteView.setVisibility(this.loading ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                MerchandizingFlurpActivity activity = (MerchandizingFlurpActivity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                // From now on, pushing the app bar back up by more than a fifth of its range
                // closes the screen.
                final int range = activity.binding.appBar.getTotalScrollRange();
                activity.binding.appBar.addOnOffsetChangedListener(new AppBarCollapseListener(activity, range * 4 / 5));
                return;
            }
            default:
                break;
        }
        MentionsFragment fragment = (MentionsFragment) this.target;
        UserMentionAdapter mentionAdapter = fragment.adapter;
        // Only a changed state is diffed, the same way onCreateView applies the stored state.
        if (mentionAdapter.inProgress != this.loading) {
            mentionAdapter.inProgress = this.loading;
            DiffUtil.calculateDiff(new MentionsDiffCallback(mentionAdapter, this.loading)).dispatchUpdatesTo(mentionAdapter);
        }
    }
}
