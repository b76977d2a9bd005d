/*
 * A TextureView that grows to fill its measured space at a set aspect ratio, keeping the ratio by
 * overflowing one side rather than leaving bars. onMeasure records the spec sizes, and the two
 * desired-size helpers scale one side up. setAspectRatio posts a deferred layout that centers the
 * oversized view over its bounds.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {
    public int ratioHeight;
    public int ratioWidth;
    public boolean isReactNative;
    public int viewHeight;
    public int viewWidth;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    // Lays the view out centered, overflowing its bounds equally on each side.
    public static void layoutCentered(AutoFitTextureView autoFitTextureView) {
        int desiredWidth = autoFitTextureView.getDesiredWidth();
        int desiredHeight = autoFitTextureView.getDesiredHeight();
        int width = autoFitTextureView.viewWidth;
        // Example: a 1080x1920 view at ratio 4:3 wants 2560x1920, so offsetX is 740 and the view
        // spans -740 to 1820 horizontally.
        int offsetX = (desiredWidth - width) / 2;
        int height = autoFitTextureView.viewHeight;
        int offsetY = (desiredHeight - height) / 2;
        autoFitTextureView.layout(-offsetX, -offsetY, width + offsetX, height + offsetY);
    }

    private int getDesiredHeight() {
        // If either ratio side is zero, the view keeps the spec size. Otherwise, when the view is
        // at least as wide as the ratio needs for its height, the height grows. For example,
        // 1080x600 at 4:3 needs 800 wide, so the height becomes ceil(1080*3/4) = 810.
        if (this.ratioWidth != 0 && this.ratioHeight != 0) {
            int scaledWidth = this.viewHeight * this.ratioWidth;
            if (this.viewWidth >= scaledWidth / this.ratioHeight) {
                return (int) Math.ceil((double) (this.viewWidth * this.ratioHeight) / this.ratioWidth);
            }
        }
        return this.viewHeight;
    }

    private int getDesiredWidth() {
        if (this.ratioWidth != 0 && this.ratioHeight != 0) {
            int scaledWidth = this.viewHeight * this.ratioWidth;
            // In the opposite case the width grows instead, so exactly one side grows. For
            // example, 1080x1920 at 4:3 needs 2560 wide, which becomes the width.
            if (this.viewWidth < scaledWidth / this.ratioHeight) {
                return (int) Math.ceil((double) scaledWidth / this.ratioHeight);
            }
        }
        return this.viewWidth;
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        getDesiredWidth();
        getDesiredHeight();
        setMeasuredDimension(getDesiredWidth(), getDesiredHeight());
    }

    /**
     * Sets the ratio the view keeps; the new layout is done on the next pass of the view's thread.
     */
    public void setAspectRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        post(new DeferredLayoutRunnable(this));
    }

    public void setIsReactNative(boolean isReactNative) {
        this.isReactNative = isReactNative;
    }

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.ratioWidth = 0;
        this.ratioHeight = 0;
        this.isReactNative = false;
    }
}
