/*
 * Fades the toolbar's title and subtitle in and the header image out as the app bar collapses,
 * keeping the text alpha and the image alpha summing to 255.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.WinerySponsorshipActivity;

public final class WinerySponsorshipAppBarListener implements AppBarLayout.OnOffsetChangedListener
{
    public final Toolbar toolbar;
    public final ImageView imageView;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset)
    {
        Toolbar toolbar = this.toolbar;
        ImageView image = this.imageView;
        int defaultValue = WinerySponsorshipActivity.DEFAULT_VALUE;
        // The collapse fraction is scaled to 0–255, shifted by 53 and divided by 75; a
        // half-collapsed bar gives round(127.5)=128, then (128-53)/75 = 1.0, and log 1.0 = 0, so
        // the text is still hidden.
        float alphaScale = ((float)(Math.round((Math.abs((float)offset)/(float) appBarLayout.getTotalScrollRange()) * 255.0F) - 53))/75.0F;
        // The log keeps alpha at 0 until the scale passes 1; at full collapse (255-53)/75 ≈ 2.69,
        // log ≈ 0.99, so alpha ≈ 252. Below 53 the scale is negative, the log is NaN, and the int
        // cast gives 0.
        int alpha = Math.max((int) (255.0 * Math.log(alphaScale)), 0);
        toolbar.setTitleTextColor(Color.argb(alpha, 255, 255, 255));
        toolbar.setSubtitleTextColor(Color.argb(alpha, 255, 255, 255));
        image.setImageAlpha(255 - alpha);
    }

    public WinerySponsorshipAppBarListener(Toolbar toolbar, ImageView imageView)
    {
        this.toolbar = toolbar;
        this.imageView = imageView;
    }
}
