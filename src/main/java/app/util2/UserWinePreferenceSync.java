package app.util2;

import android.util.Log;

import app.core.DatabaseHelper;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.DetailsBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps backend wine preferences into the local user wine preference table.
 */
public final class UserWinePreferenceSync {
    public static void insertPreference(long userId, WinePreferenceGroup group, UserWinePreferenceBackend preference) {
        UserWinePreference userWinePreference;
        // Entries with no object type id are dropped before anything is written.
        if (preference.objectTypeId == null) {
            // Without a type id data is useless - discarding
            Log.w("l4", "Without a type id data is useless - discarding...");
            return;
        }
        userWinePreference = new UserWinePreference(userId, group, preference.id, preference.objectId, preference.objectTypeId, preference.typeOf, preference.source);
        // A failed insert is logged and swallowed, so one bad entry does not abort the caller's
        // transaction loop.
        try {
            DatabaseHelper.getUserWinePreferenceDao().insertOrReplace(userWinePreference);
        } catch (Exception ex) {
            Log.e("l4", "Exception", ex);
        }
    }

    /**
     * Inserts the data in the UserWinePreferenceProfile into the local database.
     *
     * @param userId Id of the current user.
     * @param data The data to be inserted into the local database.
     */
    public static void insertProfilePreferences(long userId, WinePreferenceProfileBackend data) {
        // All three groups are written in one transaction; if any loop throws, endTransaction runs
        // without success and every insert is rolled back.
        DatabaseHelper.beginTransaction();
        try {
            for (UserWinePreferenceBackend preference : data.uninterested) {
                insertPreference(userId, WinePreferenceGroup.UNINTERESTED, preference);
            }
            for (UserWinePreferenceBackend preference : data.interested) {
                insertPreference(userId, WinePreferenceGroup.INTERESTED, preference);
            }
            // Only wine types carry a ratio, so they use the deleting variant.
            for (UserWinePreferenceBackend preference : data.wineTypes) {
                insertPreferenceWithRatio(userId, WinePreferenceGroup.WINE_TYPES, preference);
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /**
     * Stores a preference that carries a ratio. Any stored entry with the same object, type,
     * group and user is deleted before it is added.
     *
     * @param userId The id of the current user.
     * @param group The preference group to store it in.
     * @param preference The actual object to store.
     */
    public static void insertPreferenceWithRatio(long userId, WinePreferenceGroup group, UserWinePreferenceBackend preference) {
        UserWinePreference userWinePreference;
        float ratio;
        // Unlike insertPreference, an id of 0 is also rejected here.
        if (preference.objectTypeId == null || preference.id == 0) {
            // Without a type id, or 0 as id data is useless - discarding
            Log.w("l4", "Without a type id, or 0 as id data is useless - discarding...");
            return;
        }
        DetailsBackend details = preference.details;
        // A missing details object stores a ratio of 0.
        ratio = details != null ? details.ratio : 0;
        QueryBuilder queryBuilder = DatabaseHelper.getUserWinePreferenceDao().queryBuilder();
        // The match is on object type, object id, group and user together, so entries in other
        // groups or for other users survive.
        queryBuilder.where(UserWinePreferenceDao.Properties.ObjectTypeId.eq(preference.objectTypeId),
                UserWinePreferenceDao.Properties.ObjectId.eq(preference.objectId),
                UserWinePreferenceDao.Properties.WinePreferenceGroup.eq(group),
                UserWinePreferenceDao.Properties.UserId.eq(userId));
        // The delete runs outside the try below, so a failure here propagates to the caller
        // instead of being logged.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        try {
            userWinePreference = new UserWinePreference(userId, group, preference.id, preference.objectId, preference.objectTypeId, preference.typeOf, preference.source, ratio);
            DatabaseHelper.getUserWinePreferenceDao().insertOrReplace(userWinePreference);
        } catch (Exception ex) {
            Log.e("l4", "Exception", ex);
        }
    }
}
