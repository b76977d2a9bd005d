/*
 * Writes backend wine-style records for a user into the local database, together with their
 * country and friends ranking rows. saveStyle joins a transaction that is already running and
 * otherwise opens and closes its own. saveStyles deletes all of the user's styles first, then
 * saves each one with lazy set, relying on that bulk delete instead of a per-style delete.
 */
package app.util2;

import app.core.DatabaseHelper;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class UserWineStyleSync {
    public static void saveStyle(long userId, UserWineStyleBackend userWineStyle, boolean lazy) {
        // When a caller's transaction is active, marking it successful and ending it are left to
        // that caller.
        boolean nestedTransaction = DatabaseHelper.isInTransaction();
        if(!nestedTransaction)
            DatabaseHelper.beginNonExclusiveTransaction();
        // When not lazy, the existing row for this user and style is deleted first, so the insert
        // below does not add a second copy.
        if (!lazy) {
            QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            queryBuilder.where(UserWineStyleDao.Properties.User_id.eq(userId),
                    UserWineStyleDao.Properties.Style_id.eq(userWineStyle.getStyle_id()));
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
        try {
            UserWineStyleBackend.MyRankings rankings = userWineStyle.rankings;

            if(rankings != null) {
                if(rankings.country!=null) {
                    // insertOrReplace returns the ranking's row id, which is stored on the style
                    // as its reference.
                    userWineStyle.setRanking_country_id(DatabaseHelper.getRankingDao().insertOrReplace(userWineStyle.rankings.country));
                }

                if(userWineStyle.rankings.friends!=null) {
                    userWineStyle.setRanking_friends_id(DatabaseHelper.getRankingDao().insertOrReplace(userWineStyle.rankings.friends));
                }
            }

            // The user id is set from the argument before the insert.
            userWineStyle.setUser_id(userId);
            // A plain insert, so avoiding duplicates depends on the earlier delete here or in
            // saveStyles.
            DatabaseHelper.getUserWineStyleDao2().insert(userWineStyle);
            if (!nestedTransaction)
                DatabaseHelper.setTransactionSuccessful();
        } finally {
            if (!nestedTransaction)
                DatabaseHelper.endTransaction();
        }
    }

    /**
     * Saves an entire list of user wine styles.
     *
     * @param userId The id of the user to save the styles for.
     * @param userWineStyles The styles to save.
     */
    public static void saveStyles(long userId, List<UserWineStyleBackend> userWineStyles) {
        // Inside this transaction, each saveStyle call leaves committing and ending to this method
        // when isInTransaction reports it.
        DatabaseHelper.beginNonExclusiveTransaction();
        QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        queryBuilder.where(UserWineStyleDao.Properties.User_id.eq(userId));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        try {
            for (UserWineStyleBackend userWineStyle : userWineStyles) {
                // lazy is true because every style of this user was already deleted above.
                UserWineStyleSync.saveStyle(userId, userWineStyle, true);
            }

            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }
}
