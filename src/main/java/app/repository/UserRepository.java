/*
 * Repository for User rows keyed by Long, built with no dao.
 */
package app.repository;

import com.soltator.databasemanager.vivinomodels.User;

public final class UserRepository extends BackgroundExecutor<User, Long> {
    protected UserRepository() {
        super(null);
    }
}
