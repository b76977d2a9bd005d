/*
 * Sets the image's alpha from how far the app bar is collapsed.
 */
package app.browse;

import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

public final class ReferralToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ImageView imageView;

    /**
     * Fraction 0.75: round(191.25)=191, (191-53)/75=1.84, ln≈0.61, ×255 gives 155, alpha 100;
     * fractions up to about 0.5 give alpha 255.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        // Fades the image out as the app bar collapses.
        imageView.setImageAlpha(255 - Math.max((int) (Math.log((Math.round(Math.abs((float) offset / layout.getTotalScrollRange())
                * 255.0F) - 53) / 75.0F) * 255.0), 0));
    }

    public ReferralToolbarOffsetListener(ImageView imageView) {
        this.imageView = imageView;
    }
}
