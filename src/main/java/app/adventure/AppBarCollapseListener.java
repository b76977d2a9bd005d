/*
 * Closes a MerchandizingFlurpActivity when its app bar is dragged nearly shut: on each offset
 * change it takes the visible app bar height as the total scroll range plus the vertical offset,
 * which is zero when fully expanded and negative while collapsing.
 */
package app.adventure;

import android.graphics.Bitmap;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

public final class AppBarCollapseListener implements AppBarLayout.OnOffsetChangedListener {
    public final MerchandizingFlurpActivity activity;
    public final int collapseThreshold;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Bitmap bitmap = MerchandizingFlurpActivity.staticPageBitmap;
        // Leave the screen once the app bar is collapsed beyond the threshold.
        if (appBarLayout.getTotalScrollRange() + verticalOffset < collapseThreshold) {
            activity.onBackPressed();
        }
    }

    public AppBarCollapseListener(MerchandizingFlurpActivity activity, int collapseThreshold) {
        this.activity = activity;
        this.collapseThreshold = collapseThreshold;
    }
}
