/*
 * A vertical list layout whose scrolling can be switched off with scrollEnabled. It ignores any
 * exception thrown while adding a child view and turns off predictive item animations.
 */
package com.soltator.winedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLockableLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    /**
     * The attribute-set constructor ignores the attributes, orientation and reverse-layout
     * arguments and uses the plain context defaults.
     */
    public ScrollLockableLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        this(context);
    }

    @Override
    public final void addView(View view) {
        try {
            super.addView(view);
        } catch (Exception unused) {
        }
    }

    @Override
    public final boolean canScrollVertically() {
        // Both the flag and the parent's orientation check must allow vertical scrolling.
        return this.scrollEnabled && super.canScrollVertically();
    }

    public ScrollLockableLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void addView(View view, int i) {
        try {
            super.addView(view, i);
        } catch (Exception unused) {
        }
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
