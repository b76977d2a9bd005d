package app.market.clicks;

import app.winery.BaseWineAdapter;
import result.SearchResultItem;

/**
 * A tapped row of a winery's wine list, once the item is ready (its vintage stored, or loaded):
 * hands the item to the adapter's screen with the length of the list shown.
 */
public final class WineryItemActions implements SearchResultItem.ItemActions {
    public final BaseWineAdapter adapter;
    public final SearchResultItem item;

    public WineryItemActions(BaseWineAdapter adapter, SearchResultItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /** Told by a stored vintage, which needs no loading. */
    @Override
    public final void setEnabled(boolean enabled) {
        onResult(false);
    }

    @Override
    public final void onResult(boolean loaded) {
        adapter.listener.onItemClick(item, adapter.items.size());
    }
}
