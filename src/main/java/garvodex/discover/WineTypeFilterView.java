package garvodex.discover;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.garvodex.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;

import app.adapter.WineTypeAdapter;
import app.locale2.LocaleProvider;
import app.pricing.SessionManager2;
import app.search3.FilterBuilder;
import app.search3.FilterTag;
import app.viewmodel.tasks.SliderChangeHandler;
import io.apptik.widget.MultiSlider;

/**
 * A filter header's price range: a two-thumb slider over the market's stored price range (thumb 0
 * the minimum, thumb 1 the maximum) with the chosen prices shown beside it, and, where the layout
 * holds a wine type list, its wine type chips. A price is handed to the filter listener once its
 * thumb is let go.
 */
public final class WineTypeFilterView {
    public final View view;
    public final MultiSlider slider;
    public final TextView minPriceText;
    public final TextView maxPriceText;
    public final RecyclerView tagList;
    public final View topDivider;
    public final View bottomDivider;
    /** The wine type list's container; null without a list. */
    public View filterContainer;
    /** The wine type chips, none selected at first; null when the layout has no wine type list. */
    public WineTypeAdapter adapter;
    public PriceRange priceRange;
    public float minPrice;
    public float maxPrice;
    public FilterListener filterListener;

    public interface FilterListener {
        void onPriceMinSelected(float price);

        void onPriceMaxSelected(float price);
    }

    public WineTypeFilterView(View view) {
        this.view = view;
        this.slider = (MultiSlider) view.findViewById(R.id.price_range_seek_bar);
        this.minPriceText = (TextView) view.findViewById(R.id.price_range_min_value);
        this.maxPriceText = (TextView) view.findViewById(R.id.price_range_max_value);
        this.tagList = (RecyclerView) view.findViewById(R.id.recycler_view_wine_type);
        this.topDivider = view.findViewById(R.id.divider);
        this.bottomDivider = view.findViewById(R.id.bottom_divider);
        if (tagList != null) {
            filterContainer = (View) tagList.getParent();
            ArrayList<FilterTag> tags = new ArrayList<>();
            for (WineType wineType : new WineType[]{WineType.RED, WineType.WHITE, WineType.SPARKLING,
                    WineType.ROSE, WineType.DESSERT, WineType.FORTIFIED}) {
                tags.add(new FilterTag(wineType));
            }
            adapter = new WineTypeAdapter(tags);
        }
    }

    /** The same as bindSearch; null places the thumbs at the price range's defaults. */
    public void bind(GarvoDexSearch search) {
        bindSearch(search);
    }

    /**
     * Places the thumbs at the search's price range when it has both bounds, else at the stored
     * price range's defaults. Without a stored price range the slider keeps its layout state.
     */
    public void bindSearch(GarvoDexSearch search) {
        priceRange = FilterBuilder.getStoredPriceRange(false);
        if (priceRange == null || slider == null) {
            return;
        }
        minPrice = (float) priceRange.defaults.minimum;
        maxPrice = (float) priceRange.defaults.maximum;
        if (search != null && search.getPrice_range_minimum() != null && search.getPrice_range_maximum() != null) {
            minPrice = search.getPrice_range_minimum();
            maxPrice = search.getPrice_range_maximum();
        }
        slider.setOnThumbValueChangeListener(null);
        slider.setOnTrackingChangeListener(null);
        slider.setMin((int) priceRange.price_range.minimum, true, true);
        slider.setMax((int) priceRange.price_range.maximum, true, true);
        slider.getThumb(0).setValue(SessionManager2.priceToSliderValue(priceRange, minPrice));
        slider.getThumb(1).setValue(SessionManager2.priceToSliderValue(priceRange, maxPrice));
        onThumbValueChanged(slider, slider.getThumb(0), slider.getThumb(0).getValue(), false);
        onThumbValueChanged(slider, slider.getThumb(1), slider.getThumb(1).getValue(), false);
        slider.setOnThumbValueChangeListener(new SliderChangeHandler(this));
        slider.setOnTrackingChangeListener(new MultiSlider.OnTrackingChangeListener() {
            @Override
            public void onStartTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int value) {
            }

            @Override
            public void onStopTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int value) {
                onThumbValueChanged(multiSlider, thumb, value, true);
            }
        });
    }

    /**
     * Shows the thumb's price (rounded to whole units) and keeps it as the minimum or maximum;
     * when selected (the thumb was let go) the price goes to the filter listener.
     */
    public void onThumbValueChanged(MultiSlider slider, MultiSlider.Thumb thumb, int value, boolean selected) {
        if (priceRange == null) {
            return;
        }
        float price = SessionManager2.priceAt(priceRange, value);
        String text = SessionManager2.formatPrice(Math.round(price), priceRange.currency,
                LocaleProvider.getInstance().getLocale(), priceRange);
        if (thumb == slider.getThumb(0)) {
            minPrice = price;
            if (minPriceText != null) {
                minPriceText.setText(text);
            }
            if (selected && filterListener != null) {
                filterListener.onPriceMinSelected(price);
            }
        } else {
            maxPrice = price;
            if (maxPriceText != null) {
                maxPriceText.setText(text);
            }
            if (selected && filterListener != null) {
                filterListener.onPriceMaxSelected(price);
            }
        }
    }
}
