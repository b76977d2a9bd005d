/*
 * Binds popular search items to cards that show an image, a title, a minimum-rating line and a
 * price range, and gives each bound card a click listener for its item. spanCount and
 * lastClickedPosition are not used for binding; the click listener reads them to choose and fill
 * its analytics event. A null items list shows as an empty list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

import models.PopularSearchItem;

import app.pricing.SessionManager2;

import app.search3.FilterBuilder;

import app.locale2.LocaleProvider;

import java.util.List;

public final class PopularSearchAdapter extends RecyclerView.Adapter {
    /**
     * Starts null; the click listener sends it as the band position.
     */
    public Integer lastClickedPosition;
    public int spanCount;
    public boolean showRating = true;
    public List<PopularSearchItem> items;

    public PopularSearchAdapter(List list) {
        this.items = list;
        this.spanCount = 2;
        this.lastClickedPosition = null;
    }

    @Override
    public final int getItemCount() {
        List<PopularSearchItem> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PopularSearchViewHolder popularSearchViewHolder = (PopularSearchViewHolder) viewHolder;
        PopularSearchItem popularSearchItem = this.items.get(i);
        popularSearchViewHolder.image.setImageResource(popularSearchItem.imageRes);
        popularSearchViewHolder.name.setText(popularSearchItem.titleRes);
        int i2 = R.string.average_rating_above;
        // The rating line is empty when the search has no average rating; otherwise the string
        // resource is formatted with that rating.
        String string = popularSearchItem.search.getAverage_rating() != null ? popularSearchViewHolder.itemView.getContext().getString(i2, new Object[]{popularSearchItem.search.getAverage_rating()}) : "";
        // The rating view is hidden but still takes space, so card heights stay
        // equal when showRating is false.
        popularSearchViewHolder.averageRating.setVisibility(View.INVISIBLE);
        if (this.showRating) {
            popularSearchViewHolder.averageRating.setVisibility(View.VISIBLE);
            popularSearchViewHolder.averageRating.setText(string);
        }
        String str = "";
        // The price range needs a currency and both bounds; if any is missing, the text is set to
        // empty, which also clears a recycled card. Both bounds are formatted with the same
        // currency, locale and stored price-range setting and joined with " - ".
        if (!(popularSearchItem.search.getCurrency() == null || popularSearchItem.search.getPrice_range_minimum() == null || popularSearchItem.search.getPrice_range_maximum() == null)) {
            str = SessionManager2.formatPrice(popularSearchItem.search.getPrice_range_minimum().floatValue(), popularSearchItem.search.getCurrency(), LocaleProvider.getInstance().getLocale(), FilterBuilder.getStoredPriceRange(false)) + " - " + SessionManager2.formatPrice(popularSearchItem.search.getPrice_range_maximum().floatValue(), popularSearchItem.search.getCurrency(), LocaleProvider.getInstance().getLocale(), FilterBuilder.getStoredPriceRange(false));
        }
        popularSearchViewHolder.price.setText(str);
        // A new listener is set on each bind, so it always carries the item now shown in this
        // card.
        popularSearchViewHolder.itemView.setOnClickListener(new PopularSearchClickListener(this, popularSearchItem, popularSearchViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PopularSearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popular_search, viewGroup, false));
    }

    public static final class PopularSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView averageRating;
        public TextView name;
        public TextView price;

        public PopularSearchViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.name = (TextView) view.findViewById(R.id.name);
            this.price = (TextView) view.findViewById(R.id.price);
            this.averageRating = (TextView) view.findViewById(R.id.average_rating);
        }
    }
}
