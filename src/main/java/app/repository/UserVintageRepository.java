/*
 * Repository for UserVintage rows keyed by Long, built with no dao.
 */
package app.repository;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class UserVintageRepository extends BackgroundExecutor<UserVintage, Long> {
    protected UserVintageRepository() {
        super(null);
    }
}
