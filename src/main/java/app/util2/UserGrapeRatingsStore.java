/*
 * Replaces a user's stored grape ratings with a fresh list inside one transaction: all rows for
 * the user are deleted, then each backend rating is inserted.
 */
package app.util2;

import app.core.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.restmanager.vivinomodels.UserRatedGrapeBackend;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public final class UserGrapeRatingsStore {
    public static void replaceUserRatedGrapes(long userId, List<UserRatedGrapeBackend> list) {
        DatabaseHelper.beginTransaction();
        try {
            QueryBuilder queryBuilder = DatabaseHelper.getUserRatedGrapeDao().queryBuilder();
            queryBuilder.where(UserRatedGrapeDao.Properties.UserId.eq(Long.valueOf(userId)), new WhereCondition[0]);
            // Deletes in SQL without detaching greenDAO's cached entities.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            for (UserRatedGrapeBackend userRatedGrapeBackend : list) {
                DatabaseHelper.getUserRatedGrapeDao().insertOrReplace(new UserRatedGrape(Long.valueOf(userId), userRatedGrapeBackend.grapeId, userRatedGrapeBackend.levelId, userRatedGrapeBackend.ratingsAverage, userRatedGrapeBackend.ratingsCount));
            }
            // Marked successful only after every insert; if any step throws, endTransaction
            // discards the delete as well and leaves the old ratings. An empty list just clears
            // the user's rows.
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }
}
