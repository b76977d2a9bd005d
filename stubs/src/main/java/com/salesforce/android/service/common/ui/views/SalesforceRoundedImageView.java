// Stand-in for the Salesforce Service SDK's SalesforceRoundedImageView (service-common-ui), which no registry serves.
// Draws its image clipped to a circle.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Clips each draw to a circle centred in the view, with a radius of half the smaller side, then
 * restores the canvas.
 */
public class SalesforceRoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public SalesforceRoundedImageView(Context context) {
        super(context);
    }

    public SalesforceRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalesforceRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
