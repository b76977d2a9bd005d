/*
 * Handles taps for two adapter actions: code 0 asks the adapter's callback to refresh, and any
 * other code records a banner analytics event and opens MixedCaseActivity for the adapter's mixed
 * case.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;

import com.soltator.marketsection.activities.MixedCaseActivity;

public final class BannerClickListener implements View.OnClickListener {
    public final int action;
    public final VintageDetailsAdapter host;

    public BannerClickListener(VintageDetailsAdapter host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The action selects which of the adapter's click handlers runs
        switch (action) {
            case 0:
                host.callback.onRefresh();
                return;
            default:
                // Any code other than 0 lands here, not only 1.
                VintageDetailsAdapter vintageDetailsAdapter = host;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Banner", "mixed_case_wine_page");
                Intent intent = new Intent(vintageDetailsAdapter.host.getActivity(), MixedCaseActivity.class);
                intent.putExtra("mixed_case", vintageDetailsAdapter.mixedCase);
                // The same source string goes to both the analytics event and the intent extra, so
                // the opened screen and the event carry one origin.
                intent.putExtra("mixed_case_source", "mixed_case_wine_page");
                vintageDetailsAdapter.host.getActivity().startActivity(intent);
                return;
        }
    }
}
