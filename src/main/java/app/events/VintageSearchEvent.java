/*
 * Immutable bundle of style id, grape id and country code lists, a Vintage list and a raw Class.
 * Each list reference is kept as passed, without a copy or a null check.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.Vintage;
import java.util.List;

public final class VintageSearchEvent {
    public final List<Long> wineStyleIds;
    public final List<Long> grapeIds;
    public final List<String> countryCodes;
    public final List<Vintage> vintages;
    /**
     * Raw type, so a Class of any kind is accepted.
     */
    public final Class sourceClass;

    public VintageSearchEvent(List<Long> wineStyleIds, List<Long> grapeIds, List<String> countryCodes, List<Vintage> vintages, Class sourceClass) {
        this.wineStyleIds = wineStyleIds;
        this.grapeIds = grapeIds;
        this.countryCodes = countryCodes;
        this.vintages = vintages;
        this.sourceClass = sourceClass;
    }
}
