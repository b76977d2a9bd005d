/*
 * Shows a checkable chip that can paint a second, smaller chip inside its right end, holding a
 * rating text and an optional round image fetched with Picasso. The inner chip is never added to
 * the view tree: onMeasure widens this chip and sizes and lays out the inner one, and onDraw
 * paints it after moving the canvas. setFacetText appends a formatted count under a grey span.
 * setHighlightText colours given substrings through HTML font tags, in a colour picked from a
 * state list for the current state. toggle flips both chips and recolours the highlights, since
 * that colour follows the checked state.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FilterChip extends Chip {

    private static final String TAG = FilterChip.class.getSimpleName();

    /**
     * Painted by hand in onDraw rather than attached as a child, so it repaints only when this
     * chip is invalidated.
     */
    private final Chip innerChip;
    private final int INNER_CHIP_MARGIN_DP = 3;
    private final int INNER_CHIP_WIDTH_DP = 68;
    /**
     * The pixel sizes below are computed once in the constructor from the dp constants above.
     */
    private final float innerChipWidthPx;
    private final float innerChipMarginPx;
    private final ColorStateList highlightColorList;
    private final int defaultHighlightColor;
    /**
     * Strings last passed to setHighlightText, kept so toggle can recolour them.
     */
    private String[] highlightTexts = null;
    /**
     * The label without the count, and the full text setFacetText last set; comparing the latter
     * with the current text shows whether the label was changed from outside since.
     */
    private CharSequence facetLabel = null;
    private String facetText = null;
    /**
     * Holds every Picasso target created by loadLogo.
     */
    private List<Target> targets = new ArrayList<>();

    public FilterChip(Context context, AttributeSet attrs) {
        super(context, attrs);

        setCheckable(true);
        // Checkable without a check mark; the checked state shows only through the colour state
        // lists.
        setCheckedIcon(null);
        setChipBackgroundColor(getResources().getColorStateList(R.color.filter_chip_background));

        innerChip = new Chip(getContext());
        innerChip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        innerChip.setCheckable(true);
        innerChip.setCheckedIcon(null);
        innerChip.setTextColor(getResources().getColorStateList(R.color.filter_chip_text));
        innerChip.setChipBackgroundColor(getResources().getColorStateList(R.color.filter_inner_chip_background));

        innerChipWidthPx = BaseTextureView.dipToPx(getContext(), INNER_CHIP_WIDTH_DP);
        innerChipMarginPx = BaseTextureView.dipToPx(getContext(), INNER_CHIP_MARGIN_DP);
        defaultHighlightColor = getResources().getColor(R.color.ruby_bold);
        highlightColorList = getResources().getColorStateList(R.color.filter_chip_highlight_text);
    }

    /**
     * The formatted string must contain '(' before ')'. The span greys everything from the first
     * '(' through the first ')' inclusive. The count is added to the label it was last added to,
     * unless the text was changed since.
     */
    public void setFacetText(int facets) {

        int smoke_backdrop = ContextCompat.getColor(getContext(), R.color.smoke_backdrop);
        // Example: the text is "Red" and the format gives "Red (5)". On the next call the text
        // still equals facetText, so "Red" stays the label and the result is "Red (7)" rather than
        // "Red (5) (7)".
        if (facetText == null || !facetText.equals(getText().toString())) {
            facetLabel = getText();
        }
        // The label goes in as a format argument, so it becomes a plain string and any spans on it
        // are lost.
        String text = getContext().getString(R.string.filter_facet_amount, facetLabel, facets);
        facetText = text;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(smoke_backdrop);
        spannableString.setSpan(foregroundColorSpan, text.indexOf('('), text.indexOf(')') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }

    public void setHighlightText(String... args) {
        highlightTexts = args;
        updateHighlightTexts();
    }

    private void updateHighlightTexts() {

        int currentTextColor = highlightColorList.getColorForState(getDrawableState(), defaultHighlightColor);
        // %X prints the ARGB int in hex and substring(2) drops the two alpha digits to leave
        // RRGGBB; for example, 0xFF123456 gives "FF123456" and then "123456".
        String textColor = String.format("%X", currentTextColor).substring(2);

        if (highlightTexts != null) {
            // Built from plain text, so spans already on the chip, such as the grey count span,
            // are replaced by the parsed HTML.
            String rawSpannableText = getText().toString();
            for (String highlightText : highlightTexts) {
                if (highlightText != null) {
                    // Only the first match of each string outside the tags added so far is
                    // wrapped. quote and quoteReplacement make regex metacharacters, '$' and '\'
                    // in the text count as literals.
                    rawSpannableText = rawSpannableText.replaceFirst(Pattern.quote(highlightText) + "(?![^<]*>)",
                            Matcher.quoteReplacement("<font color='#" + textColor + "'>" + highlightText + "</font>"));
                }
            }
            Spanned spannedText = Html.fromHtml(rawSpannableText);
            setText(spannedText);
        }
    }

    /**
     * Shows a fixed icon at once. The load is posted so it runs after layout, when the inner chip
     * has a height to size the image by.
     */
    public void setUserLogo(Uri uri) {
        innerChip.setChipIcon(getResources().getDrawable(R.drawable.ic_you_16dp));
        this.post(() -> loadLogo(uri));
    }

    public void setAvgRating(Float avgRating) {
        // A null rating clears the text. onMeasure and onDraw then skip the inner chip and its
        // extra width, so the chip is measured again.
        innerChip.setText(avgRating != null ? String.valueOf(avgRating) : null);
        requestLayout();
        invalidate();
    }

    public void loadLogo(Uri resourceUri) {

        // Side of the square image, taken from the inner chip's laid-out height.
        final int w = Math.round(innerChip.getHeight());

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Replaces the placeholder icon; the inner chip is not in the view tree, so this
                // chip has to redraw.
                innerChip.setChipIcon(new BitmapDrawable(getResources(), bitmap));
                invalidate();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // Keep a strong reference so the target is not collected before the image arrives
        targets.add(target);

        RequestCreator builder = Picasso.get().load(resourceUri);
        // Crops to a w by w square, then applies the shared transformation from PicassoHelper
        // before the bitmap reaches the target.
        builder.centerCrop();
        builder.resize(w, w);
        builder.transform(PicassoHelper.transparentBorderedCircleTransformation);
        builder.into(target);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with an inner width of 136px and a margin of 6px, a measured width of 200
        // becomes 342.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (innerChip.getText().length() > 0) {
            setMeasuredDimension(
                    Math.round(getMeasuredWidth() + innerChipWidthPx + innerChipMarginPx),
                    getMeasuredHeight());
        }

        // The inner chip gets the fixed inner width and the outer height less one margin above and
        // one below; a 64px tall chip with a 6px margin gives it 52px. It is measured even when it
        // is not drawn.
        final int h = Math.round(getMeasuredHeight() - innerChipMarginPx * 2);
        final int w = Math.round(innerChipWidthPx);

        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        innerChip.measure(widthMeasureSpec2, heightMeasureSpec2);
        // Laid out at the origin; onDraw moves the canvas to place it.
        innerChip.layout(0, 0, w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (innerChip.getText().length() > 0) {
            // Puts the inner chip's right edge one margin in from this chip's right edge and its
            // top one margin down, which centres it vertically given the height set in onMeasure.
            canvas.translate(getWidth() - innerChipWidthPx - innerChipMarginPx, innerChipMarginPx);
            innerChip.draw(canvas);
        }
    }

    /**
     * Keeps the inner chip's checked state in step with this one, then re-runs the highlight so
     * its colour matches the new state.
     */
    @Override
    public void toggle() {
        super.toggle();
        innerChip.toggle();

        updateHighlightTexts();
    }
}
