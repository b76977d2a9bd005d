/*
 * Supplies a view holding a chat button and a case button for a view factory: createView inflates
 * it without attaching it to the parent, bindView wires the two click listeners, and release has
 * no state to free.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ClickHandler;
import app.profile.SharedClickListener;

import com.soltator.CoreApplication;
import com.soltator.android.R;

import knowledge.ui.ViewFactory;

public final class SalesforceFabProvider implements ViewFactory {
    @Override
    public final View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.salesforce_fab, parent, false);
    }

    @Override
    public final void bindView(View view) {
        View chatButton = view.findViewById(R.id.salesforce_chat);
        View caseButton = view.findViewById(R.id.salesforce_case);
        chatButton.setOnClickListener(new ClickHandler(chatButton, 6));
        caseButton.setOnClickListener(new SharedClickListener(caseButton, 26));
        // When tracking is enabled, the chat button's visibility is left to the form callback,
        // with no order id; the cast needs the view to have been inflated with an Activity
        // context.
        if (CoreApplication.instance.isTrackingEnabled()) {
            SalesforceHelper.showFormWith((Activity) view.getContext(), new ViewVisibilityListener(chatButton), null);
        }
    }

    @Override
    public final void release() {
    }
}
