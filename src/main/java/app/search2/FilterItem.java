/*
 * Serializable, cloneable search filter value made of a filter type, its string value, selected
 * and enabled flags, and the category it is grouped under. The constructor derives that group from
 * the type. Equality and hashing use only type and value, so a selected copy and an unselected
 * copy of the same filter are equal and collide in sets and maps.
 */
package app.search2;

import java.io.Serializable;

import app.cards.FilterCategory;
import app.search.filters.FilterType;

public final class FilterItem implements Serializable, Cloneable {
    public boolean isEnabled;
    public FilterType category;
    public String value;
    public boolean isSelected;
    public FilterCategory filterGroup;

    public FilterItem(FilterType filterType, String str, boolean z) {
        this.category = filterType;
        this.value = str;
        this.isSelected = z;
        // Maps the filter type to the group it is listed under.
        switch (filterType.ordinal()) {
            // Cases key on the enum ordinal, so reordering FilterType changes the mapping.
            // Ordinals 0, 8 and any above 12 leave filterGroup null.
            case 1:
                this.filterGroup = FilterCategory.COUNTRY;
                break;
            case 2:
                this.filterGroup = FilterCategory.GRAPE;
                break;
            case 3:
                this.filterGroup = FilterCategory.PAIRING;
                break;
            case 4:
                this.filterGroup = FilterCategory.TYPE;
                break;
            case 5:
                this.filterGroup = FilterCategory.STYLE;
                break;
            case 6:
                this.filterGroup = FilterCategory.REGION;
                break;
            case 7:
                this.filterGroup = FilterCategory.BOTTLE_SIZE;
                break;
            case 9:
                this.filterGroup = FilterCategory.VINTAGE;
                break;
            case 10:
            case 11:
            case 12:
                this.filterGroup = FilterCategory.SPECIAL;
                break;
            default:
                break;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same category, value and group
     * references as the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FilterItem filterItem = (FilterItem) obj;
        if (this.category != filterItem.category) {
            return false;
        }
        String str = this.value;
        if (str != null) {
            return str.equals(filterItem.value);
        }
        return filterItem.value == null;
    }

    /**
     * Computes 31 * hash(category) + hash(value), with 0 for nulls, which matches equals, so equal
     * items share a hash code.
     */
    @Override
    public final int hashCode() {
        FilterType filterType = this.category;
        int i = (filterType != null ? filterType.hashCode() : 0) * 31;
        String str = this.value;
        return i + (str != null ? str.hashCode() : 0);
    }
}
