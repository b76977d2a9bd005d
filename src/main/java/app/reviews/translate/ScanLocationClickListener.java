/*
 * Handles two sheet buttons chosen by actionType. With 0, the place button opens the scanned-at
 * screen: ScannedAtActivity when a network connection exists, ScannedAtOfflineActivity otherwise.
 * The sheet's ids are passed along, and the sheet's activity receives the result. With any other
 * value, the report button, in its "add a new wine" form, opens AddWineActivity for the current
 * user vintage. Both paths dismiss the sheet afterwards.
 */
package app.reviews.translate;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.AddWineActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;

import app.util.CompatUtils;

public final class ScanLocationClickListener implements View.OnClickListener {

    public final int actionType;

    public final WineActionsSheet sheet;

    public ScanLocationClickListener(WineActionsSheet sheet, int actionType) {
        this.actionType=actionType;
        this.sheet=sheet;
    }

    // Event Handler
    @Override
    public final void onClick(View links) {
        switch(this.actionType) {
            case 0: {
                WineActionsSheet sheet=this.sheet;
                // The online screen gets the label id as well; the offline variant below receives
                // only the user vintage and vintage ids.
                if(CompatUtils.isNetworkConnected()) {
                    // Each id extra is added only when its entity exists, so the started activity
                    // must cope with any of them being absent.
                    Intent intent=new Intent(links.getContext(), ScannedAtActivity.class);
                    if(sheet.userVintage!=null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", sheet.userVintage.getLocal_id());
                    }
                    if(sheet.labelScan!=null) {
                        intent.putExtra("local_label_id", sheet.labelScan.getLocal_id());
                    }
                    if(sheet.vintage!=null) {
                        intent.putExtra("VINTAGE_ID", sheet.vintage.getId());
                    }
                    sheet.getActivity().startActivityForResult(intent, 14634);
                }
                else {
                    Intent offlineIntent=new Intent(links.getContext(), ScannedAtOfflineActivity.class);
                    if(sheet.userVintage!=null) {
                        offlineIntent.putExtra("LOCAL_USER_VINTAGE_ID", sheet.userVintage.getLocal_id());
                    }
                    if(sheet.vintage!=null) {
                        offlineIntent.putExtra("VINTAGE_ID", sheet.vintage.getId());
                    }
                    sheet.getActivity().startActivityForResult(offlineIntent, 14634);
                }
                sheet.dismiss();
                break;
            }
            default: {
                WineActionsSheet sheet=this.sheet;
                Intent addWineIntent=new Intent(sheet.getActivity(), AddWineActivity.class);
                int i=AddWineActivity.DEFAULT_ZERO;
                // userVintage is not null-checked here. WineActionsSheet attaches this listener
                // with a non-zero action only when userVintage is set and has a scan date.
                addWineIntent.putExtra("local_wine_id", sheet.userVintage.getLocal_id());
                addWineIntent.putExtra("ARG_IS_FROM_ACTION_SHEET", true);
                // The activity can be null once the sheet is detached; the intent is then dropped,
                // but the sheet is still dismissed.
                if(sheet.getActivity()!=null) {
                    sheet.getActivity().startActivityForResult(addWineIntent, 2005);
                }
                sheet.dismiss();
            }
        }
    }
}
