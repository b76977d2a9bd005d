package app.repository;

import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Typed executor for Vintage entities keyed by Long.
 */
public final class VintageRepository extends BackgroundExecutor<Vintage, Long> {
    protected VintageRepository() {
        super(null);
    }

    /**
     * Maps matched vintages for this repository's callers.
     */
    public interface BackendMapper extends mapper.VintageMapper {
    }
}
