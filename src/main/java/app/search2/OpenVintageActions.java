package app.search2;

import app.util2.AnalyticsSource;
import app.util2.UserVintageHelper;
import app.util2.VintageDetailsIntentBuilder;
import result.SearchResultItem;

/**
 * A tapped search row, once its vintage is stored (or its loading ended): opens the vintage
 * screen, with the row's wine image for the transition and the user's own wine of that vintage,
 * as the explorer's results open it.
 */
public final class OpenVintageActions implements SearchResultItem.ItemActions {
    public final BasicSearchAdapter adapter;
    public final SearchResultItem item;
    public final SearchViewHolder holder;

    public OpenVintageActions(BasicSearchAdapter adapter, SearchResultItem item, SearchViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    /** Told by a stored vintage, which needs no loading. */
    @Override
    public final void setEnabled(boolean enabled) {
        onResult(false);
    }

    @Override
    public final void onResult(boolean loaded) {
        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(adapter.activity);
        builder.setVintageId(item.getId());
        builder.setUserVintage(UserVintageHelper.findByVintageId(item.getId()));
        builder.sharedView = holder.wineImage;
        builder.fromScreen = AnalyticsSource.GLOBAL_SEARCH;
        builder.start();
    }
}
