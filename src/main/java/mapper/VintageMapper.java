package mapper;

import com.soltator.restmanager.vivinomodels.MatchedVintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Turns a vintage matched by the backend into the vintage model the app stores.
 */
public interface VintageMapper {
    VintageBackend invoke(MatchedVintage matchedVintage);
}
