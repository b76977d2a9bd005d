/*
 * Click listener for the vintage details screen that opens ExplainUserPricePopupActivity from the
 * activity's base context; as a SingleClickListener, it does its work in onSingleClick.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.ExplainUserPricePopupActivity;

public final class ExplainPriceClickListener extends SingleClickListener {
    public final VintageDetailsBaseActivity activity;

    public ExplainPriceClickListener(VintageDetailsBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), ExplainUserPricePopupActivity.class));
    }
}
