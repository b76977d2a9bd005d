package review;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Sort key of a flavour group (an entry of group to its keywords): the mentions of all its
 * keywords together.
 */
public final class GroupSortKey implements Function<Map.Entry, Integer> {

    @Override
    public Integer apply(Map.Entry entry) {
        int total = 0;
        for (Object keyword : (List) entry.getValue()) {
            total += ((FlavorKeywordAndGroup) keyword).flavorKeyword.count;
        }
        return total;
    }
}
