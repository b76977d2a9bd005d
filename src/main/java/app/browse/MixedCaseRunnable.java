/*
 * Posts one of three view changes to a mixed-case activity: hiding the shipping info, showing the
 * loading bar or hiding it. The kind chosen at construction decides which one runs.
 */
package app.browse;

import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;

public final class MixedCaseRunnable implements Runnable {
    public final MixedCaseActivity activity;
    public final int kind;

    public MixedCaseRunnable(MixedCaseActivity mixedCaseActivity, int i) {
        this.kind = i;
        this.activity = mixedCaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 hides shipping info and 1 shows the loading bar. Any other value hides the loading
        // bar.
        switch (this.kind) {
            case 0:
                // 8 is View.GONE, so the shipping info view also stops taking layout space.
                this.activity.shippingInfoView.setVisibility(8);
                return;
            case 1:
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
