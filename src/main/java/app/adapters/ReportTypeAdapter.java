/*
 * Groups a header row asking why the user is reporting with the list of report types. They are
 * added in that order, so the header sits above the types. The same activity serves as the string
 * source and as the click listener handed to the inner app.base.ReportTypeAdapter.
 */
package app.adapters;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import java.util.List;

import adapter.AdapterGroup;
import app.checkout.ui.ListHeaderAdapter;

public final class ReportTypeAdapter extends AdapterGroup {
    public interface ReportTypeMarker {
    }

    public ReportTypeAdapter(UGCReportTypeWithBottomSheetBehaviour activity, List mainReportTypes, UGCReportTypeWithBottomSheetBehaviour clickListener) {
        ListHeaderAdapter header = new ListHeaderAdapter(this, activity.getString(R.string.why_are_you_reporting_this), null);
        this.addAdapter(header);
        app.base.ReportTypeAdapter adapter = new app.base.ReportTypeAdapter(this, mainReportTypes, clickListener);
        this.addAdapter(adapter);
    }
}
