package app.labels;

import app.core.DatabaseHelper;
import app.repository.LabelScanRepository;

/**
 * The one label scan store the screens load scans from; created on first use, after the database
 * is open.
 */
public final class Labels {
    public static final LabelScanRepository store = new LabelScanRepository(DatabaseHelper.getLabelScanDao());

    private Labels() {
    }
}
