package review;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.Function;

/**
 * Sort key of a flavour keyword in the review screen's flavour list: how often the keyword is
 * mentioned for the wine (mode 0).
 */
public final class KeywordSortKey implements Function<FlavorKeywordAndGroup, Integer> {
    public final int mode;

    public KeywordSortKey(int mode) {
        this.mode = mode;
    }

    @Override
    public Integer apply(FlavorKeywordAndGroup keywordAndGroup) {
        return keywordAndGroup.flavorKeyword.count;
    }
}
