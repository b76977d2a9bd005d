/*
 * Places a popover's arrow and scroll content above or below an anchor, depending on which half of
 * the screen the anchor is in, and then makes the root view visible. Every position and size is
 * captured at construction and applied when the Runnable runs.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import soltator.web.app.R;

/**
 * Positions the popover arrow and content relative to the anchor.
 */
public final class PopoverPositioner implements Runnable {
    public final TranslationActivity2 host;
    public final int anchorY;
    public final DisplayMetrics metrics;
    public final ImageView arrowImage;
    public final ScrollView scrollView;
    public final RelativeLayout.LayoutParams params;
    public final int anchorX;
    public final int anchorHeight;

    @Override
    public final void run() {
        TranslationActivity2 host = this.host;
        int anchorY = this.anchorY;

        DisplayMetrics displayMetrics = this.metrics;
        ImageView arrowImage = this.arrowImage;
        ScrollView scrollView = this.scrollView;
        RelativeLayout.LayoutParams layoutParams = this.params;
        int anchorX = this.anchorX;
        int anchorHeight = this.anchorHeight;

        // An anchor below the middle of the screen flips the popover upwards. With heightPixels of
        // 1920 the midpoint is 960, so an anchorY of 1200 uses the inverted arrow. An anchor
        // exactly at the midpoint counts as the upper half.
        if ((float)anchorY > (float)displayMetrics.heightPixels / 2.0F) {
            arrowImage.setImageResource(R.drawable.popover_arrow_inverted);
            ((RelativeLayout.LayoutParams)scrollView.getLayoutParams()).addRule(8, R.id.anchor);
            ((RelativeLayout.LayoutParams)scrollView.getLayoutParams()).setMargins(0, 0, 0, 4);
            // The arrow's top margin sits above the anchor: an anchorY of 1200 with an
            // anchorHeight of 40 gives 1200 − 40 − 12 = 1148 pixels.
            layoutParams.setMargins(anchorX, (anchorY - anchorHeight) - 12, 0, 0);
        } else {
            ((RelativeLayout.LayoutParams)scrollView.getLayoutParams()).addRule(3, R.id.anchor);
            // In the upper half the arrow's top margin is anchorY itself, with a bottom margin of
            // -4.
            layoutParams.setMargins(anchorX, anchorY, 0, -4);
        }

        // The edited params are set back on the arrow so the new margins take effect in layout.
        arrowImage.setLayoutParams(layoutParams);
        // The root is shown only after the arrow and content have been placed.
        host.findViewById(R.id.root).setVisibility(View.VISIBLE);
    }

    public PopoverPositioner(TranslationActivity2 host, int anchorY, DisplayMetrics metrics, ImageView arrowImage, ScrollView scrollView, RelativeLayout.LayoutParams params, int anchorX, int anchorHeight) {
        this.host = host;
        this.anchorY = anchorY;
        this.metrics = metrics;
        this.arrowImage = arrowImage;
        this.scrollView = scrollView;
        this.params = params;
        this.anchorX = anchorX;
        this.anchorHeight = anchorHeight;
    }
}
