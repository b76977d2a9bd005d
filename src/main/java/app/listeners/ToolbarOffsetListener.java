/*
 * Fades the details toolbar's background and its title and subtitle colour in as the app bar
 * collapses, using a log curve on how much scroll range remains.
 */
package app.listeners;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;
import app.listeners.VintageDetailsBaseActivity;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final VintageDetailsBaseActivity activity;

    public ToolbarOffsetListener(VintageDetailsBaseActivity args) {
        this.activity = args;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        VintageDetailsBaseActivity accountActivity = this.activity;

        // Remaining scroll distance is the total range plus the offset; for example, range 600 at
        // offset -600 gives 0, fully collapsed.
        int off = appBarLayout.getTotalScrollRange() + verticalOffset;
        if (off >= 400) {
            accountActivity.binding.toolbarBackground.setAlpha(0.0f);
            accountActivity.binding.toolbar.setTitleTextColor(Color.argb(0, 255, 255, 255));
            accountActivity.binding.toolbar.setSubtitleTextColor(Color.argb(0, 255, 255, 255));
            return;
        }

        // Fade the toolbar in as the remaining scroll range drops below 400
        int percentage = Math.round(Math.abs(((float) (off - 400)) / ((float) 400)) * 255.0f);
        // For example, off 0 gives percentage 255 and ln(202/75)*255 ≈ 252, while off 200 gives
        // 128 and ln(1) = 0. At 53 or below the log is -Infinity or NaN, which the clamp below
        // turns into 0.
        double plen = Math.log((percentage - 53) / 75.0f) * 255.0d;

        int plen2 = Math.max((int) plen, 0);

        accountActivity.binding.toolbarBackground.setAlpha(((float) plen2) / 255.0f);
        accountActivity.binding.toolbar.setTitleTextColor(Color.argb(plen2, 255, 255, 255));
        accountActivity.binding.toolbar.setSubtitleTextColor(Color.argb(plen2, 255, 255, 255));
    }

}
