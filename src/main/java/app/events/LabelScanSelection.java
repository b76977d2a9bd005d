/*
 * Keeps the given list of label scans and gives each scan without a match status the value None.
 */
package app.events;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LabelScanSelection {

    public final List<LabelScan> scans;

    public LabelScanSelection(ArrayList arrayList) {
        this.scans = arrayList;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                LabelScan labelScan = (LabelScan) it.next();
                if (labelScan.getMatch_status() == null) {
                    // The scans are changed in place, so the caller's own objects see the new
                    // status too.
                    labelScan.setMatch_status(MatchStatus.None);
                }
            }
        }
    }
}
