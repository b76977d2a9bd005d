/*
 * Produces an int sort key for one of two kinds of value, chosen by sortMode. In mode 0 the value
 * is a flavor keyword entry keyed by its keyword count; in any other mode it is a merchandizing
 * campaign keyed by its configured section and index. If the value's class does not match the
 * mode, the cast throws ClassCastException.
 */
package app.ui;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

import app.adapters.ExploreAdapter;

public final class CampaignSortKey implements ToIntFunction {

    public CampaignSortKey(int sortMode) {
        this.sortMode = sortMode;
    }
    public final int sortMode;

    @Override
    public int applyAsInt(Object value) {
        switch (sortMode) {
            case 0:
                FlavorKeywordAndGroup fk = (FlavorKeywordAndGroup) value;
                return fk.flavorKeyword.count;
            default:
                MerchandizingCampaign campaign = (MerchandizingCampaign) value;
                int zeroIndex = ExploreAdapter.ZERO_INDEX;
                MerchandizingConfig.Location location = campaign.config.location;

                int sortIndex = 0;
                // Each section gets its own band of 10000 plus the location index, so all TOP
                // campaigns sort before ABOVE_SUPERCARDS, and so on. For example, IN_SUPERCARDS at
                // index 3 gives 30003. A section outside the four yields 0 and sorts ahead of them
                // all. The bands stay apart only while index lies between 0 and 9999.
                if (MerchandizingConfig.Section.TOP.equals(location.getSection())) {
                    sortIndex += 10000;
                    sortIndex += location.index;
                } else if (MerchandizingConfig.Section.ABOVE_SUPERCARDS.equals(location.getSection())) {
                    sortIndex += 20000;
                    sortIndex += location.index;
                } else if (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection())) {
                    sortIndex += 30000;
                    sortIndex += location.index;
                } else if (MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(location.getSection())) {
                    sortIndex += 40000;
                    sortIndex += location.index;
                }
                return sortIndex;
        }
    }
}
