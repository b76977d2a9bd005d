package app.shops;

import com.soltator.restmanager.vivinomodels.MatchedVintage;
import com.soltator.restmanager.vivinomodels.SourceData;
import com.soltator.views.BaseShopAlternative;

import java.util.List;
import java.util.Map;

/**
 * A loaded list of shop alternatives.
 */
public abstract class ShopAlternativesResult {

    /**
     * The buyable wines matched to the viewed one, the headline of each (by vintage id; none
     * given falls back to the default headline) and the viewed wine's own price data.
     */
    public static final class Success extends ShopAlternativesResult {
        public final List<MatchedVintage> items;
        public final Map<Long, BaseShopAlternative.Headline> headLines;
        public final SourceData sourceData;

        public Success(List<MatchedVintage> items, Map<Long, BaseShopAlternative.Headline> headLines, SourceData sourceData) {
            this.items = items;
            this.headLines = headLines;
            this.sourceData = sourceData;
        }
    }
}
