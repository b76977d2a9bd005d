package com.torrator.android.dyscan;

/**
 * Stand-in for the card scanner SDK (not served): the scanner's shared configuration, set when a
 * scan is configured.
 */
public final class DyScan {
    public static ScanConfig config = new ScanConfig(null, 15f, 3, new ScanConfig.Layout(150f, 300f, 65f, 150f),
            ScanConfig.Workflow.LAST_AMBIENT_LIGHT);
    /** The scan model, published together with the config that goes with it. */
    public static java.nio.ByteBuffer modelBuffer;

    private DyScan() {
    }
}
