/*
 * Draws one or two vertical rank bars, one for the world rank and one for a region rank, each with
 * a badge that shows "top/bottom N%" and caption text underneath. A public setter takes a rank in
 * 0..1 and prepares the badge strings. It then starts a level-rise animator that fills the bar
 * upward. Near the end of the rise, that animator starts an alpha animator that fades the badge in
 * and slides it sideways. onDraw reads the animators' current values and keeps invalidating itself
 * until both alpha animators have ended.
 */
package com.soltator.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import util.FeatureFlags;

/**
 * Both show flags start false, so nothing is drawn until showWorldRank or showRegionRank is
 * called; the setters alone only start animations.
 */
public class WineRankingStatsCard extends View {

    private static final float BOTTOM_TEXT_PERCENTAGE = 2.25f; // Multiple of text size
    private static final float TOP_MARGIN_BOTTOM_TEXT = 0.625f; // As a fraction of badge height
    private static final float REGION_RANK_GAP_FROM_CENTER = 0.5375f; // As a percentage of view width
    private static final float WORLD_RANK_GAP_FROM_CENTER = 0.4625f; // As a percentage of view width
    private static final float LEFT_MARGIN_BADGE_TEXT = 0.06f; // As a percentage of badge width
    private static final float TOP_MARGIN_BADGE_TEXT = 0.2f; // As a percentage of heading text size
    /**
     * Compared against the remaining rise (target minus animated value), so the badge starts
     * fading in once the bar is within 2% of bar height of its target.
     */
    private static final float ANIMATION_BADGE_LEVEL_RISE_ANIMATION_DELAY = 0.02f; // Remaining rise at which the badge fades in
    private static final int ANIMATION_DURATION = 1200;
    private static final int TEXT_SIZE_HEADER_FRACTION = 6; // Fraction of badge height
    private static final int TEXT_SIZE_FRACTION = 4; // Fraction of badge height
    private static final int MAX_CHARACTER_LENGTH_TO_DISPLAY = 22; // Max character length of the region name
    private static final int MIN_ALPHA_VALUE = 0;
    private static final int MAX_ALPHA_VALUE = 255;
    private static final int HORIZONTAL_ROTATE_ANGLE = 180;
    /**
     * Sampling width of the colour gradient bitmaps; getRankColor reads column 0..255 of row 0.
     */
    private static final int MAX_ROW_PIXELS = 256;

    /**
     * Resolved during instance field initialization, which runs after super(context, ...) and
     * before init(), so getResources() is already available.
     */
    private final String OF_WINES_IN = getResources().getString(R.string.of_wines_in);
    private final String OF_WINES_FROM = getResources().getString(R.string.of_wines_from);
    private final String THE_WORLD = getResources().getString(R.string.the_world);
    private final String TOP = getResources().getString(R.string.top);
    private final String BOTTOM = getResources().getString(R.string.wineranking_low);

    /**
     * Boxed so that null means onSizeChanged has not run yet; onDraw uses this to skip drawing.
     */
    private Integer viewWidth = null;
    private Integer viewHeight = null;

    private Paint paintRankBackground;
    private Paint paintWorldRank;
    private Paint paintWorldRankBadge;
    private Paint paintRegionRank;
    private Paint paintRegionRankBadge;
    private Paint paintBadgeText;
    private Paint paintBottomText1;
    private Paint paintBottomText2;
    private Paint paintAlpha;

    private ValueAnimator valueAnimatorLevelRiseWorldRank = null;
    private ValueAnimator valueAnimatorLevelRiseRegion = null;
    private ValueAnimator valueAnimatorAlphaWorldRank = null;
    private ValueAnimator valueAnimatorAlphaRegionRank = null;

    /**
     * The rank bar overlay sets the bar size, and the badge fill sets the badge size; most layout
     * and text sizes are derived from these two bitmaps' dimensions.
     */
    private Bitmap bitmapRankBarOverlay = null;
    private Bitmap bitmapWorldRankBadgeFill = null;
    private Bitmap bitmapWorldRankBadgeOverlay = null;
    private Bitmap bitmapRegionRankBadgeFill = null;
    private Bitmap bitmapRegionRankBadgeOverlay = null;
    private Bitmap bitmapRankGradient = null;
    private Bitmap bitmapBadgeGradient = null;

    private boolean showWorldRank = false;
    private boolean showRegionRank = false;

    private String regionName = "";

    private boolean animationCompletedWorld = false;
    private boolean animationCompletedRegion = false;

    /**
     * Shared scratch rectangle overwritten by every getTextBounds call; the badge methods read
     * whatever it last held.
     */
    private Rect textBounds = new Rect();

    // Value between 0.0 and 1.0
    private float valueWorldRank = 0.0f;
    /**
     * Holds 1 - rank after clamping, the final bar level the badge sits at, not the animated
     * level.
     */
    private float valueRegionRank = 0.0f;

    private String worldBadgeHeading = "";
    private String worldBadgePercentage = "";

    private String regionBadgeHeading = "";
    private String regionBadgePercentage = "";

    public WineRankingStatsCard(Context context) {
        super(context);
        init();
    }

    public WineRankingStatsCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WineRankingStatsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Posts one extra redraw after the fade (mediumAnimTime) plus the full rise duration, so the
     * last frame is drawn after onDraw stops its own invalidation loop. When the view has no
     * handler (not attached), nothing is posted.
     */
    private void callInvalidate() {
        if (getHandler() != null) {
            getHandler().postDelayed(new Runnable() {
                public void run() {
                    postInvalidate();
                }
            }, getResources().getInteger(android.R.integer.config_mediumAnimTime) + ANIMATION_DURATION);
        }
    }

    private void drawBadgeTextRegionRank(Canvas canvas, String heading, String percentage, float pivotX, float pivotY) {
        // getHeight() and the fraction are both ints, so this is integer division; a 100 px badge
        // gives a 16 px heading and 25 px percentage.
        final float textSizeHeader = (float) (bitmapRegionRankBadgeFill.getHeight() / TEXT_SIZE_HEADER_FRACTION);
        final float textSizeValue = (float) (bitmapRegionRankBadgeFill.getHeight() / TEXT_SIZE_FRACTION);
        paintBadgeText.setAlpha(getAlphaValueRegionRank());
        // Draw heading text
        paintBadgeText.setTextSize(textSizeHeader);
        paintBadgeText.getTextBounds(heading, 0, heading.length(), textBounds);
        // With the 100 px example, the heading baseline sits 16*0.5 + 25/3 ≈ 16.3 px above the
        // pivot, and the percentage baseline below it at 16*0.2 + 25/4 = 9.45 px.
        float yPos = pivotY - textSizeHeader * 0.5f - textSizeValue / 3f;
        canvas.drawText(heading, pivotX, yPos, paintBadgeText);

        // Draw percentage text
        paintBadgeText.setTextSize(textSizeValue);
        paintBadgeText.getTextBounds(percentage, 0, percentage.length(), textBounds);
        yPos = pivotY + textSizeHeader * TOP_MARGIN_BADGE_TEXT + textSizeValue / 4;
        canvas.drawText(percentage, pivotX, yPos, paintBadgeText);
    }

    /**
     * Same layout as the region variant, but faded by the world alpha animator and sized from the
     * world badge bitmap.
     */
    private void drawBadgeTextWorldRank(Canvas canvas, String heading, String percentage, float pivotX, float pivotY) {
        final float textSizeHeader = (float) (bitmapWorldRankBadgeFill.getHeight() / TEXT_SIZE_HEADER_FRACTION);
        final float textSizeValue = (float) (bitmapWorldRankBadgeFill.getHeight() / TEXT_SIZE_FRACTION);
        paintBadgeText.setAlpha(getAlphaValueWorldRank());
        // Draw heading text
        paintBadgeText.setTextSize(textSizeHeader);
        paintBadgeText.getTextBounds(heading, 0, heading.length(), textBounds);
        float yPos = pivotY - textSizeHeader * 0.5f - textSizeValue / 3f;
        canvas.drawText(heading, pivotX, yPos, paintBadgeText);

        // Draw percentage text
        paintBadgeText.setTextSize(textSizeValue);
        paintBadgeText.getTextBounds(percentage, 0, percentage.length(), textBounds);
        yPos = pivotY + textSizeHeader * TOP_MARGIN_BADGE_TEXT + textSizeValue / 4;
        canvas.drawText(percentage, pivotX, yPos, paintBadgeText);
    }

    private void drawRegionRankBadge(Canvas canvas) {
        float x = getLeftRegionRankBadge();
        // The badge top is placed at barHeight*(1 - rank). The bar is drawn from badgeHeight/2, so
        // the badge's vertical centre lines up with the final top of the coloured fill.
        float y = bitmapRankBarOverlay.getHeight() - valueRegionRank * bitmapRankBarOverlay.getHeight();
        paintRegionRankBadge.setAlpha(getAlphaValueRegionRank());
        // Multiplies the badge bitmap by a colour picked from the badge gradient at the current
        // animated level, so the tint follows the bar while it rises.
        paintRegionRankBadge.setColorFilter(new LightingColorFilter(getBadgeColor(getRegionRankValue()), 1));
        canvas.drawBitmap(bitmapRegionRankBadgeFill, x, y, paintRegionRankBadge);
        paintAlpha.setAlpha(getAlphaValueRegionRank());
        canvas.drawBitmap(bitmapRegionRankBadgeOverlay, x, y, paintAlpha);
        // Text is shifted left by 6% of badge width, mirroring the world badge's rightward shift;
        // both badge fills come from the same resource, so their widths are equal.
        float pivotX = x + bitmapRegionRankBadgeFill.getWidth() / 2 - bitmapWorldRankBadgeFill.getWidth() * LEFT_MARGIN_BADGE_TEXT;
        // textBounds still holds the bounds of the region name measured by
        // drawRegionRankBottomText. onDraw draws the bar before the badge, so this offset depends
        // on that order.
        float pivotY = y + bitmapRegionRankBadgeFill.getHeight() / 2 + textBounds.height() / 2;
        drawBadgeTextRegionRank(canvas, regionBadgeHeading, regionBadgePercentage, pivotX, pivotY);
    }

    private void drawRegionRankBar(Canvas canvas) {
        float left = getLeftRegionRankBar();
        float top = bitmapRegionRankBadgeFill.getHeight() * 0.5f;
        // The grey background and the coloured fill are inset by 1 px on every side so they stay
        // inside the outline drawn by the overlay bitmap on top.
        canvas.drawRect(new RectF(left + 1, top + 1, left + bitmapRankBarOverlay.getWidth() - 1, top + bitmapRankBarOverlay.getHeight() - 1), paintRankBackground);
        paintRegionRank.setColor(getRankColor(getRegionRankValue()));
        // The fill height uses the animated level, so it grows from 0 to the target as the rise
        // animator runs. It is drawn before the overlay so the overlay frames it.
        canvas.drawRect(new RectF(left + 1, top + bitmapRankBarOverlay.getHeight() - getRegionRankValue() * bitmapRankBarOverlay.getHeight() + 1, left + bitmapRankBarOverlay.getWidth() - 1, top + bitmapRankBarOverlay.getHeight() - 1), paintRegionRank);
        canvas.drawBitmap(bitmapRankBarOverlay, left, top, null);
        drawRegionRankBottomText(canvas);
    }

    private void drawRegionRankBottomText(Canvas canvas) {
        // Both caption lines use badgeHeight/4 with integer division. The first baseline sits
        // 0.625 badge heights plus one text size below the bar height; the second sits 2.25 text
        // sizes below the same point.
        float textSize1 = bitmapRegionRankBadgeFill.getHeight() / 4;
        float textSize2 = bitmapRegionRankBadgeFill.getHeight() / 4;
        paintBottomText1.setTextSize(textSize1);
        paintBottomText1.getTextBounds(OF_WINES_FROM, 0, OF_WINES_FROM.length(), textBounds);
        canvas.drawText(OF_WINES_FROM, getLeftRegionRankBar() + bitmapRankBarOverlay.getWidth() / 2, bitmapRankBarOverlay.getHeight() + bitmapRegionRankBadgeFill.getHeight() * TOP_MARGIN_BOTTOM_TEXT + textSize1, paintBottomText1);
        paintBottomText2.setTextSize(textSize2);
        // Measured only to update textBounds, which drawRegionRankBadge then reads for its pivot.
        paintBottomText2.getTextBounds(regionName, 0, regionName.length(), textBounds);
        canvas.drawText(regionName, getLeftRegionRankBar() + bitmapRankBarOverlay.getWidth() / 2, bitmapRankBarOverlay.getHeight() + bitmapRegionRankBadgeFill.getHeight() * TOP_MARGIN_BOTTOM_TEXT + textSize2 * BOTTOM_TEXT_PERCENTAGE, paintBottomText2);
    }

    private void drawWorldRankBadge(Canvas canvas) {
        float x = getLeftWorldRankBadge();
        // Same placement as the region badge: for a stored level of 0.75 and a 400 px bar, the
        // badge top is at 100 px.
        float y = bitmapRankBarOverlay.getHeight() - valueWorldRank * bitmapRankBarOverlay.getHeight();
        paintWorldRankBadge.setAlpha(getAlphaValueWorldRank());
        paintWorldRankBadge.setColorFilter(new LightingColorFilter(getBadgeColor(getWorldRankValue()), 1));
        canvas.drawBitmap(bitmapWorldRankBadgeFill, x, y, paintWorldRankBadge);
        paintAlpha.setAlpha(getAlphaValueWorldRank());
        canvas.drawBitmap(bitmapWorldRankBadgeOverlay, x, y, paintAlpha);
        // Text is nudged right by 6% of the badge width to centre it in the badge body, which
        // points the other way from the rotated region badge.
        float pivotX = x + bitmapWorldRankBadgeFill.getWidth() / 2 + bitmapWorldRankBadgeFill.getWidth() * LEFT_MARGIN_BADGE_TEXT;
        float pivotY = y + bitmapWorldRankBadgeFill.getHeight() / 2 + textBounds.height() / 2;
        drawBadgeTextWorldRank(canvas, worldBadgeHeading, worldBadgePercentage, pivotX, pivotY);
    }

    private void drawWorldRankBar(Canvas canvas) {
        float left = getLeftWorldRankBar();
        // Starting the bar half a badge height down leaves room for the badge to overhang the top
        // when the level is 1.
        float top = bitmapWorldRankBadgeFill.getHeight() * 0.5f;
        canvas.drawRect(new RectF(left + 1, top + 1, left + bitmapRankBarOverlay.getWidth() - 1, top + bitmapRankBarOverlay.getHeight() - 1), paintRankBackground);
        paintWorldRank.setColor(getRankColor(getWorldRankValue()));
        canvas.drawRect(new RectF(left + 1, top + bitmapRankBarOverlay.getHeight() - getWorldRankValue() * bitmapRankBarOverlay.getHeight() + 1, left + bitmapRankBarOverlay.getWidth() - 1, top + bitmapRankBarOverlay.getHeight() - 1), paintWorldRank);
        canvas.drawBitmap(bitmapRankBarOverlay, left, top, null);
        drawWorldRankBottomText(canvas);
    }

    private void drawWorldRankBottomText(Canvas canvas) {
        float textSize1 = bitmapWorldRankBadgeFill.getHeight() / 4;
        float textSize2 = bitmapWorldRankBadgeFill.getHeight() / 4;

        paintBottomText1.setTextSize(textSize1);
        paintBottomText1.getTextBounds(OF_WINES_IN, 0, OF_WINES_IN.length(), textBounds);
        canvas.drawText(OF_WINES_IN, getLeftWorldRankBar() + bitmapRankBarOverlay.getWidth() / 2, bitmapRankBarOverlay.getHeight() + bitmapWorldRankBadgeFill.getHeight() * TOP_MARGIN_BOTTOM_TEXT + textSize1, paintBottomText1);
        paintBottomText2.setTextSize(textSize2);
        // This is the last text measured before drawWorldRankBadge reads textBounds.height() for
        // its pivot.
        paintBottomText2.getTextBounds(THE_WORLD, 0, THE_WORLD.length(), textBounds);
        canvas.drawText(THE_WORLD, getLeftWorldRankBar() + bitmapRankBarOverlay.getWidth() / 2, bitmapRankBarOverlay.getHeight() + bitmapWorldRankBadgeFill.getHeight() * TOP_MARGIN_BOTTOM_TEXT + textSize2 * BOTTOM_TEXT_PERCENTAGE, paintBottomText2);
    }

    /**
     * Builds, but does not start, a 0..255 fade over the platform medium animation time. On end,
     * it marks its side complete and schedules the final delayed redraw.
     */
    private ValueAnimator getAlphaAnimation(final boolean isWorld) {
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(MIN_ALPHA_VALUE, MAX_ALPHA_VALUE);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android also calls onAnimationEnd after cancel(), so cancelling in a setter sets
                // this flag too; the setters reset it afterwards.
                if (isWorld) {
                    animationCompletedWorld = true;
                } else {
                    animationCompletedRegion = true;
                }
                callInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return valueAnimator;
    }

    /**
     * Returns 0 until the level-rise listener creates the alpha animator, so the badge stays
     * invisible and parked at the bar centre during the rise.
     */
    private int getAlphaValueRegionRank() {
        if (valueAnimatorAlphaRegionRank != null) {
            return (Integer) valueAnimatorAlphaRegionRank.getAnimatedValue();
        }
        return 0;
    }

    private int getAlphaValueWorldRank() {
        if (valueAnimatorAlphaWorldRank != null) {
            return (Integer) valueAnimatorAlphaWorldRank.getAnimatedValue();
        }
        return 0;
    }

    /**
     * Folds the percentage onto 1..50. For example, 73 becomes 27 (shown under the bottom
     * heading), 50 stays 50, and 0 or 100 become 1 so the badge never reads 0%.
     */
    private String getBadgeText(int percentage) {
        if (percentage > 50) {
            percentage = 100 - percentage;
        }
        if (percentage == 0) {
            percentage = 1;
        }
        return getResources().getString(R.string.x_percent, percentage);
    }

    /**
     * Exactly 50 counts as top; 51..100 count as bottom.
     */
    private String getBottomOrTopText(int percentage) {
        return percentage <= 50 ? TOP : BOTTOM;
    }

    /**
     * Current animated fill level, 0 until the first setValueRegionRank call.
     */
    private float getRegionRankValue() {
        if (valueAnimatorLevelRiseRegion != null) {
            return (Float) valueAnimatorLevelRiseRegion.getAnimatedValue();
        }
        return 0.0f;
    }

    private float getWorldRankValue() {
        if (valueAnimatorLevelRiseWorldRank != null) {
            return (Float) valueAnimatorLevelRiseWorldRank.getAnimatedValue();
        }
        return 0.0f;
    }

    private void init() {
        initBitmap();
        initPaint();
    }

    /**
     * The region badge bitmaps are the same resources rotated 180 degrees, so they face the
     * opposite way from the world badges. Rotation keeps width and height, which the layout code
     * relies on.
     */
    private void initBitmap() {
        bitmapRankBarOverlay = ViewUtils.getBitmapDrawableFromVectorDrawable(getContext().getResources(), ContextCompat.getDrawable(getContext(), R.drawable.rank_bar_overlay)).getBitmap();

        bitmapWorldRankBadgeFill = BitmapFactory.decodeResource(getResources(), R.drawable.rank_badge_fill);
        bitmapWorldRankBadgeOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.rank_badge_overlay);

        Matrix matrix = new Matrix();
        matrix.postRotate(HORIZONTAL_ROTATE_ANGLE);
        bitmapRegionRankBadgeFill = BitmapFactory.decodeResource(getResources(), R.drawable.rank_badge_fill);
        // The decoded bitmap is replaced by the rotated copy; filter=true smooths the transform.
        bitmapRegionRankBadgeFill = Bitmap.createBitmap(bitmapRegionRankBadgeFill, 0, 0, bitmapRegionRankBadgeFill.getWidth(), bitmapRegionRankBadgeFill.getHeight(), matrix, true);
        bitmapRegionRankBadgeOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.rank_badge_overlay);
        bitmapRegionRankBadgeOverlay = Bitmap.createBitmap(bitmapRegionRankBadgeOverlay, 0, 0, bitmapRegionRankBadgeOverlay.getWidth(), bitmapRegionRankBadgeOverlay.getHeight(), matrix, true);

        bitmapRankGradient = BitmapFactory.decodeResource(getResources(), R.drawable.ranks_color_gradient_compressed);
        bitmapBadgeGradient = BitmapFactory.decodeResource(getResources(), R.drawable.rank_badge_color_gradient);
    }

    private void initPaint() {
        paintRankBackground = new Paint();
        paintRankBackground.setAntiAlias(true);
        paintRankBackground.setColor(getResources().getColor(R.color.smoke_bright));
        paintRankBackground.setStyle(Paint.Style.FILL);

        paintWorldRank = new Paint();
        paintWorldRank.setAntiAlias(true);
        paintWorldRank.setStyle(Paint.Style.FILL);

        paintWorldRankBadge = new Paint();
        // The badge paints carry no colour of their own; the draw methods set alpha and a
        // LightingColorFilter on them each frame.
        paintRegionRank = new Paint();
        paintRegionRank.setAntiAlias(true);
        paintRegionRank.setStyle(Paint.Style.FILL);
        paintRegionRankBadge = new Paint();

        paintBadgeText = new Paint();
        paintBadgeText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_medium));
        paintBadgeText.setTextAlign(Paint.Align.CENTER);
        paintBadgeText.setAntiAlias(true);
        paintBadgeText.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright_247));
        paintBadgeText.setStyle(Paint.Style.FILL);

        paintBottomText1 = new Paint();
        paintBottomText1.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_medium));
        paintBottomText1.setTextAlign(Paint.Align.CENTER);
        paintBottomText1.setAntiAlias(true);
        paintBottomText1.setColor(getResources().getColor(R.color.smoke_backdrop));
        paintBottomText1.setStyle(Paint.Style.FILL);

        paintBottomText2 = new Paint();
        paintBottomText2.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_medium));
        paintBottomText2.setTextAlign(Paint.Align.CENTER);
        paintBottomText2.setAntiAlias(true);
        paintBottomText2.setColor(getResources().getColor(R.color.smoke));
        paintBottomText2.setStyle(Paint.Style.FILL);

        // Plain paint used only to apply the current fade alpha to the badge overlay bitmaps.
        paintAlpha = new Paint();
    }

    /**
     * The null check makes this a one-shot per setValue call, even though the rise listener calls
     * it on every frame after the threshold.
     */
    private void initializeValueAnimatorAlphaRegionRank() {
        if (valueAnimatorAlphaRegionRank == null) {
            valueAnimatorAlphaRegionRank = getAlphaAnimation(false);
            valueAnimatorAlphaRegionRank.start();
        }
    }

    private void initializeValueAnimatorAlphaWorldRank() {
        if (valueAnimatorAlphaWorldRank == null) {
            valueAnimatorAlphaWorldRank = getAlphaAnimation(true);
            valueAnimatorAlphaWorldRank.start();
        }
    }

    private boolean isValidViewDimensions() {
        return viewWidth != null && viewHeight != null;
    }

    /**
     * Same sampling as getRankColor, but from the badge gradient; for example, 0.5 maps to column
     * 128, and 1.0 maps to 256, clamped to 255.
     */
    public int getBadgeColor(float rankStateValue) {
        final int MAX_ROW_PIXELS = 256;
        int x = (int) (rankStateValue * (float) MAX_ROW_PIXELS);
        if (x < 0) {
            x = 0;
        } else if (x >= MAX_ROW_PIXELS) {
            x = MAX_ROW_PIXELS - 1;
        }
        return bitmapBadgeGradient.getPixel(x, 0);
    }

    /**
     * Callers must have a size first, since viewWidth is unboxed here. The fade fraction drives
     * the slide. FeatureFlags.interpolate receives the distance from the resting spot to the bar
     * centre, the badge width, the remaining fade, and the resting spot.
     */
    public float getLeftRegionRankBadge() {
        float intermediatePos = 0.0f;
        if (showWorldRank && showRegionRank) {
            intermediatePos = viewWidth * REGION_RANK_GAP_FROM_CENTER;
        } else {
            // When only the region rank shows, the badge rests left of the centred bar, at 0.9 bar
            // widths left of centre.
            intermediatePos = viewWidth * 0.5f - bitmapRankBarOverlay.getWidth() * 0.5f - bitmapRankBarOverlay.getWidth() * 0.4f;
        }

        // Bar centre, where the badge starts while its alpha is still 0.
        float destPos = getLeftRegionRankBar() + bitmapRankBarOverlay.getWidth() / 2;
        float percentage = getAlphaValueRegionRank() / (float) MAX_ALPHA_VALUE;

        float pos = FeatureFlags.interpolate(destPos - intermediatePos, bitmapRegionRankBadgeFill.getWidth(), 1.0f - percentage, intermediatePos);
        return pos;
    }

    public float getLeftRegionRankBar() {
        if (showWorldRank && showRegionRank) {
            // With both ranks shown, the region bar sits right of centre. For a 1000 px view, 40
            // px bar and 80 px badge, it starts at 537.5 + 40 = 577.5 px.
            return viewWidth * REGION_RANK_GAP_FROM_CENTER + bitmapRegionRankBadgeFill.getWidth() * 0.5f;
        } else {
            return viewWidth * 0.5f - bitmapRankBarOverlay.getWidth() * 0.5f;
        }
    }

    /**
     * Linear slide from the bar centre at alpha 0 to the resting spot at alpha 255. For example,
     * with rest 300 and centre 400, half faded gives 300 - (300-400)*0.5 = 350.
     */
    public float getLeftWorldRankBadge() {
        float intermediatePos = 0.0f;
        if (showWorldRank && showRegionRank) {
            // With both ranks shown, the world badge rests with its right edge at 46.25% of the
            // width, beside the left bar.
            intermediatePos = viewWidth * WORLD_RANK_GAP_FROM_CENTER - bitmapWorldRankBadgeFill.getWidth();
        } else {
            intermediatePos = viewWidth * 0.5f + bitmapRankBarOverlay.getWidth() * 0.1f;
        }
        float destPos = getLeftWorldRankBar() + bitmapRankBarOverlay.getWidth() / 2;
        float percentage = getAlphaValueWorldRank() / (float) MAX_ALPHA_VALUE;
        float pos = intermediatePos - ((intermediatePos - destPos) * (1.0f - percentage));
        return pos;
    }

    public float getLeftWorldRankBar() {
        if (showWorldRank && showRegionRank) {
            // For the same 1000 px view, the world bar starts at 462.5 - 40 - 40 = 382.5 px, so it
            // ends 157.5 px (7.5% of width plus one badge width) before the region bar.
            return viewWidth * WORLD_RANK_GAP_FROM_CENTER - bitmapRankBarOverlay.getWidth() - bitmapWorldRankBadgeFill.getWidth() * 0.5f;
        } else {
            return viewWidth * 0.5f - bitmapRankBarOverlay.getWidth() * 0.5f;
        }
    }

    /**
     * Maps a level in 0..1 to a column of the one-row rank gradient; values outside the range are
     * clamped to the first or last column.
     */
    public int getRankColor(float rankStateValue) {
        int x = (int) (rankStateValue * (float) MAX_ROW_PIXELS);
        if (x < 0) {
            x = 0;
        } else if (x >= MAX_ROW_PIXELS) {
            x = MAX_ROW_PIXELS - 1;
        }
        return bitmapRankGradient.getPixel(x, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout needs viewWidth, which is unset until the first onSizeChanged.
        if (!isValidViewDimensions()) {
            return;
        }

        if (showWorldRank) {
            // The bar must draw before the badge: it sets textBounds, which the badge's pivot
            // reads, and the badge must be painted over the bar.
            drawWorldRankBar(canvas);
            drawWorldRankBadge(canvas);
        }

        if (showRegionRank) {
            drawRegionRankBar(canvas);
            drawRegionRankBadge(canvas);
        }

        // Drives the frame-by-frame redraw while the animators run; it stops only once both alpha
        // animators have ended, whether or not both ranks are shown.
        if (this.animationCompletedWorld == false || this.animationCompletedRegion == false) {
            this.invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Restarts the region animation: cancels any running animators, drops the alpha animator so it
     * can be recreated, and resets the completion flag after cancel's end callback has set it.
     */
    public void setValueRegionRank(float value) {
        if (valueAnimatorLevelRiseRegion != null) {
            valueAnimatorLevelRiseRegion.cancel();
        }
        if (valueAnimatorAlphaRegionRank != null) {
            valueAnimatorAlphaRegionRank.cancel();
        }
        valueAnimatorAlphaRegionRank = null;
        this.animationCompletedRegion = false;
        this.invalidate();

        // Clamps to 0..1. Region percentages use rounding, so 0.104 gives 10; the world setter
        // rounds up.
        value = value < 0.0f ? 0.0f : value;
        value = value > 1.0f ? 1.0f : value;

        int percentage = Math.round(100 * value);
        regionBadgeHeading = getBottomOrTopText(percentage);
        regionBadgePercentage = getBadgeText(percentage);

        // Inverts so that a small rank fraction (top) gives a tall bar. For example, 0.1 reads
        // "top 10%" and fills 90% of the bar.
        value = 1.0f - value;
        valueRegionRank = value;
        valueAnimatorLevelRiseRegion = ValueAnimator.ofFloat(0.0f, value);
        valueAnimatorLevelRiseRegion.setInterpolator(new DecelerateInterpolator());
        // Duration scales with the rise: 0.9 takes 1080 ms, and a rise of 0 gets zero duration.
        // Its single update then has a difference of 0, below the threshold, so the fade still
        // starts.
        valueAnimatorLevelRiseRegion.setDuration((long) (ANIMATION_DURATION * value));
        final float region = value;
        valueAnimatorLevelRiseRegion.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentValue = (Float) valueAnimator.getAnimatedValue();
                float diff = region - currentValue;
                if (diff < ANIMATION_BADGE_LEVEL_RISE_ANIMATION_DELAY) {
                    initializeValueAnimatorAlphaRegionRank();
                }
            }
        });
        valueAnimatorLevelRiseRegion.start();
    }

    /**
     * Same restart sequence as the region setter, applied to the world animators and flag.
     */
    public void setValueWorldRank(float value) {
        if (valueAnimatorLevelRiseWorldRank != null) {
            valueAnimatorLevelRiseWorldRank.cancel();
        }
        if (valueAnimatorAlphaWorldRank != null) {
            valueAnimatorAlphaWorldRank.cancel();
        }
        valueAnimatorAlphaWorldRank = null;
        this.animationCompletedWorld = false;
        this.invalidate();

        value = value < 0.0f ? 0.0f : value;
        value = value > 1.0f ? 1.0f : value;
        // Rounds up, so 0.101 gives 11 and any value above 0 gives at least 1.
        int percentage = (int) Math.ceil(100 * value);
        worldBadgeHeading = getBottomOrTopText(percentage);
        worldBadgePercentage = getBadgeText(percentage);

        // Stored inverted, like the region value; 0.25 becomes a 0.75 bar level and a 900 ms rise.
        value = 1.0f - value;
        valueWorldRank = value;
        valueAnimatorLevelRiseWorldRank = ValueAnimator.ofFloat(0.0f, value);
        valueAnimatorLevelRiseWorldRank.setInterpolator(new DecelerateInterpolator());
        valueAnimatorLevelRiseWorldRank.setDuration((long) (ANIMATION_DURATION * value));
        final float world = value;
        valueAnimatorLevelRiseWorldRank.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentValue = (Float) valueAnimator.getAnimatedValue();
                float diff = world - currentValue;

                if (diff < ANIMATION_BADGE_LEVEL_RISE_ANIMATION_DELAY) {
                    initializeValueAnimatorAlphaWorldRank();
                }
            }
        });
        valueAnimatorLevelRiseWorldRank.start();
    }

    /**
     * Names longer than 22 characters are cut to 22 and given "..."; null keeps the previous name.
     * Visibility changes do not trigger a redraw here.
     */
    public void showRegionRank(boolean show, String regionName) {
        showRegionRank = show;
        if (regionName != null) {
            this.regionName = (regionName.length() > MAX_CHARACTER_LENGTH_TO_DISPLAY) ? regionName.substring(0, MAX_CHARACTER_LENGTH_TO_DISPLAY) + "..." : regionName;
        }
    }

    public void showWorldRank(boolean show) {
        showWorldRank = show;
    }
}
