/*
 * Handles two sheet buttons chosen by actionType. With 0, the price button opens AddPriceActivity
 * with a "from" marker and whichever of the vintage, user vintage and label ids exist. Any other
 * value is the report/edit button. Without a user vintage it opens ReportInfoActivity for the
 * vintage. With one, it opens ReportInfoActivity when offline and EditWineActivity when online.
 * Report and edit screens start for result code 2005 on the sheet's activity, and the sheet closes
 * afterwards unless there was nothing to act on.
 */
package app.reviews.translate;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.ReportInfoActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.usercorrections.activities.EditWineActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.util.CompatUtils;

import java.io.Serializable;

public final class WineActionClickListener implements View.OnClickListener {

    public final int actionType;

    public final WineActionsSheet sheet;

    public WineActionClickListener(WineActionsSheet sheet, int actionType) {
        this.actionType=actionType;
        this.sheet=sheet;
    }

    // Event Handler
    @Override
    public final void onClick(View links) {
        switch(this.actionType) {
            case 0: {
                WineActionsSheet sheet=this.sheet;
                FragmentActivity fragmentActivity=sheet.getActivity();
                UserVintage userVintage=sheet.userVintage;
                Vintage vintage=sheet.vintage;
                LabelScan labelScan=sheet.labelScan;
                // The label id is taken only from the sheet's scan, not from the user vintage's
                // linked scan.
                Long localLabelId=labelScan==null?null:labelScan.getLocal_id();
                Intent intent=new Intent(fragmentActivity, AddPriceActivity.class);
                intent.putExtra("from", "AnalyzingActivity");
                if(vintage!=null) {
                    intent.putExtra("VINTAGE_ID", vintage.getId());
                }
                if(userVintage!=null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                if(localLabelId!=null) {
                    intent.putExtra("local_label_id", localLabelId);
                }
                sheet.getActivity().startActivityForResult(intent, 7000);
                sheet.dismiss();
                break;
            }
            default: {
                WineActionsSheet sheet=this.sheet;
                // Tracked before any check, so the event fires even when nothing follows; the
                // vintage id value is null when the sheet has no user vintage.
                AnalyticsTracker.getInstance().track(AnalyticsEvent.WINE_BUTTON_EDIT, new Serializable[]{"Vintage id", sheet.userVintage==null?null:sheet.userVintage.getVintage_id()});
                // Returns without dismissing, so the sheet stays open when there is neither a user
                // vintage nor a vintage.
                if(sheet.userVintage==null&&sheet.vintage==null) {
                    return;
                }
                if(sheet.userVintage==null) {
                    Intent reportIntent=new Intent(sheet.getActivity(), ReportInfoActivity.class);
                    if(sheet.vintage!=null) {
                        reportIntent.putExtra("VINTAGE_ID", sheet.vintage.getId());
                    }
                    if(sheet.getActivity()!=null) {
                        sheet.getActivity().startActivityForResult(reportIntent, 2005);
                        // -1 is Activity.RESULT_OK and is set on the host activity, not on the
                        // sheet.
                        sheet.getActivity().setResult(-1);
                    }
                }
                else {
                    if(sheet.userVintage.getLocal_vintage()==null) {
                        // A missing local vintage triggers a reload of the record from the
                        // database before the edit or report screen is opened.
                        sheet.userVintage.refresh();
                    }
                    // Without a network connection the report screen stands in for the editor and
                    // receives the ids instead of the editor's single user vintage id.
                    if(!CompatUtils.isNetworkConnected()) {
                        Intent offlineReportIntent=new Intent(sheet.getActivity(), ReportInfoActivity.class);
                        if(sheet.vintage!=null) {
                            offlineReportIntent.putExtra("VINTAGE_ID", sheet.vintage.getId());
                        }
                        if(sheet.userVintage!=null) {
                            offlineReportIntent.putExtra("LOCAL_USER_VINTAGE_ID", sheet.userVintage.getLocal_id());
                        }
                        if(sheet.getActivity()!=null) {
                            sheet.getActivity().startActivityForResult(offlineReportIntent, 2005);
                        }
                    }
                    else {
                        Intent editIntent=new Intent(sheet.getActivity(), EditWineActivity.class);
                        editIntent.putExtra("LOCAL_USER_VINTAGE_ID", sheet.userVintage.getLocal_id());
                        if(sheet.getActivity()!=null) {
                            sheet.getActivity().startActivityForResult(editIntent, 2005);
                        }
                    }
                }
                sheet.dismiss();
            }
        }
    }
}
