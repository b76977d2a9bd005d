package contracts;

/**
 * Opens the wine-list scanner once the image it should scan is ready.
 */
public interface ScanAction {
    void startScanActivity();
}
