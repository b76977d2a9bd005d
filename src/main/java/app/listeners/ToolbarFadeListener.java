/*
 * Fades toolbar title colours as an app bar collapses, for three detail screens picked by the mode
 * given at construction. Each branch turns the bar's offset into an alpha from 0 to 255 in
 * proportion to how far it has collapsed. The page detail branch reshapes that alpha with a
 * logarithmic curve and cross-fades separate title and subtitle views against the toolbar; the
 * label branch also records whether the bar is fully expanded.
 */
package app.listeners;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.DeepLinkActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.winedetails.NonVintageLabelActivity;

public final class ToolbarFadeListener implements AppBarLayout.OnOffsetChangedListener {
    public final DeepLinkActivity activity;
    public final int mode;
    // 0: TopListsDetailsActivity
    // 1: PageDetailBaseActivity
    // other: NonVintageLabelActivity

    public ToolbarFadeListener(final DeepLinkActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (mode){
            case 0: {
                TopListsDetailsActivity activity0 = (TopListsDetailsActivity) this.activity;

                // Alpha grows from 0 to 255 as the bar collapses
                int i = Math.round(65025.0f / appBarLayout.getTotalScrollRange() / 255.0f * -verticalOffset);
                // The offset runs from 0 down to minus the scroll range, so the formula is 255
                // times the collapsed fraction: range 400 and offset -200 give 127.5, rounded to
                // 128. A zero range makes the product NaN, which rounds to 0, and this check then
                // sets 255.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    i = 255;
                }
                if (i >= 255) {
                    i = 255;
                }
                ((Toolbar) activity0.toolbarHolder.toolbar).setTitleTextColor(Color.argb(i, 255, 255, 255));
                ((Toolbar) activity0.toolbarHolder.toolbar).setSubtitleTextColor(Color.argb(i, 255, 255, 255));
                break;
            }
            case 1: {
                PageDetailBaseActivity activity1 = (PageDetailBaseActivity) this.activity;

                int l = Math.round(65025.0f / appBarLayout.getTotalScrollRange() / 255.0f * -verticalOffset);
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    l = 255;
                }
                if (l >= 255) {
                    l = 255;
                }
                // Keeps the toolbar text hidden until half collapsed, then 255 times ln((l - 53) /
                // 75) rises from 0 at l 128 through 171 at l 200 to 244 at l 249; from 250 the
                // linear value is used.
                int n2;
                if (l >= 128) {
                    if (l < 250) {
                        final double n8 = 255.0;
                        final double log = Math.log((l - 53) / 75.0f);
                        n2 = (int)(n8 * log);
                    }
                    else {
                        n2 = l;
                    }
                }
                else {
                    n2 = 0;
                }
                activity1.toolbar.setTitleTextColor(Color.argb(n2, 255, 255, 255));
                activity1.toolbar.setSubtitleTextColor(Color.argb(n2, 255, 255, 255));
                // The separate title and subtitle views take the complementary alpha, so they fade
                // out as the toolbar text fades in.
                activity1.titleView.setTextColor(Color.argb(255 - n2, 255, 255, 255));
                activity1.subtitleView.setTextColor(Color.argb(255 - n2, 255, 255, 255));
                break;
            }
            default: {
                NonVintageLabelActivity activity2 = (NonVintageLabelActivity) this.activity;

                int n11 = Math.round(65025.0f / appBarLayout.getTotalScrollRange() / 255.0f * -verticalOffset);
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    n11 = 255;
                }
                if (n11 >= 255) {
                    n11 = 255;
                }
                activity2.binding.toolbar.setTitleTextColor(Color.argb(n11, 255, 255, 255));
                activity2.binding.toolbar.setSubtitleTextColor(Color.argb(n11, 255, 255, 255));

                // Only an offset of exactly 0 counts as expanded; any partial collapse clears the
                // flag.
                if (verticalOffset == 0) {
                    activity2.appBarExpanded = true;
                } else {
                    activity2.appBarExpanded = false;
                }
                break;
            }
        }
    }
}
