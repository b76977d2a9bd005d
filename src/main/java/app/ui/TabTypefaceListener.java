/*
 * Each callback loads the graphik_medium font from the tab view's context and passes a styled
 * Typeface to ViewUtils.setTabTypeface; nothing is cached between calls.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.ViewUtils;

import androidx.core.content.res.ResourcesCompat;
import soltator.web.app.R;

/**
 * This tab select listener will set the proper typeface for the selected tab and unselect the
 * other tabs typeface.
 */
public final class TabTypefaceListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Typeface.create applies the BOLD style to the loaded font family, so the weight changes
        // without a second font resource.
        ViewUtils.setTabTypeface(tab, android.graphics.Typeface.create(ResourcesCompat.getFont(tab.view.getContext(), R.font.graphik_medium), android.graphics.Typeface.BOLD));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        ViewUtils.setTabTypeface(tab, android.graphics.Typeface.create(ResourcesCompat.getFont(tab.view.getContext(), R.font.graphik_medium), android.graphics.Typeface.NORMAL));
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting applies bold again, so the tab stays bold.
        ViewUtils.setTabTypeface(tab, android.graphics.Typeface.create(ResourcesCompat.getFont(tab.view.getContext(), R.font.graphik_medium), android.graphics.Typeface.BOLD));
    }
}
