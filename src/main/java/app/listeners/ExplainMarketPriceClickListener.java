package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.AccountActivity;
import com.soltator.activities.ExplainMarketPricePopupActivity;

/**
 * Opens the market price explanation popup; SingleClickListener handles repeated taps.
 */
public final class ExplainMarketPriceClickListener extends SingleClickListener {

    public final AccountActivity activity;

    public ExplainMarketPriceClickListener(final AccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        this.activity.startActivity(new Intent(activity.getBaseContext(), (Class)ExplainMarketPricePopupActivity.class));
    }
}
