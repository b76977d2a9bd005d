/*
 * Shows search filters as chips in a RecyclerView and labels each one by resolving its stored
 * value through a local DAO, a Locale lookup or a string resource, depending on its FilterType.
 * Besides the live items list it keeps itemsByPosition, a position-indexed snapshot of a reference
 * order. updateItems either makes a new list the reference or reorders the incoming list toward
 * the snapshot, then sends range notifications. Clicks go through ClickHandler, and selection is
 * shown by swapping text colour and background.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.FilterCategory;
import app.core.DatabaseHelper;
import app.listeners.ClickHandler;
import app.locale2.LocaleProvider;
import app.reviews.translate.WineTypeFormatter;
import app.search.filters.FilterType;
import app.search2.FilterItem;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.AbstractList;
import java.util.List;
import java.util.Locale;

public class FilterChipBaseAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final FilterPickerListener listener;
    /**
     * Snapshot of the reference order keyed by position; keys run from 0 to n-1 because each
     * append uses the current size as its key.
     */
    public final SparseArray<FilterItem> itemsByPosition = new SparseArray<>();
    public List<FilterItem> items;

    public FilterChipBaseAdapter(FragmentActivity fragmentActivity, AbstractList abstractList, FilterPickerListener filterPickerListener) {
        this.activity = fragmentActivity;
        this.items = abstractList;
        this.listener = filterPickerListener;
        // The list passed at construction becomes the first reference order.
        indexItemsByPosition(abstractList);
    }

    /**
     * Falls back to the error string when the item is null, its value is null or the literal text
     * "null", its category is null, or its category's lookup finds nothing. Categories looked up
     * by id parse value with Long.valueOf, which throws NumberFormatException on non-numeric text
     * instead of falling back.
     */
    public static String getFilterLabel(FilterItem item, Resources resources) {
        String language;
        if (item != null && !"null".equals(item.value) && item.value != null) {
            FilterType category = item.category;
            if (category != null) {
                // Case labels are the declaration positions of FilterType
                switch (category.ordinal()) {
                    case 2:
                        Grape grape = DatabaseHelper.getGrapeDao2().load(Long.valueOf(item.value));
                        if (grape != null && grape.getName() != null) {
                            return grape.getName();
                        }
                        break;
                    case 6:
                        Region region = DatabaseHelper.getRegionDao2().load(Long.valueOf(item.value));
                        if (region != null && region.getName() != null) {
                            return region.getName();
                        }
                        break;
                    case 5:
                        WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(Long.valueOf(item.value));
                        if (wineStyle != null && wineStyle.getName() != null) {
                            return wineStyle.getName();
                        }
                        break;
                    case 0:
                        Place place = DatabaseHelper.getPlaceDao2().load(Long.valueOf(item.value));
                        if (place != null && place.getName() != null) {
                            return place.getName();
                        }
                        break;
                    case 10:
                        return resources.getString(R.string.filter_wsa);
                    case 1:
                        // The provider's language only forms part of the Locale;
                        // getDisplayCountry() with no argument renders the name in the device's
                        // default locale, e.g. value "IT" gives "Italy" on an English device, and
                        // an empty result falls through to the error string.
                        String displayCountry = new Locale(LocaleProvider.getInstance().getLanguage(), item.value).getDisplayCountry();
                        if (!TextUtils.isEmpty(displayCountry)) {
                            return displayCountry;
                        }
                        break;
                    case 11:
                        language = resources.getString(R.string.filter_wsa);
                        // Example: value "X" gives the filter_wsa string, a space, then "X".
                        return language + " " + item.value;
                    case 3:
                        Food food = DatabaseHelper.getFoodDao2().load(Long.valueOf(item.value));
                        if (food != null && food.getName() != null) {
                            return food.getName();
                        }
                        break;
                    case 4:
                        WineType wineType = DatabaseHelper.getWineTypeDao2().load(Long.valueOf(item.value));
                        if (wineType != null && wineType.getId() != null) {
                            // The DAO row's id is mapped to the othermodels WineType before
                            // formatting, so the label comes from WineTypeFormatter and not from a
                            // stored name.
                            return WineTypeFormatter.formatWineType(com.soltator.databasemanager.othermodels.WineType.get(wineType.getId().intValue()), resources);
                        }
                        break;
                    case 8:
                        // Building this label also changes the item, setting its filterGroup to
                        // TASTE.
                        item.filterGroup = FilterCategory.TASTE;
                        String str2 = item.value;
                        if (str2 != null) {
                            return str2;
                        }
                        break;
                    case 7:
                        Volume volume = DatabaseHelper.getVolumeDao2().load(Long.valueOf(item.value));
                        if (volume != null && volume.getName() != null) {
                            return volume.getName();
                        }
                        break;
                    case 9:
                        String str = item.value;
                        if (str != null) {
                            return str;
                        }
                        break;
                    case 12:
                        return resources.getString(R.string.filter_natural);
                    default:
                        break;
                }
            }
        }
        return resources.getString(R.string.error);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Overridable so that subclasses can supply another chip layout; it must still contain
     * container, image_view_left and title for FilterViewHolder.
     */
    public int getLayoutId() {
        return R.layout.search_filter_item;
    }

    /**
     * Reorders list in place, visiting snapshot positions in ascending order and moving each
     * snapshot item found in list to that index; matching uses contains and indexOf, so
     * FilterItem.equals decides. Example: snapshot [A,B,C] and list [C,A,D]: position 0 moves A to
     * the front giving [A,C,D], B is absent, and position 2 moves C from index 1 giving [A,D,C].
     */
    public final synchronized void reorderByPositions(List<FilterItem> list) {
        if (this.itemsByPosition.size() > 0) {
            for (int i = 0; i < this.itemsByPosition.size(); i++) {
                FilterItem filterItem = this.itemsByPosition.get(i);
                // Positions at or beyond the list's size are skipped, so a shorter list never gets
                // an add at an index out of range.
                if (filterItem != null && i < list.size() && list.contains(filterItem) && list.indexOf(filterItem) != i) {
                    FilterItem filterItem2 = list.get(list.indexOf(filterItem));
                    list.remove(filterItem2);
                    list.add(i, filterItem2);
                }
            }
        }
    }

    /**
     * Rebuilds the snapshot in the list's order; the list itself is not stored here.
     */
    public final synchronized void indexItemsByPosition(List<FilterItem> list) {
        this.itemsByPosition.clear();
        for (FilterItem filterItem : list) {
            this.itemsByPosition.append(this.itemsByPosition.size(), filterItem);
        }
    }

    /**
     * When filterChanged is true the new list becomes the reference order. Otherwise the list is reordered to
     * match the stored order, and the reference is kept.
     */
    public final synchronized void updateItems(List<FilterItem> list, boolean filterChanged) {
        // The old count is taken before items is replaced, and a null items counts as zero.
        // Example: growing from 2 to 4 items sends inserted(2, 2), then changed(0, 2).
        int i;

        if (this.items != null) {
            i = this.items.size();
        } else {
            i = 0;
        }
        if (filterChanged) {
            indexItemsByPosition(list);
        } else {
            reorderByPositions(list);
        }
        // items now refers to the caller's list, which reorderByPositions may just have reordered
        // in place.
        this.items = list;
        if (i > list.size()) {
            notifyItemRangeRemoved(list.size(), i - list.size());
        } else if (list.size() > i) {
            notifyItemRangeInserted(i, list.size() - i);
        }
        if (i > 0) {
            notifyItemRangeChanged(0, i);
        }
    }

    /**
     * Selected chips get glass_bright text on the selected background; all others get smoke text
     * on the plain background.
     */
    public void applySelectionStyle(FilterViewHolder filterViewHolder, FilterItem filterItem) {
        if (filterItem.isSelected) {
            filterViewHolder.title.setTextColor(ContextCompat.getColor(this.activity, R.color.glass_bright));
            filterViewHolder.title.setBackgroundResource(R.drawable.search_filter_item_selected_background);
            return;
        }
        filterViewHolder.title.setTextColor(ContextCompat.getColor(this.activity, R.color.smoke));
        filterViewHolder.title.setBackgroundResource(R.drawable.search_filter_item_background);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        FilterItem filterItem = this.items.get(i);
        filterViewHolder.title.setText(getFilterLabel(filterItem, this.activity.getResources()));
        // A new listener is built on each bind, so it always carries the item and holder bound at
        // this moment.
        filterViewHolder.title.setOnClickListener(new ClickHandler(1, this, filterItem, filterViewHolder));
        applySelectionStyle(filterViewHolder, filterItem);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new FilterViewHolder(LayoutInflater.from(this.activity).inflate(getLayoutId(), viewGroup, false));
    }

    public interface FilterPickerListener {
        void onFilterClicked(FilterItem filterItem);

        void onFiltersChanged(List<FilterItem> list);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final ImageView imageLeft;
        public final SpannableTextView title;

        public FilterViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.imageLeft = (ImageView) view.findViewById(R.id.image_view_left);
            this.title = (SpannableTextView) view.findViewById(R.id.title);
        }
    }
}
