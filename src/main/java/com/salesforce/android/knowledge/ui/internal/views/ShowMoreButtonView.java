/*
 * Text view used as a button that dims to half opacity on press and returns to full opacity on
 * release or cancel, each fade lasting 100 ms. The event is then passed on, so normal click
 * handling still runs.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

public class ShowMoreButtonView extends SalesforceTextView {
    public ShowMoreButtonView(final Context context) {
        super(context);
    }

    public ShowMoreButtonView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreButtonView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animate().alpha(0.5f).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            animate().alpha(1f).setDuration(100).start();
        }

        // The superclass decides whether the event is consumed, so the fade never changes click
        // behaviour.
        return super.onTouchEvent(event);
    }
}
