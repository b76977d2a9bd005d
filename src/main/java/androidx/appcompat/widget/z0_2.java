package androidx.appcompat.widget;

import com.soltator.activities.SplashActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.profile.ProfileFragment2;
import app.profile.SearchAllSoltatorFragment2;

/**
 * The app's small posted steps, each a kind run on its target: 17 goes on with the splash start
 * once the automatic login has stored the user, 19 retries the email login of the welcome-back
 * screen, 23 scrolls the filter list to its top once its new rows are laid out, 25 redraws the
 * profile header for the user it was last given (the debounced refresh of ProfileFragment2), 28
 * runs the pending search of the search screen.
 */
public final class z0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public z0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17: {
                SplashActivity activity = (SplashActivity) target;
                activity.autoLoginPending = false;
                activity.proceed();
                return;
            }
            case 19:
                ((WelcomebackActivity) target).attemptEmailLogin();
                return;
            case 23:
                ((FilterTypeFragment) target).recyclerView.scrollToPosition(0);
                return;
            case 25:
                ((ProfileFragment2) target).profileHeaderAdapter.refresh();
                return;
            case 28:
                SearchAllSoltatorFragment2.runSearch((SearchAllSoltatorFragment2) target);
                return;
            default:
        }
    }
}
