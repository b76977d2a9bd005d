/*
 * Box-mode adapter that shows a fixed list of vintages. Every row, the footer included, uses a
 * WineHolder cell. Item clicks go to MarketClickHandler and footer clicks to WineryClickHandler
 * type 0. The nested ClickListener is the interface the hosting activity must implement for
 * BaseWineAdapter.
 */
package app.winery;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.market.clicks.MarketClickHandler;
import result.SearchResultItem;

public final class VintageBoxAdapter extends BaseWineAdapter {

    public VintageBoxAdapter(AppCompatActivity activity, List<SearchResultItem> vintages) {
        super(activity, true);
        // The list passed in becomes the adapter's item list directly.
        this.items = vintages;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer row also gets a WineHolder here, unlike the add-wine holders in the base
        // adapter. Its bind is never called, because the base onBindViewHolder only binds type 0.
        RecyclerView.ViewHolder holder = new WineHolder(parent);
        if (viewType == 0) {
            holder.itemView.setOnClickListener(new MarketClickHandler(4, this, holder));
        } else {
            holder.itemView.setOnClickListener(new WineryClickHandler(this, 0));
        }
        return holder;
    }

    /**
     * Receives item and footer clicks.
     */
    public interface ClickListener {
        /**
         * size is the length of the list shown (tracked as "List length").
         */
        void onItemClick(SearchResultItem searchResultItem, int size);

        /**
         * Reached through WineryClickHandler type 0 when the footer row is tapped.
         */
        void onFooterClick();
    }
}
