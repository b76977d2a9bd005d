/*
 * A click listener that asks its FilterTabsHelper to select tab 2, passing true and the activity
 * it was built with.
 */
package app.garvodex.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import sections.FilterTabs;

public final class ThirdOptionClickListener implements View.OnClickListener {
    public final FilterTabs.FilterTabsHelper helper;
    public final Context context;

    public ThirdOptionClickListener(FilterTabs.FilterTabsHelper helper, FragmentActivity context) {
        this.helper = helper;
        // The activity is kept as a plain Context and passed to selectTab on every click.
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        this.helper.selectTab(this.context, 2, true);
    }
}
