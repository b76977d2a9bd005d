/*
 * Picasso target that hands a loaded bitmap to the view pager as its parallax background; failures
 * and placeholders are ignored, leaving the previous background in place.
 */
package app.browse;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.soltator.marketsection.activities.BaseMixedCaseActivity;

public final class ParallaxBitmapTarget implements com.squareup.picasso.Target {
    public final BaseMixedCaseActivity activity;

    public ParallaxBitmapTarget(BaseMixedCaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        this.activity.viewPager.setParallax(bitmap);
    }

    @Override
    public final void onPrepareLoad(Drawable placeholder) {
    }
}
