/*
 * Exposes the given raw ArrayList as a reassignable List of LabelScan, assigned directly with no
 * element check.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.ArrayList;
import java.util.List;

public final class LabelScanList {

    public List<LabelScan> scans;

    public LabelScanList(ArrayList arrayList) {
        this.scans = arrayList;
    }
}
