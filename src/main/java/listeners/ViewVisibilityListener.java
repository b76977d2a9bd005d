/*
 * Ties the visibility callback to one view: showView makes it visible and hideView sets it to GONE
 * so it takes no layout space, ignoring the configuration, activity and subject passed in.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.salesforce.android.chat.core.ChatConfiguration;

public final class ViewVisibilityListener implements SalesforceHelper.VisibilityCallback {
    public final android.view.View view;

    public ViewVisibilityListener(android.view.View view) {
        this.view = view;
    }

    @Override
    public final void showView(ChatConfiguration configuration, Activity activity) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideView(Activity context, String subject) {
        this.view.setVisibility(View.GONE);
    }
}
