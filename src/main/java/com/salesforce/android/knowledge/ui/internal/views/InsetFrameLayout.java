/*
 * FrameLayout that asks for window insets to be dispatched again when it is attached to a window,
 * but only while it is set to fit system windows. This way it gets insets even when it is attached
 * after they were last sent out.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public class InsetFrameLayout extends FrameLayout {
    public InsetFrameLayout(Context context) {
        super(context);
    }

    public InsetFrameLayout(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetFrameLayout(Context context,
                            AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Let the view helper handle this view once it is attached
        if (ViewCompat.getFitsSystemWindows(this)) {
            // Without this request, a layout added after the last inset dispatch keeps no insets
            // until some other view asks for them.
            ViewCompat.requestApplyInsets(this);
        }
    }
}
