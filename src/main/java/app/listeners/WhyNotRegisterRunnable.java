/*
 * Runs one of two deferred tasks on the register screen activity, chosen by kind. Kind 0 shows the
 * offline message when there is no network connection and otherwise does nothing. Any other kind
 * smoothly scrolls the activity's scroll view downwards.
 */
package app.listeners;

import android.widget.ScrollView;

import app.util.CompatUtils;
import com.soltator.activities.WhyNotRegisterActivity;

/**
 * Multi-purpose Runnables for host.
 */
public final class WhyNotRegisterRunnable implements Runnable {
    public final int kind;
    public final WhyNotRegisterActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WhyNotRegisterActivity activity = this.activity;
                int flag = WhyNotRegisterActivity.DEFAULT_VALUE;
                if (!CompatUtils.isNetworkConnected()) {
                    activity.showOfflineMessage();
                    return;
                }

                return;
            }
            default: {
                WhyNotRegisterActivity activity = this.activity;
                ScrollView scrollView = activity.scrollView;
                // The target y is the scroll view's own measured height. ScrollView limits the
                // scroll to its range, so a target past the end of the content stops at the
                // bottom.
                scrollView.smoothScrollTo(0, activity.scrollView.getMeasuredHeight());
                return;
            }
        }
    }

    public WhyNotRegisterRunnable(WhyNotRegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
