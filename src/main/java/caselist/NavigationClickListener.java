/*
 * Closes the Activity that holds the case list view when the toolbar's navigation icon is tapped.
 */
package caselist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.salesforce.android.cases.ui.internal.features.caselist.CaseListView;

/**
 * The toolbar's close icon closes the screen holding the case list.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final CaseListView view;

    public NavigationClickListener(CaseListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        // The view's context can be a wrapper around the Activity, such as a themed context, so
        // base contexts are unwrapped until an Activity is found; if none is found, the click does
        // nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
