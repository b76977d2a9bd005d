package app.util2;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The known flavor keywords of each flavor group, as the matcher holds them; the review screen
 * walks its entries to list each group with its keywords.
 */
public final class FlavorGroupMap extends AbstractMap<FlavorGroup, List<FlavorKeyword>> {
    private final Map<FlavorGroup, List<FlavorKeyword>> map;
    /** The capacity each group's keyword list starts with. */
    public final int expectedValuesPerKey;

    public FlavorGroupMap(Map<FlavorGroup, List<FlavorKeyword>> map, int expectedValuesPerKey) {
        this.map = map;
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public Set<Entry<FlavorGroup, List<FlavorKeyword>>> entrySet() {
        return map.entrySet();
    }
}
