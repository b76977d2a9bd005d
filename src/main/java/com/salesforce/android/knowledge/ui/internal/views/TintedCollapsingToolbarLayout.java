/*
 * CollapsingToolbarLayout that applies a font from its XML attributes to the expanded and
 * collapsed titles, and recolours the first direct-child Toolbar's icons when the scrims show or
 * hide. The toolbar is searched for lazily during measure and draw and kept once found.
 * setScrimsShown either tints right away through setToolbarTint or runs a reusable ValueAnimator
 * from tintColor to the target colour. That animator's updates go to a TintUpdateListener bound to
 * this layout. tintColor is the shared record of the last tint applied.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.salesforce.android.knowledge.ui.R;

import androidx.core.content.ContextCompat;

import app.text.FontHelper;

import tinting.TintUpdateListener;

public class TintedCollapsingToolbarLayout extends CollapsingToolbarLayout {

    // White with zero alpha until the first tint is applied
    public int tintColor = 0xFFFFFF;

    /**
     * Stays null until a Toolbar child is found. If none is found, each measure and draw searches
     * again.
     */
    public Toolbar toolbar;

    /**
     * Created on the first animated scrim change and reused after that.
     */
    public ValueAnimator tintAnimator;

    public TintedCollapsingToolbarLayout(Context context,
                                         AttributeSet attrs) {
        // Passes 0 as defStyle, so only the attributes and theme style the view.
        this(context, attrs, 0);
    }

    public TintedCollapsingToolbarLayout(Context context,
                                         AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        // FontHelper reads the font from the same attributes. Its typeface is used for both title
        // states, and its style is applied to any title already set.
        final FontHelper fontHelper = new FontHelper(context, attrs);
        setExpandedTitleTypeface(fontHelper.typeface);
        setCollapsedTitleTypeface(fontHelper.typeface);
        setTitle(fontHelper.applyStyle(getTitle()));
    }

    /**
     * Only direct children are checked, and the search stops at the first Toolbar, so a nested or
     * second Toolbar is never tinted.
     */
    public final void findToolbar() {
        if (toolbar == null) {
            Toolbar foundToolbar = null;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                if (v instanceof Toolbar) {
                    foundToolbar = (Toolbar) v;
                    break;
                }
            }
            toolbar = foundToolbar;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        findToolbar();
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure usually comes before the first draw, so the toolbar is found before any scrim
        // change that happens after layout.
        findToolbar();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);

        // When the scrims are shown the icons take the toolbar inverted colour, and when they are
        // hidden they take the brand primary inverted colour.
        int finalTintColor = ContextCompat.getColor(getContext(),
                shown ? R.color.salesforce_toolbar_inverted : R.color.salesforce_brand_primary_inverted);
        if (animate) {
            if (tintAnimator == null) {
                tintAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), tintColor, finalTintColor);
                tintAnimator.setDuration(600);
                tintAnimator.addUpdateListener(new TintUpdateListener(this));
            } else if (tintAnimator.isRunning()) {
                tintAnimator.cancel();
            }
            // The run goes from tintColor, the last colour stored by setToolbarTint, to the new
            // target over 600 ms.
            tintAnimator.setIntValues(tintColor, finalTintColor);
            tintAnimator.start();
        } else {
            // The tint is applied at once, which also updates tintColor for the next animated
            // change.
            setToolbarTint(finalTintColor);
        }
    }

    /**
     * If no toolbar has been found yet, nothing changes, not even tintColor. A scrim change before
     * the first measure is therefore lost.
     */
    public void setToolbarTint(int tintColor) {
        if (toolbar != null) {
            this.tintColor = tintColor;

            final Drawable navIcon = toolbar.getNavigationIcon();
            if (navIcon != null) {
                // mutate() gives this icon its own state, so other users of the same drawable
                // resource are not tinted. SRC_IN keeps the icon's shape and replaces its colour.
                navIcon.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }

            final Menu menu = toolbar.getMenu();
            // Every menu item with an icon is tinted. Items without an icon are skipped.
            for (int i = 0; i < menu.size(); i++) {
                final Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    icon.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
