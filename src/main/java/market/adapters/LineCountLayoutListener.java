/*
 * One-shot layout listener that checks how many lines the header description took once it is laid
 * out. Four or more lines clamp the text to four; fewer hide the read-more control and drop its
 * click.
 */
package market.adapters;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LineCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WineFactsHeaderSection.WineFactsHolder holder;

    public LineCountLayoutListener(WineFactsHeaderSection.WineFactsHolder wineFactsHolder) {
        this.holder = wineFactsHolder;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener is removed first so the check runs on the first layout pass only, when the
        // line count is known.
        holder.description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            if (holder.description.getLineCount() >= 4) {
                holder.description.setLines(-1);
                holder.description.setMaxLines(4);
            } else {
                holder.readMore.setVisibility(View.GONE);
                holder.readMore.setOnClickListener(null);
            }
        } catch (Exception e) {
        }
    }
}
