/*
 * Contract for a component that injects dependencies into a ScanningWineListImageActivity.
 */
package app.listeners;

import com.soltator.activities.ScanningWineListImageActivity;

public interface ScanningWineListInjector {
    void inject(ScanningWineListImageActivity scanningWineListImageActivity);
}
