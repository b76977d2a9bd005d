/*
 * Turns a tap on one filter option into an action chosen by the option's type code. It either
 * selects a single wine type, food or wine style on the FilterSelector, or it opens explore
 * results for the pairing or style category.
 */
package app.garvodex.ui;

import android.view.View;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;

import sections.FilterTabs;

import app.cards.FilterCategory;
import app.cards.MainFilter;
import codes.FieldTypeCodes;
import app.util2.ExploreFilters;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterTabs.FilterSelector filterHolder;
    public final FilterTabs.FilterOption filterItem;

    public FilterClickListener(FilterTabs.FilterSelector filterSelector, FilterTabs.FilterOption filterOption) {
        this.filterHolder = filterSelector;
        this.filterItem = filterOption;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<Long> ids;
        ArrayList<WineType> types;
        // Codes 0 to 4 lead to type, food, pairing list, style and style list in that order; any
        // other result does nothing.
        switch (FieldTypeCodes.ordinal(this.filterItem.type)) {
            case 0:
                // The option's value must be a WineType for code 0, a Food for code 1 and a
                // WineStyle for code 3, or the cast throws.
                types = new ArrayList<>(1);
                types.add((WineType) this.filterItem.value);
                // select takes types, food ids, style ids and the main filter in that order; only
                // the slot for this option is filled, and the others get null.
                this.filterHolder.select(types, null, null, MainFilter.TYPE);
                return;
            case 1:
                ids = new ArrayList<>(1);
                ids.add(((Food) this.filterItem.value).getId());
                this.filterHolder.select(null, ids, null, MainFilter.FOOD);
                return;
            case 2:
                // Codes 2 and 4 ignore the option's value and use only the selector's context.
                ExploreFilters.openExploreResults(FilterCategory.PAIRING, this.filterHolder.context);
                return;
            case 3:
                ids = new ArrayList<>(1);
                ids.add(((WineStyle) this.filterItem.value).getId());
                this.filterHolder.select(null, null, ids, MainFilter.STYLE);
                return;
            case 4:
                ExploreFilters.openExploreResults(FilterCategory.STYLE, this.filterHolder.context);
                return;
            default:
                return;
        }
    }
}
