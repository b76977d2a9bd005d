/*
 * An abstract base that injects dependencies into the wine list scanning activity at most once.
 * The constructor registers a context-available listener. injectIfNeeded casts the generated
 * component and injects this activity as a ScanningWineListImageActivity, guarded by the injected5
 * flag.
 */
package app.listeners;

import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.activities.WineListScannerActivity;

public abstract class ScanningWineListBaseActivity extends WineListScannerActivity {
    public boolean injected5 = false;

    @Override
    public final void injectIfNeeded() {
        if (!this.injected5) {
            this.injected5 = true;
            ((ScanningWineListInjector) generatedComponent()).inject((ScanningWineListImageActivity) this);
        }
    }

    public ScanningWineListBaseActivity() {
        addOnContextAvailableListener(new ScanningWineListContextListener(this));
    }
}
