/*
 * Checks two things about FilterItem: its equality and the filter group it takes from its type.
 * Two items are equal when type and value match, whatever their selected flag, and a null value
 * matches a null value.
 */
package app.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cards.FilterCategory;
import app.search.filters.FilterType;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

// Search filters: chosen filters are kept in sets, and each chip is listed under its filter group
public class FilterItemTest {

    @Test
    public void aFilterIsTheSameWhetherSelectedOrNotButNotAcrossCategories() {
        Set<FilterItem> chosen = new HashSet<>();
        // Both stored items are selected, and the lookups below use unselected copies, so a hit
        // shows that the flag plays no part in equality.
        chosen.add(new FilterItem(FilterType.CATEGORYTYPE_COUNTRY, "fr", true));
        chosen.add(new FilterItem(FilterType.CATEGORYTYPE_GRAPE, null, true));
        assertTrue(chosen.contains(new FilterItem(FilterType.CATEGORYTYPE_COUNTRY, "fr", false)));
        assertTrue(chosen.contains(new FilterItem(FilterType.CATEGORYTYPE_GRAPE, null, false)));
        // The same value under another type, and another value under the same type, must both
        // miss, so type and value both take part in equality.
        assertFalse(chosen.contains(new FilterItem(FilterType.CATEGORYTYPE_REGION, "fr", true)));
        assertFalse(chosen.contains(new FilterItem(FilterType.CATEGORYTYPE_GRAPE, "fr", true)));
    }

    @Test
    public void eachFilterTypeIsListedUnderItsGroup() {
        // Entries follow FilterType's declaration order, and a null marks a type with no group.
        // Adding, removing or reordering an enum constant either breaks the length check or shifts
        // every later entry.
        FilterCategory[] expected = {null, FilterCategory.COUNTRY, FilterCategory.GRAPE, FilterCategory.PAIRING,
                FilterCategory.TYPE, FilterCategory.STYLE, FilterCategory.REGION, FilterCategory.BOTTLE_SIZE, null,
                FilterCategory.VINTAGE, FilterCategory.SPECIAL, FilterCategory.SPECIAL, FilterCategory.SPECIAL, null};
        FilterType[] types = FilterType.values();
        assertEquals(expected.length, types.length);
        for (int i = 0; i < types.length; i++) {
            // The type's name is the failure message, so a failure names the constant whose group
            // is wrong.
            assertEquals(types[i].name(), expected[i], new FilterItem(types[i], "x", false).filterGroup);
        }
    }
}
