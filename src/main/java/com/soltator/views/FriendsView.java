/*
 * Draws a right-aligned row of overlapping round avatars with an optional "+N" count at the right
 * end, either as plain text or, after enableNewMoreCount, inside a ringed circle, and sizes itself
 * to fit them. addFriendImage counts a slot at once and loads the image with Picasso on a worker
 * thread, then hands the bitmap to the UI thread. onDraw crops each loaded bitmap into a circle on
 * every pass. getDesiredWidth turns friendsCount, the overlap and the measured "+N" text into a
 * width, and onDraw starts from that same width and walks left, so the two must stay in step.
 * clear() bumps a counter that makes loads still in flight drop their result.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class FriendsView extends BaseView {
    final static private int STROKE = 1;
    final static private int MORE_COUNT_TEXT_PADDING_LEFT = 5;
    final static private int MORE_COUNT_TEXT_PADDING_TOP = 1;
    final static private int MORE_COUNT_TEXT_SIZE = 10;
    final static private int OVERLAP = 7;
    final static private String TAG = FriendsView.class.getSimpleName();
    /**
     * Null until setMoreCount is called; while null no count is drawn and no extra badge slot is
     * reserved.
     */
    private String moreCountText = null;
    /**
     * Holds loaded bitmaps in arrival order, while friendsCount counts requested avatars and
     * drives the width, so the count can run ahead of the list while loads are pending.
     */
    private List<Bitmap> friends = new ArrayList<>();
    private int friendsCount = 0;
    /**
     * Generation counter: each clear() raises it, and a pending load whose captured value no
     * longer matches discards its image.
     */
    private int clears = 0;
    /**
     * Pixel value converted from OVERLAP dp in init; each avatar after the first advances by
     * defaultSize minus this.
     */
    private int overlap;
    private int stroke;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint moreCountPaint;
    private Paint moreCountPaintSelected;
    private Paint newMoreCountPaint;
    private Paint circlePaint;
    /**
     * Pixel bounds of the current "+N" text, set by setMoreCount; they stay 0 until then, so the
     * width adds only the left padding.
     */
    private int moreCountTextWidth;
    private int moreCountTextHeight;
    private int moreCountTextPaddingLeft;
    private int moreCountTextPaddingTop;
    private int moreCountTextSize;
    private boolean isSelected;
    /**
     * Selects the badge layout in onDraw and, when text is set, one extra avatar-wide slot in
     * getDesiredWidth.
     */
    private boolean newMoreCount;
    /**
     * Avatar diameter and view height in pixels.
     */
    private int defaultSize;
    private static int DEFAULT_SIZE = 19;

    public FriendsView(Context context) {
        super(context);
        init(null, 0);
    }

    public FriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FriendsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Converts the dp constants and attributes to pixels, builds the paints, then lets an explicit
     * layout_height override the avatar size.
     */
    private void init(AttributeSet attrs, int defStyle) {
        stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE, getResources().getDisplayMetrics());

        if (attrs != null) {
            // Load attributes
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FriendsView, defStyle, 0);

            // Attribute values are read as plain integers and treated as dp, so a text size of 10
            // becomes 10 times the display density in pixels.
            moreCountTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getInt(R.styleable.FriendsView_more_count_text_size, MORE_COUNT_TEXT_SIZE), getResources().getDisplayMetrics());
            moreCountTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getInt(R.styleable.FriendsView_more_count_text_padding_left, MORE_COUNT_TEXT_PADDING_LEFT), getResources().getDisplayMetrics());
            moreCountTextPaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getInt(R.styleable.FriendsView_more_count_text_padding_top, MORE_COUNT_TEXT_PADDING_TOP), getResources().getDisplayMetrics());


            a.recycle();

        } else {
            moreCountTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_COUNT_TEXT_SIZE, getResources().getDisplayMetrics());
            moreCountTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_COUNT_TEXT_PADDING_LEFT, getResources().getDisplayMetrics());
            moreCountTextPaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_COUNT_TEXT_PADDING_TOP, getResources().getDisplayMetrics());
        }
        defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, getResources().getDisplayMetrics());
        overlap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OVERLAP, getResources().getDisplayMetrics());

        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // SRC_IN keeps the image only where the target already has alpha, which getRoundedShape
        // uses to crop to the circle it draws first.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        moreCountPaint = new Paint();
        moreCountPaint.setAntiAlias(true);
        moreCountPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_medium));
        moreCountPaint.setTextSize(moreCountTextSize);
        moreCountPaint.setColor(ContextCompat.getColor(getContext(), R.color.friends_more_count));

        moreCountPaintSelected = new Paint();
        moreCountPaintSelected.setAntiAlias(true);
        moreCountPaintSelected.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_medium));
        moreCountPaintSelected.setTextSize(moreCountTextSize);
        moreCountPaintSelected.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));

        // Copies font and size from moreCountPaint but draws in the badge color.
        newMoreCountPaint = new Paint(moreCountPaint);
        newMoreCountPaint.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
        newMoreCountPaint.setTextSize(moreCountTextSize);

        // Reads android:layout_height so a fixed height sets the avatar size; with no attrs the
        // array holds no value and the DEFAULT_SIZE value stays.
        final int[] LAYOUT_HEIGHT = new int[]{
                android.R.attr.layout_height
        };

        TypedArray a = getContext().obtainStyledAttributes(attrs, LAYOUT_HEIGHT);

        // A value such as wrap_content or match_parent is not a dimension, so the lookup can
        // throw, and the empty catch leaves defaultSize as set above.
        try {
            // Without an explicit height defaultSize keeps the DEFAULT_SIZE value.
            defaultSize = a.getDimensionPixelSize(0, defaultSize);
        } catch (Exception e) {

        }

        a.recycle();
    }

    /**
     * Picasso's get() blocks until the image is decoded, so the load runs on its own thread and
     * the result is posted to the main looper.
     */
    public void addFriendImage(final Uri imageUri) {
        // Counted at once so the measured width covers the avatar before its image arrives; the
        // bitmap is loaded later on a background thread.
        friendsCount++;
        // Captured before the thread starts; for example, if clears is 2 here and clear() raises
        // it to 3 before the image arrives, the image is not added.
        final int clearsAtStart = clears;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap image = Picasso.get().load(imageUri).get();
                    // Images are appended in completion order, which may differ from call order; a
                    // failed load leaves friendsCount higher than friends.size(). The list is
                    // changed on the UI thread, where onDraw and clear() use it, and an image that
                    // arrives after clear() is dropped.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (clearsAtStart == clears) {
                                friends.add(image);
                                invalidate();
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Resets the list and the count together so width and drawing agree, and advancing clears
     * cancels the effect of every outstanding load.
     */
    public void clear() {
        friends.clear();
        friendsCount = 0;
        clears++;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    @Override
    public int getDesiredWidth() {
        // Each avatar adds defaultSize - overlap, plus one overlap for the first avatar's
        // uncovered part, then the text width and padding. At density 1 with three friends and no
        // text: 7 + 3 * 12 + 0 + 5 = 48.
        int width = overlap;
        int countFriends = friendsCount;

        // In badge mode the "+N" sits in a circle of its own, so it takes one more avatar slot.
        if (newMoreCount && moreCountText != null)
            countFriends++;

        width += countFriends * (defaultSize - overlap);
        width += moreCountTextWidth + moreCountTextPaddingLeft;

        return width;
    }

    @Override
    public int getDesiredHeight() {
        return defaultSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onViewMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void enableNewMoreCount() {
        newMoreCount = true;
    }

    /**
     * The text gets a leading space and is measured with moreCountPaint; its width feeds
     * getDesiredWidth on the next measure and the text position in onDraw.
     */
    public void setMoreCount(int moreCount) {
        moreCountText = " +" + moreCount;

        Rect bounds = new Rect();
        moreCountPaint.getTextBounds(moreCountText, 0, moreCountText.length(), bounds);
        moreCountTextWidth = bounds.width();
        moreCountTextHeight = bounds.height();
    }

    /**
     * Builds a new defaultSize square bitmap: a filled circle, then the scaled image composited
     * with SRC_IN so only the circle's pixels survive, then a ring inset by 1 px in strokePaint.
     * Only circlePaint's alpha matters for the crop, and the paint carries whatever color onDraw
     * last set.
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        Bitmap targetBitmap = Bitmap.createBitmap(defaultSize, defaultSize, Bitmap.Config.ARGB_8888);
        Canvas targetCanvas = new Canvas(targetBitmap);
        Bitmap sourceBitmap = Bitmap.createScaledBitmap(scaleBitmapImage, defaultSize, defaultSize, true);
        targetCanvas.drawCircle(defaultSize / 2, defaultSize / 2, defaultSize / 2, circlePaint);
        targetCanvas.drawBitmap(sourceBitmap, new Rect(0, 0, defaultSize, defaultSize), new Rect(0, 0, defaultSize, defaultSize), bitmapPaint);
        targetCanvas.drawCircle(defaultSize / 2, defaultSize / 2, (defaultSize / 2) - 1, strokePaint);
        return targetBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // beginPos is taken as the right edge, so the drawing lines up only when the view received
        // its desired width.
        int beginPos = getDesiredWidth();
        if (newMoreCount) {
            // Badge mode: beginPos - defaultSize + overlap serves both as the badge circle's
            // centre x and as the text's starting x.
            int offsetPos2 = (beginPos - defaultSize) + overlap;
            if (moreCountText != null) {
                circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
                canvas.drawCircle(offsetPos2, defaultSize / 2, defaultSize / 2, circlePaint);
                circlePaint.setColor(getResources().getColor(R.color.smoke_backdrop));
                canvas.drawCircle(offsetPos2, defaultSize / 2, (defaultSize / 2) - stroke, circlePaint);

                // Subtracting half of descent + ascent (ascent is negative) shifts the baseline so
                // the glyphs are vertically centred on defaultSize / 2.
                canvas.drawText(moreCountText, offsetPos2, defaultSize / 2 - ((newMoreCountPaint.descent() + newMoreCountPaint.ascent()) / 2), newMoreCountPaint);
                // Steps a full avatar width left for the first avatar; without a badge the first
                // avatar starts at beginPos - defaultSize instead.
                offsetPos2 -= defaultSize;
            } else {
                offsetPos2 -= overlap;
            }

            for (int i = friends.size() - 1; i >= 0; i--) {
                if (friends.get(i) != null) {
                    Bitmap resized = getRoundedShape(friends.get(i));
                    if (resized != null) {
                        resized.getWidth();

                        canvas.drawBitmap(resized, offsetPos2, 0, null);
                        offsetPos2 -= defaultSize - overlap;
                    }
                }
            }
        } else {
            if (moreCountText != null) {
                // Plain mode: the text ends at beginPos minus the left padding, with its baseline
                // at text height plus top padding; selection changes only its color.
                canvas.drawText(moreCountText, beginPos - moreCountTextWidth - moreCountTextPaddingLeft, moreCountTextHeight + moreCountTextPaddingTop, isSelected ? moreCountPaintSelected : moreCountPaint);
            }

            // With the 48 px example and no text, avatars land at x = 29, 17 and 5.
            int offsetPos2 = beginPos - defaultSize - moreCountTextWidth;
            for (int i = friends.size() - 1; i >= 0; i--) {
                if (friends.get(i) != null) {
                    Bitmap resized = getRoundedShape(friends.get(i));

                    if (resized != null) {

                        resized.getWidth();

                        canvas.drawBitmap(resized, offsetPos2, 0, null);
                        offsetPos2 -= defaultSize - overlap;
                    }
                }
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the plain-mode text paint reacts to this; badge mode ignores it.
        this.isSelected = selected;
        this.invalidate();
    }
}
