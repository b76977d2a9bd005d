/*
 * Checks both lookups of ExploreResultsSortData. By menu item id, each value must come back as
 * itself with a distinct label other than the empty string, and id 0 with MOST_POPULAR as default
 * gives MOST_POPULAR. By saved field and direction, price with asc or desc picks the matching
 * price order, while the other pairs tried give back the default passed in.
 */
package com.soltator.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.soltator.views.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

// The sort menu of the explore results: a chosen menu item, or a saved order, must give back the same sorting
public class ExploreResultsSortDataTest {

    @Test
    public void eachMenuItemGivesBackItsOwnSortingWithItsOwnLabel() {
        Set<Integer> labels = new HashSet<>();
        for (ExploreResultsSortData sort : ExploreResultsSortData.values()) {
            assertSame(sort, ExploreResultsSortData.getExploreResultsSortData(sort.sortById, null));
            assertNotEquals(R.string.empty, sort.getSortByText());
            labels.add(sort.getSortByText());
        }
        // Fewer labels than values would mean two values share one label.
        assertEquals(ExploreResultsSortData.values().length, labels.size());
        assertSame(ExploreResultsSortData.MOST_POPULAR,
                ExploreResultsSortData.getExploreResultsSortData(0, ExploreResultsSortData.MOST_POPULAR));
    }

    @Test
    public void aSavedOrderNeedsBothFieldAndDirectionToMatch() {
        assertSame(ExploreResultsSortData.PRICE_LOWEST_FIRST,
                ExploreResultsSortData.getExploreResultsSortData("price", "asc", null));
        assertSame(ExploreResultsSortData.PRICE_HIGHEST_FIRST,
                ExploreResultsSortData.getExploreResultsSortData("price", "desc", null));
        // price with a null direction gives back the default passed in, not a price order.
        assertSame(ExploreResultsSortData.HIGHEST_RATED,
                ExploreResultsSortData.getExploreResultsSortData("price", null, ExploreResultsSortData.HIGHEST_RATED));
        assertSame(ExploreResultsSortData.HIGHEST_RATED,
                ExploreResultsSortData.getExploreResultsSortData("ratings_count", "asc", ExploreResultsSortData.HIGHEST_RATED));
    }
}
