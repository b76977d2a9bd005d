/*
 * One-shot layout listener that caps the summary at the lines the title leaves free out of three
 * shared lines. It then removes itself from the title.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.view.View;
import android.widget.TextView;

import app.model.Titled;

public final class SummaryLayoutListener implements View.OnLayoutChangeListener {
    // Lines shared by the title and the summary
    private static final int CONTENT_MAX_LINES = 3;

    public final TextView summary;
    public final TextView title;
    public final Titled content;

    public SummaryLayoutListener(TextView summary, TextView title, Titled content) {
        this.summary = summary;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The title is used without a null check, since ArticleItemView only attaches this
        // listener when its title exists.
        if (summary != null) {
            // The summary always gets at least one line. For example, a 1-line title gives 3 - 1 =
            // 2, a 3-line title gives max(1, 0) = 1, and a 4-line title also gives 1.
            int maxLinesOfSummary = Math.max(1, CONTENT_MAX_LINES - title.getLineCount());
            summary.setMaxLines(maxLinesOfSummary);
            // The description is set again after the limit changes, so the summary is laid out
            // with the new maximum.
            summary.setText(content.getDescription());
        }
        // The listener is removed even when the summary is null, so it runs only once per attach.
        title.removeOnLayoutChangeListener(this);
    }
}
