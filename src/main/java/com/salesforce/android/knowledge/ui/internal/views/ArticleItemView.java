/*
 * Fills a list row with a Titled item's title and description and an optional thumbnail, looking
 * up each child view by id and skipping any the inflated layout lacks. When a title view exists, a
 * SummaryLayoutListener is attached, and after the title's next layout it sets the summary's line
 * limit from the title's line count. Every click listener set on the row is first wrapped in a
 * ClickListenerWrapper.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.salesforce.android.knowledge.ui.R;

import clicks.ClickListenerWrapper;

import app.model.Titled;

public class ArticleItemView extends RelativeLayout {
    public ArticleItemView(Context context) {
        super(context);
    }

    public ArticleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child views are looked up again on each call, so this works on recycled rows. The
     * content must not be null whenever a title or summary view is present.
     */
    public void setArticleContent(Titled content, Drawable thumbnail) {
        TextView title = findViewById(R.id.knowledge_article_item_title);
        TextView summary = findViewById(R.id.knowledge_article_item_summary);
        ImageView thumbnailView = findViewById(R.id.knowledge_article_item_thumbnail);
        if (title != null) {
            title.setText(content.getTitle());
            // Give the summary the lines the title leaves free
            title.addOnLayoutChangeListener(new SummaryLayoutListener(summary, title, content));
        }
        if (summary != null) {
            summary.setText(content.getDescription());
        }
        if (thumbnailView != null) {
            // A null thumbnail sets the image to GONE, so the text can take its width. Any
            // thumbnail makes it VISIBLE again.
            thumbnailView.setVisibility((thumbnail == null ? GONE : VISIBLE));
            thumbnailView.setImageDrawable(thumbnail);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // A null listener is still wrapped, so the row gets a non-null wrapper in either case.
        l = new ClickListenerWrapper(getContext(), l);
        super.setOnClickListener(l);
    }
}
