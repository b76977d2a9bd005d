/*
 * Touch listener that turns a finger lift on the view into a click on the picklist's spinner.
 */
package app.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

public final class PickListTouchListener implements View.OnTouchListener {

    public final SalesforcePickListView pickList;

    public PickListTouchListener(SalesforcePickListView pickList) {
        this.pickList = pickList;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is handled and consumed; down and move events return false, so the view
        // still receives them.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.pickList.getSpinner().performClick();
            return true;
        }
        return false;
    }
}
