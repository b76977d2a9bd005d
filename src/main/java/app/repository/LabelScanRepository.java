/*
 * Binds the background loader to label scans keyed by Long, using the given dao.
 */
package app.repository;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;

public final class LabelScanRepository extends BackgroundExecutor<LabelScan, Long> {
    public LabelScanRepository(LabelScanDao dao) {
        super(dao);
    }
}
