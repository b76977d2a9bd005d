package app.feedback;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.market.band.MixedCaseBand;
import app.util2.VintageUtils;

/**
 * Static helpers for mixed case bands; the instance field is not read here.
 */
public final class MixedCaseHelper {

    public boolean enabled;

    /**
     * Returns the first mixed case from the list after saving its vintages locally.
     */
    public static MixedCase getFirstMixedCase(MixedCases mixedCases) {
        // Null, missing or empty case lists all yield null instead of throwing.
        if (mixedCases != null && mixedCases.cases != null && !mixedCases.cases.isEmpty()) {
            MixedCase mixedCase = mixedCases.cases.get(0);
            prefetchVintages(mixedCase);
            return mixedCase;
        }

        return null;
    }

    /**
     * Saves the vintages in a mixedCase to local storage.
     */
    public static void prefetchVintages(MixedCase mixedCase) {
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent content : mixedCase.contents) {
                // Each content is assumed to have a non-null item; only the case and its contents
                // list are null-checked.
                VintageUtils.saveVintage(content.item.vintage, false);
            }
        }
    }

    /**
     * Updates the band's selection state and refreshes the band.
     */
    public static void updateCartState(CartBackend cart, MixedCaseBand band) {
        // Nothing happens until the band has finished loading; cart is only checked for null, not
        // read.
        if (band != null && cart != null && band.done) {
            // The band shows its one row (VintageBinderBase.getCount) only when it holds a mixed case.
            if (band.hasMixedCase) {
                band.loading = true;
            } else {
                band.loading = false;
            }
            band.refresh();
        }
    }
}
