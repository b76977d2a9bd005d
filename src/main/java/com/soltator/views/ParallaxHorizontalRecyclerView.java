package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView} with support for parallax scrolling.
 */

public class ParallaxHorizontalRecyclerView extends RecyclerView {

    private static final String TAG = ParallaxHorizontalRecyclerView.class.getSimpleName();

    /**
     * Paint instance for the background.
     */
    private Paint background = new Paint();

    /**
     * Bitmap instance used to show the background.
     */
    private Bitmap parallax;

    /**
     * The offset of the background.
     */
    private int backgroundOffset = 0;

    /**
     * The level of parallax effect.
     */
    private float parallaxScrollFactor = 1.0f;

    public ParallaxHorizontalRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallaxHorizontalRecyclerView);

        final Drawable parallaxSrc = typedArray.getDrawable(R.styleable.ParallaxHorizontalRecyclerView_parallax_src);

        // Only BitmapDrawable sources are used. Other drawable types leave parallax null, and the
        // 1x1 fallback below then replaces it.
        if (parallaxSrc instanceof BitmapDrawable) {
            parallax = ((BitmapDrawable) parallaxSrc).getBitmap();
        }

        typedArray.recycle();

        LinearLayoutManager lm = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(lm);
        background.setColor(Color.BLUE);

        // In the case we don't have a background,
        // keep from crashing by setting the parallax to a one pixel sized bitmap.
        if (parallax == null) {
            parallax = Bitmap.createBitmap(1, 1, Config.ALPHA_8);
        }

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is the running sum of horizontal scroll deltas, i.e. how far the
                // content has scrolled since construction.
                backgroundOffset += dx;
            }
        });
    }

    /**
     * Maps the content scroll range onto the image overflow so that both ends line up. Example:
     * image 2000, view 1000, and 10 cells of 300 (3000 total) give -1000/2000 = -0.5. This assumes
     * every cell is as wide as the first one.
     */
    private void adjustParallaxScrollFactor() {
        Adapter adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0 && parallax != null) {
            // getChildAt(0) can be null when items exist but none are laid out yet, in which case
            // the next line throws.
            View firstCell = getChildAt(0);
            int imageWidth = parallax.getWidth();
            RecyclerView.LayoutParams lp = (LayoutParams) firstCell.getLayoutParams();
            int cellWidth = (firstCell.getWidth() + lp.leftMargin + lp.rightMargin);
            int recyclerWidth = (cellWidth * adapter.getItemCount());
            // If the total cell width equals the view width, the content cannot scroll and the
            // factor is set to zero.
            int scrollRange = recyclerWidth - getWidth();
            parallaxScrollFactor = scrollRange != 0 ? -1.0f * (imageWidth - getWidth()) / scrollRange : 0f;
        }
    }

    @Override public void onDraw(Canvas canvas) {
        // The background is drawn before super.onDraw so that the items paint on top of it.
        canvas.drawBitmap(parallax, (backgroundOffset * parallaxScrollFactor), 0, null);
        super.onDraw(canvas);
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        adjustParallaxScrollFactor();
    }
}
