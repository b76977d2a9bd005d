/*
 * Runs once, on the first global layout after being added to the text view's ViewTreeObserver.
 * Only after that layout does the text view have a real line count. When the count is over the
 * limit, a click on expandLayout calls owner.toggleCollapse with the text view and the label, and
 * the label is made visible. At or under the limit, neither view is changed.
 */
package app.reviews;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import analytics.Analytics;

/**
 * Enables expanding the text once it has been laid out with more than five lines.
 */
public final class ExpandableTextListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final EditorNoteBinder owner;
    public final TextView textView;
    public final LinearLayout expandLayout;
    public final TextView moreLabel;

    public ExpandableTextListener(EditorNoteBinder owner, TextView textView, LinearLayout expandLayout, TextView moreLabel)
    {
        this.owner = owner;
        this.textView = textView;
        this.expandLayout = expandLayout;
        this.moreLabel = moreLabel;
    }

    @Override
    public final void onGlobalLayout()
    {
        // The listener removes itself before doing anything else, so later layout passes never
        // rerun the check.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        try
        {
            final int MAX_LINES = 5;
            if (textView.getLineCount() > MAX_LINES)
            {
                expandLayout.setOnClickListener(view -> owner.toggleCollapse(textView, moreLabel));
                moreLabel.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception exception)
        {
            // A failure here is reported to analytics instead of being thrown out of the layout
            // pass.
            Analytics.getInstance().recordException(exception);
        }
    }
}
