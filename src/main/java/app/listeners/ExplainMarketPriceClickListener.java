/*
 * Opens the market price explanation popup when the view is clicked, starting it from the vintage
 * details activity with that activity's base context as the intent's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.ExplainMarketPricePopupActivity;

public final class ExplainMarketPriceClickListener extends SingleClickListener {

    public final VintageDetailsBaseActivity activity;

    public ExplainMarketPriceClickListener(final VintageDetailsBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        this.activity.startActivity(new Intent(activity.getBaseContext(), (Class)ExplainMarketPricePopupActivity.class));
    }
}
