/*
 * RecyclerView adapter for a list of SearchResultItem rows. When hasLabelScan is set, one trailing
 * footer row is added after them. Item rows are view type 0 and the footer is type 1. boxMode
 * picks grid-style holders sized to half the screen or horizontal list holders. Item clicks go to
 * MarketClickHandler. Footer clicks go to WineryClickHandler type 0, which calls the activity's
 * VintageBoxAdapter.ClickListener.onFooterClick. Subclasses change rows by overriding
 * createItemHolder, onCreateViewHolder and the count and type methods.
 */
package app.winery;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.usercorrections.R;

import java.util.Collections;
import java.util.List;

import app.market.clicks.MarketClickHandler;
import result.SearchResultItem;

public class BaseWineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final VintageBoxAdapter.ClickListener listener;
    public final boolean boxMode;
    /**
     * Whether the user vintage being corrected has a label scan; only then the add-wine footer row
     * shows.
     */
    public boolean hasLabelScan;
    /**
     * VintageBoxAdapter replaces this with the list passed to its constructor.
     */
    public List<SearchResultItem> items = Collections.emptyList();

    /**
     * Throws IllegalArgumentException unless the activity implements
     * VintageBoxAdapter.ClickListener. Because of this check, later click handling can call
     * listener without checking it.
     */
    public BaseWineAdapter(AppCompatActivity activity, boolean boxMode) {
        if (!(activity instanceof VintageBoxAdapter.ClickListener))
            throw new IllegalArgumentException("activity must implement VintageBoxAdapter.ClickListener");
        this.listener = (VintageBoxAdapter.ClickListener) activity;
        this.boxMode = boxMode;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The footer takes one extra position. For example, 3 items with a label scan give a count
        // of 4, and position 3 is the footer.
        if (hasLabelScan)
            return items.size() + 1;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position inside the list is an item. The first position past the end is the
        // footer.
        if (position < items.size())
            return 0;
        return 1;
    }

    /**
     * Appends the new results and reports only the inserted range, which starts at the old size.
     * For example, 5 existing items plus 3 new ones notify positions 5 to 7. A null argument
     * changes nothing.
     */
    public void addItems(List<SearchResultItem> items) {
        final int oldSize = this.items.size();
        if (items != null) {
            // The current list is changed in place, so it must accept additions.
            this.items.addAll(items);
            notifyItemRangeInserted(oldSize, items.size());
        }
    }

    /**
     * Box mode uses WineHolder cells and list mode uses VintageHorizontalHolder rows. Subclasses
     * override this to supply their own holders.
     */
    public BaseWineHolder createItemHolder(ViewGroup parent) {
        if (boxMode) {
            return new WineHolder(parent);
        } else {
            return new VintageHorizontalHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have no data to bind.
        if (getItemViewType(position) == 0) {
            ((BaseWineHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            viewHolder = createItemHolder(parent);
        } else {
            viewHolder = boxMode ? new AddWineBoxHolder(parent) : new AddWineItemHolder(parent);
        }
        // In box mode every cell, footer included, gets half of the available width minus 40dp,
        // and its height is the width times a fixed factor. For example, a 1080px-wide phone at
        // density 3 has 120px of padding, giving a width of (1080 - 120) / 2 = 480 and a height of
        // 646.
        if (boxMode) {
            final ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
            final DisplayMetrics dm = new DisplayMetrics();
            // The padding is converted with the system display density, not the activity's
            // resources.
            float padding = 40 * Resources.getSystem().getDisplayMetrics().density;
            // Tablets measure against the scrollview_width dimension instead of the full display
            // width.
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                int widthPx = activity.getResources().getDimensionPixelSize(R.dimen.scrollview_width);
                params.width = (int) ((widthPx - padding) / 2.0);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                params.width = (int) ((dm.widthPixels - padding) / 2.0);
            }
            params.height = (int) (params.width * 1.3478260869565217);
        }
        if (viewType == 0) {
            // Item rows pass this adapter and the holder to MarketClickHandler with code 4. The
            // footer's handler calls listener.onFooterClick.
            viewHolder.itemView.setOnClickListener(new MarketClickHandler(4, this, viewHolder));
        } else {
            viewHolder.itemView.setOnClickListener(new WineryClickHandler(this, 0));
        }
        return viewHolder;
    }
}
