/*
 * Callback through which an implementer receives a ScanningFragment in onScanningReady.
 */
package app.profile;

import com.soltator.fragments.ScanningFragment;

public interface ScanningCallback {
    void onScanningReady(ScanningFragment fragment);
}
