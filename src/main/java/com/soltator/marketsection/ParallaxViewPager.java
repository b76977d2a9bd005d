/*
 * Paints a scaled background bitmap behind the pager's pages and shifts it sideways as the pages
 * scroll. The constructor keeps the bitmap from the parallax_src attribute, and setAdapter scales
 * it through setParallax, because the target width depends on the adapter's page count. onLayout
 * stores the inner page width and a vertical centering offset. onPageScrolled turns scroll
 * progress into a horizontal offset that onDraw reads.
 */
package com.soltator.marketsection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

public class ParallaxViewPager extends ViewPager {
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;
    public int offsetY;
    public int offsetX;
    public int pageWidth;

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ParallaxHorizontalRecyclerView);
        final Drawable drawable = styledAttributes.getDrawable(R.styleable.ParallaxHorizontalRecyclerView_parallax_src);
        if (drawable instanceof BitmapDrawable) {
            sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        styledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Null until setParallax has run, so nothing is painted before setAdapter; drawing before
        // super.onDraw keeps the bitmap behind the pager's own content.
        if (scaledBitmap != null) {
            canvas.drawBitmap(scaledBitmap, offsetX, offsetY, null);
        }
        super.onDraw(canvas);
    }

    private Point getScreenSize(){
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        return size;
    }
    @Override
    public void setAdapter(final androidx.viewpager.widget.PagerAdapter adapter) {
        super.setAdapter(adapter);
        setParallax(sourceBitmap);
    }

    public void setParallax(final Bitmap bitmap) {
        if (bitmap != null) {
            final Point screenSize = getScreenSize();

            final float requiredWidth = android.support.v4.media.WineFactsHelper.scaleAndOffset(getAdapter() != null ? getAdapter().getCount() : 1, screenSize.x, 3, screenSize.x * 2);

            float scaleX = requiredWidth / bitmap.getWidth();
            float scaleY = (float) screenSize.y / bitmap.getHeight();

            // The larger ratio makes the result cover both the required width and the screen
            // height; a 1000x500 bitmap on a 1080x1920 screen with a required width of 2160 gives
            // scaleX 2.16 and scaleY 3.84, so the bitmap becomes 3840x1920.
            float scale = Math.max(scaleY, scaleX);

            scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), screenSize.y, false);
        } else {
            scaledBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        pageWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        if (scaledBitmap != null) {
            // Centers the bitmap vertically: a 1920-pixel bitmap in an 1800-pixel view gives -60.
            offsetY = -(scaledBitmap.getHeight() - getHeight()) / 2;
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // One third of the total scroll distance; with a 900-pixel page, position 2 and 300 pixels
        // into the swipe, offsetX is (1800 + 300) / 3 = 700.
        offsetX = (pageWidth * position + positionOffsetPixels) / 3;
    }
}
