/*
 * Binds a list of checkable filter rows into a multi-type RecyclerView adapter and switches
 * between two alternative item lists. The items field points at either firstItems or secondItems.
 * setShowingSecond swaps it, carries checked flags across by matching keys and asks the adapter to
 * redraw. getCount decides how many rows of the current list are shown, following the collapsible
 * and expanded flags, and bindViewHolder draws each row's label, optional count, icon and divider.
 * Each created holder gets a row click listener that refers back to this binder.
 */
package app.filter.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.media.ViewHelper;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.RowClickListener;

import app.cards.FilterKey;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.TextUtilities;

import ui.FilterConstants;
import app.ui.FilterItem;

import soltator.web.app.R;

public final class FilterBinder extends DataBinder {
    /**
     * Both lists are kept for the binder's lifetime; items aliases one of them, so edits made
     * through items land in that list.
     */
    public final List<FilterItem> firstItems;
    public final List<FilterItem> secondItems;
    public final MultiTypeRecyclerAdapter host;
    public boolean showingSecond;
    public boolean collapsible;
    public boolean expanded;
    public List<FilterItem> items;
    /**
     * Row icon height in dp when set; null lets the icon wrap its content.
     */
    public Integer itemHeight;
    public FilterKey sorter;

    public FilterBinder(MultiTypeRecyclerAdapter host, ArrayList<FilterItem> firstItems, ArrayList<FilterItem> secondItems, boolean collapsible, FilterKey sorter, boolean showingSecond) {
        super(host);
        this.host = host;
        this.firstItems = firstItems;
        items = firstItems;
        this.secondItems = secondItems;
        this.collapsible = collapsible;
        this.sorter = sorter;
        // The field starts false and items already points at firstItems, so passing false does
        // nothing here, while passing true swaps to secondItems and copies the checks over.
        setShowingSecond(showingSecond);
    }

    /**
     * Copies checked from each source item to the first target item with an equal key; target
     * items with no match keep their flag, and a null source key throws.
     */
    public static void copyCheckedState(List<FilterItem> source, List<FilterItem> target) {
        for (FilterItem item : source) {
            for (FilterItem newItem : target)
                if (item.key.equals(newItem.key)) {
                    newItem.checked = item.checked;
                    break;
                }
        }
    }

    public void setShowingSecond(boolean showingSecond) {
        // Returning early avoids a redundant copy and a full adapter refresh.
        if (this.showingSecond == showingSecond) return;

        this.showingSecond = showingSecond;

        if (showingSecond) {
            items = secondItems;
            copyCheckedState(firstItems, items);
        } else {
            items = firstItems;
            copyCheckedState(secondItems, items);
        }
        notifyAdapterDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder h = (FilterViewHolder) holder;
        FilterItem item = items.get(position);

        h.divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

        if (item.count > 0) {
            // A positive count is shown after the label in the smoke_backdrop colour as HTML,
            // rendering like label (3); a zero or negative count shows the bare label.
            String text = item.label + " <font color=" + TextUtilities.getHexString(h.itemView.getContext(), R.color.smoke_backdrop) + ">(" + item.count + ")</font>";
            h.label.setText(Html.fromHtml(text));
        } else {
            h.label.setText(item.label);
        }

        Drawable iconDrawable = item.iconDrawable;
        // A drawable wins over a resource id; with neither, the icon is cleared.
        if (iconDrawable != null) h.icon.setImageDrawable(iconDrawable);
        else if (item.iconResId != null) h.icon.setImageResource(item.iconResId);
        else h.icon.setImageDrawable(null);

        // Use the fixed item height for the icon when one is set.
        h.icon.getLayoutParams().height = itemHeight != null ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, h.itemView.getContext().getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;

        h.label.setChecked(item.checked);
    }

    @Override
    public int getCount() {
        // Collapsed lists show at most the collapsed limit of rows; non-collapsible lists show all.
        if (expanded || !collapsible) return items.size();
        int collapsedLimit = FilterConstants.COLLAPSED_LIMIT;
        return Math.min(items.size(), collapsedLimit);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = new FilterViewHolder(ViewHelper.inflate(parent, R.layout.binder_element, parent, false));
        // The listener is attached once per created holder, not on each bind.
        holder.itemView.setOnClickListener(new RowClickListener(7, this, holder));
        return holder;
    }

    /**
     * Items in the list.
     */
    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView label;
        public final ImageView icon;
        public final View divider;

        public FilterViewHolder(View v) {
            super(v);
            label = (CheckedTextView) v.findViewById(android.R.id.text1);
            icon = (ImageView) v.findViewById(com.facebook.R.id.icon);
            divider = v.findViewById(R.id.divider);
        }
    }
}
