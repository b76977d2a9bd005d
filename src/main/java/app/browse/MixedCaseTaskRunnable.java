/*
 * Shows or hides the loading bar of a mixed-case activity when run, depending on the kind given at
 * construction. It can be posted to a handler or view to change the bar later.
 */
package app.browse;

import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;

public final class MixedCaseTaskRunnable implements Runnable {
    public final MixedCaseActivity activity;
    public final int kind;

    public MixedCaseTaskRunnable(MixedCaseActivity mixedCaseActivity, int i) {
        this.kind = i;
        this.activity = mixedCaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 shows the bar; every other value, for example 1 or -1, hides it.
        switch (this.kind) {
            case 0:
                BaseMixedCaseActivity mixedCaseActivity = this.activity;
                int i = MixedCaseActivity.initialState;
                mixedCaseActivity.loadingBar.show();
                return;
            default:
                BaseMixedCaseActivity mixedCaseActivity2 = this.activity;
                int i2 = MixedCaseActivity.initialState;
                mixedCaseActivity2.loadingBar.hide();
                return;
        }
    }
}
