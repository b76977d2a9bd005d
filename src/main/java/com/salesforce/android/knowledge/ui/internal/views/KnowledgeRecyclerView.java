/*
 * RecyclerView that always schedules one extra layout pass after it is attached to a window.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class KnowledgeRecyclerView extends RecyclerView {
    public KnowledgeRecyclerView(Context context) {
        super(context);
    }

    public KnowledgeRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public KnowledgeRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Request another layout pass right after the view is attached.
        post(new Runnable() {
            @Override
            public void run() {
                // The Runnable goes to the view's message queue, so this request runs after the
                // current attach and layout work is done and not during it.
                requestLayout();
            }
        });
    }
}
