/*
 * Reads one user's grape, region and style ratings and preferences from SQLite and turns cursor
 * rows into SearchFilter.SearchSelection items, DAO entities or count pairs. Most methods build
 * SQL text, run it with DatabaseHelper.rawQuery, walk the cursor, map each row by fixed column
 * positions and then close the cursor. The count-pair and type lookups use greenDAO query builders
 * instead. The interested and uninterested lists share one query shape that leaves out objects
 * whose opposite group was declared, and their list and count methods get their cursor from the
 * two query methods. Every method is static and no state is kept between calls.
 */
package app.feedback;

import util.SqlBuilder;
import org.greenrobot.greendao.Property;
import app.callbacks3.SearchFilter;
import app.core.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.database.Cursor;
import android.util.Pair;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;

public final class WinePreferenceQueries {

    /**
     * Looks up the user's rating row for one grape, joined to the grape's name. Both filters sit
     * in the JOIN condition, which for an inner join narrows rows just as a WHERE would. Returns
     * null when nothing matches or the cursor is null.
     */
    public static SearchFilter.SearchSelection getRatedGrape(long userId, long grapeId) {
        String query = "SELECT URG.*, G.NAME from USER_RATED_GRAPE URG "
                + "JOIN GRAPE G " + "ON G.ID = URG.GRAPE_ID "
                + "AND URG.USER_ID = " + userId
                + " AND G.ID = " + grapeId;
        Cursor c = DatabaseHelper.rawQuery(query, null);
        SearchFilter.SearchSelection t = null;
        if (c != null) {
            // If several rows match, each one overwrites the previous, so the last row read is
            // returned.
            while (c.moveToNext()) {
                UserRatedGrape entity = DatabaseHelper.getUserRatedGrapeDao().readEntity(c, 0);
                // readEntity at offset 0 maps the URG.* columns, and index 5 assumes those fill
                // columns 0 to 4, so G.NAME comes right after them.
                String name = c.getString(5);
                t =  new SearchFilter.SearchSelection(entity.getGrapeId(),
                        name, entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED);
            }
            c.close();
        }
        return t;
    }

    /**
     * Lists every grape the user has a rating row for. The most-rated come first, then ties go by
     * higher average, then by name. The result is an empty list, not null, when nothing matches or
     * the cursor is null.
     */
    public static ArrayList listRatedGrapes(long userId) {
        String query = "SELECT URG.*, G.NAME from USER_RATED_GRAPE URG "
                + "JOIN GRAPE G " + "ON G.ID = URG.GRAPE_ID "
                + "WHERE URG.USER_ID = " + userId
                + " ORDER BY URG.RATINGS_COUNT DESC, URG.RATINGS_AVERAGE DESC, G.NAME";
        Cursor c = DatabaseHelper.rawQuery(query, null);
        ArrayList tempList = new ArrayList();
        if (c != null) {
            while (c.moveToNext()) {
                UserRatedGrape entity = DatabaseHelper.getUserRatedGrapeDao().readEntity(c, 0);
                String name = c.getString(5);
                SearchFilter.SearchSelection t = new SearchFilter.SearchSelection(entity.getGrapeId(),
                        name, entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED);
                tempList.add(t);
            }
            c.close();
        }
        return tempList;
    }

    /**
     * Maps each row of queryUninterestedPreferences into a SearchSelection, reading columns in the
     * order of that query's SELECT list: id, name, average, count, TYPE_OF, SOURCE, and two more
     * for REGION.
     */
    public static ArrayList listUninterestedPreferences(String sourceTable, String joinTable, String idRef, long userId, ObjectTypeId objectTypeId) {
        ArrayList tempList = new ArrayList();
        Cursor c = queryUninterestedPreferences(sourceTable, joinTable, idRef, userId, objectTypeId);
        if(c != null){
            while(c.moveToNext()){
                long id = c.getLong(0);
                String name = c.getString(1);
                float ratingsAverage = c.getFloat(2);
                int ratingsCount = c.getInt(3);
                String tOf = c.getString(4);
                TypeOf typeOf = null;
                // TYPE_OF text must exactly name a TypeOf constant, or valueOf throws and the
                // listing stops. An unreadable SOURCE below is caught and left null instead.
                if(tOf != null)
                    typeOf = TypeOf.valueOf(tOf);
                String sou = c.getString(5);
                Source source = null;
                if(sou != null){
                    try{
                        source  = Source.valueOf(sou);
                    } catch(Exception ignored){
                    }
                }

                String countryName = null;
                Long countryId = null;
                // Columns 6 and 7 exist only when the query added its two extra REGION columns.
                // For any other object type, both values stay null.
                if (ObjectTypeId.REGION.equals(objectTypeId)){
                    countryName = c.getString(6);
                    countryId = c.getLong(7);
                }
                SearchFilter.SearchSelection t = new SearchFilter.SearchSelection(id, name, ratingsAverage, ratingsCount, typeOf, source, countryName, countryId);
                tempList.add(t);
            }

            c.close();
        }
        return tempList;
    }

    /**
     * Uses the same column mapping as listUninterestedPreferences, because
     * queryInterestedPreferences builds the same SELECT list. A change to one query's columns has
     * to be matched in both row mappings.
     */
    public static ArrayList listInterestedPreferences(String sourceTable, String joinTable, String idRef, long userId, ObjectTypeId objectTypeId) {
        ArrayList tempList = new ArrayList();
        Cursor c = queryInterestedPreferences(sourceTable, joinTable, idRef, userId, objectTypeId);
        if(c != null){
            while(c.moveToNext()){
                long id = c.getLong(0);
                String name = c.getString(1);
                float ratingsAverage = c.getFloat(2);
                int ratingsCount = c.getInt(3);
                String tOf = c.getString(4);
                TypeOf typeOf = null;
                if(tOf != null)
                    typeOf = TypeOf.valueOf(tOf);
                String sou = c.getString(5);
                Source source = null;
                if(sou != null){
                    try{
                        source  = Source.valueOf(sou);
                    } catch(Exception ignored){
                    }
                }

                String countryName = null;
                Long countryId = null;
                if (ObjectTypeId.REGION.equals(objectTypeId)){
                    countryName = c.getString(6);
                    countryId = c.getLong(7);
                }
                SearchFilter.SearchSelection t = new SearchFilter.SearchSelection(id, name, ratingsAverage, ratingsCount, typeOf, source, countryName, countryId);
                tempList.add(t);
            }
            c.close();
        }
        return tempList;
    }

    /**
     * Region counterpart of getRatedGrape that also reads R.COUNTRY. Indexes 5 and 6 assume URR.*
     * fills columns 0 to 4, and the last matching row wins.
     */
    public static SearchFilter.SearchSelection getRatedRegion(long userId, long regionId) {
        String query = "SELECT URR.*, R.NAME, R.COUNTRY from USER_RATED_REGION URR "
                + "JOIN REGION R " + "ON R.ID = URR.REGION_ID "
                + "AND URR.USER_ID = " + userId
                + " AND R.ID = " + regionId;
        Cursor c = DatabaseHelper.rawQuery(query, null);
        SearchFilter.SearchSelection t = null;
        if (c != null) {
            while (c.moveToNext()) {
                UserRatedRegion entity = DatabaseHelper.getUserRatedRegionDao2().readEntity(c, 0);
                String name = c.getString(5);
                String country = c.getString(6);
                t =  new SearchFilter.SearchSelection(entity.getRegionId(),
                        name, entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED, country, Long.valueOf(entity.regionId));
            }
            c.close();
        }
        return t;
    }

    /**
     * Same ordering and empty-list behaviour as listRatedGrapes, with each entry also carrying the
     * region's COUNTRY text.
     */
    public static ArrayList listRatedRegions(long userId) {
        String query = "SELECT URR.*, R.NAME, R.COUNTRY from USER_RATED_REGION URR "
                + "JOIN REGION R " + "ON R.ID = URR.REGION_ID "
                + "WHERE URR.USER_ID = " + userId
                + " ORDER BY URR.RATINGS_COUNT DESC, URR.RATINGS_AVERAGE DESC, R.NAME";
        Cursor c = DatabaseHelper.rawQuery(query, null);
        ArrayList tempList = new ArrayList();
        if (c != null) {
            while (c.moveToNext()) {
                UserRatedRegion entity = DatabaseHelper.getUserRatedRegionDao2().readEntity(c, 0);
                String name = c.getString(5);
                String country = c.getString(6);
                SearchFilter.SearchSelection t = new SearchFilter.SearchSelection(entity.getRegionId(),
                        name, entity.getRatingsAverage(), entity.getRatingsCount(), TypeOf.DECLARED, country, Long.valueOf(entity.regionId));
                tempList.add(t);
            }
            c.close();
        }
        return tempList;
    }

    /**
     * The name is at index 8 because UWS.* fills columns 0 to 7 ahead of WS.NAME. Returns null
     * when no row matches.
     */
    public static SearchFilter.SearchSelection getRatedStyle(long userId, long styleId) {
        String query = "SELECT UWS.*, WS.NAME from USER_WINE_STYLE UWS "
                + "JOIN WINE_STYLE WS " + "ON WS.ID = UWS.STYLE_ID "
                + "AND UWS.USER_ID = " + userId
                + " AND WS.ID = " + styleId;
        Cursor c = DatabaseHelper.rawQuery(query, null);
        SearchFilter.SearchSelection t = null;
        if (c != null) {
            while (c.moveToNext()) {
                UserWineStyle entity = DatabaseHelper.getUserWineStyleDao2().readEntity(c, 0);
                String name = c.getString(8);
                t =  new SearchFilter.SearchSelection(entity.getStyle_id(),
                        name, entity.getRatings_average(), entity.getRatings_count(), TypeOf.DECLARED);
            }
            c.close();
        }
        return t;
    }

    /**
     * Unlike the grape and region lists, this one filters out rows whose RATINGS_COUNT is 0. A
     * style the user has a row for but has never rated is therefore left out.
     */
    public static ArrayList listRatedStyles(long userId) {
        String query = "SELECT UWS.*, WS.NAME from USER_WINE_STYLE UWS "
                + "JOIN WINE_STYLE WS " + "ON WS.ID = UWS.STYLE_ID "
                + "WHERE UWS.USER_ID = " + userId
                + " AND UWS.RATINGS_COUNT > 0"
                + " ORDER BY UWS.RATINGS_COUNT DESC, UWS.RATINGS_AVERAGE DESC, WS.NAME";
        Cursor c = DatabaseHelper.rawQuery(query, null);
        ArrayList tempList = new ArrayList();
        if (c != null) {
            while (c.moveToNext()) {
                UserWineStyle entity = DatabaseHelper.getUserWineStyleDao2().readEntity(c, 0);
                String name = c.getString(8);
                SearchFilter.SearchSelection t =  new SearchFilter.SearchSelection(entity.getStyle_id(),
                        name, entity.getRatings_average(), entity.getRatings_count(), TypeOf.DECLARED);
                tempList.add(t);
            }
            c.close();
        }
        return tempList;
    }

    /**
     * Picks one grape for the given group. Sorting TYPE_OF ascending as text puts 'DECLARED'
     * before 'INFERRED', and among equal types the highest UWP.ID wins. For example, a declared
     * row with ID 3 beats an inferred row with ID 9. Returns null when there is no match.
     */
    public static Grape getPreferredGrape(long uid, WinePreferenceGroup preference) {
        String q = "SELECT G.* from USER_WINE_PREFERENCE UWP "
                + "JOIN GRAPE G " + "ON G.ID = UWP.OBJECT_ID "
                + "AND UWP.USER_ID = " + uid
                + " WHERE UWP.OBJECT_TYPE_ID = " + "'" + ObjectTypeId.GRAPE + "'"
                + " AND UWP.WINE_PREFERENCE_GROUP = "+ "'" + preference + "'"
                + " ORDER BY UWP.TYPE_OF, UWP.ID DESC LIMIT 1";
        Cursor c = DatabaseHelper.rawQuery(q, null);
        Grape g = null;
        // Only a cursor with exactly one row is read; any non-null cursor is closed afterwards.
        if(c != null && c.getCount() == 1){
            c.moveToNext();
            // G.* is the whole select list, so the grape entity is read from offset 0.
            g = DatabaseHelper.getGrapeDao2().readEntity(c, 0);
        }
        if(c != null){
            c.close();
        }
        return g;
    }

    /**
     * Region counterpart of getPreferredGrape, with the same declared-first, then highest-id
     * choice and null when nothing matches.
     */
    public static Region getPreferredRegion(long uid, WinePreferenceGroup preference) {
        String q = "SELECT R.* from USER_WINE_PREFERENCE UWP "
                + "JOIN REGION R " + "ON R.ID = UWP.OBJECT_ID "
                + "AND UWP.USER_ID = " + uid
                + " WHERE UWP.OBJECT_TYPE_ID = " + "'" + ObjectTypeId.REGION + "'"
                + " AND UWP.WINE_PREFERENCE_GROUP = "+ "'" + preference + "'"
                + " ORDER BY UWP.TYPE_OF, UWP.ID DESC LIMIT 1";
        Cursor c = DatabaseHelper.rawQuery(q, null);
        Region r = null;
        if(c != null && c.getCount() == 1){
            c.moveToNext();
            r = DatabaseHelper.getRegionDao2().readEntity(c, 0);
        }
        if(c != null){
            c.close();
        }
        return r;
    }

    /**
     * Style counterpart of getPreferredGrape. LIMIT 1 means the cursor holds zero rows or one row.
     */
    public static WineStyle getPreferredStyle(long uid, WinePreferenceGroup preference) {
        String q = "SELECT WS.* from USER_WINE_PREFERENCE UWP "
                + "JOIN WINE_STYLE WS " + "ON WS.ID = UWP.OBJECT_ID "
                + "AND UWP.USER_ID = " + uid
                + " WHERE UWP.OBJECT_TYPE_ID = " + "'" + ObjectTypeId.STYLE + "'"
                + " AND UWP.WINE_PREFERENCE_GROUP = "+ "'" + preference + "'"
                + " ORDER BY UWP.TYPE_OF, UWP.ID DESC LIMIT 1";
        Cursor c = DatabaseHelper.rawQuery(q, null);
        WineStyle s = null;
        if(c != null && c.getCount() == 1){
            c.moveToNext();
            s = DatabaseHelper.getWineStyleDao2().readEntity(c, 0);
        }
        if(c != null){
            c.close();
        }
        return s;
    }

    /**
     * Returns a pair of the user's grape rows with a non-null level and the total number of grapes
     * in the grape table. greenDAO ANDs the conditions given to where. For example, 12 leveled
     * rows out of 800 grapes give (12, 800).
     */
    public static Pair<Long, Long> getRatedGrapeCounts(long userId) {
        QueryBuilder<UserRatedGrape> qb = DatabaseHelper.getUserRatedGrapeDao().queryBuilder();
        qb.where(UserRatedGrapeDao.Properties.LevelId.isNotNull(), new WhereCondition[]{UserRatedGrapeDao.Properties.UserId.eq(userId)});
        long userGrapes =  qb.count();
        long allGrapes = DatabaseHelper.getGrapeDao2().count();
        return new Pair<>(userGrapes, allGrapes);
    }

    /**
     * Same pair shape for regions: the user's region rows with a non-null level, then the count of
     * all regions.
     */
    public static Pair<Long, Long> getRatedRegionCounts(long userId) {
        QueryBuilder<UserRatedRegion> qb = DatabaseHelper.getUserRatedRegionDao2().queryBuilder();
        qb.where(UserRatedRegionDao.Properties.LevelId.isNotNull(), new WhereCondition[]{UserRatedRegionDao.Properties.UserId.eq(userId)});
        long userGrapes =  qb.count();
        long allGrapes = DatabaseHelper.getRegionDao2().count();
        return new Pair<>(userGrapes, allGrapes);
    }

    /**
     * Same pair shape for styles. It passes both conditions to the varargs form of where, which
     * ANDs them as the grape and region versions do.
     */
    public static Pair<Long, Long> getRatedStyleCounts(long userId) {
        QueryBuilder<UserWineStyle> qb = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        WhereCondition lvl = UserWineStyleDao.Properties.Level_id.isNotNull();
        WhereCondition uid = UserWineStyleDao.Properties.User_id.eq(userId);

        qb.where(lvl, uid);
        long userstyles = qb.count();
        long allstyles = DatabaseHelper.getWineStyleDao2().count();
        return new Pair<>(userstyles, allstyles);
    }

    /**
     * Returns the TypeOf of a preference row that matches the object type and object id, or null
     * when none exists. The filter uses only these two fields. When both a DECLARED and an
     * INFERRED row exist, the ascending order of the stored text selects DECLARED.
     */
    public static TypeOf getPreferenceTypeOf(ObjectTypeId objectTypeId, long objectId){
        QueryBuilder<UserWinePreference> qb = DatabaseHelper.getUserWinePreferenceDao().queryBuilder();
        WhereCondition objectTypeCondition = UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectTypeId);
        WhereCondition objectIdCondition = UserWinePreferenceDao.Properties.ObjectId.eq(objectId);
        qb.where(objectTypeCondition, objectIdCondition);
        // first matching preference, ordered ascending by type, limited to one row
        UserWinePreference userWinePreference = (UserWinePreference) android.support.v4.media.a_2.runQuery(qb, " ASC",
                new Property[]{UserWinePreferenceDao.Properties.TypeOf}, 1);

        if (userWinePreference != null) {
            return userWinePreference.getTypeOf();
        }
        return null;
    }

    /**
     * Lists the user's styles that either have a linked ranking of 10 or better or have LEVEL_ID
     * 4. Through the LEFT JOIN, a style with no ranking row gets a NULL CURRENT_RANK, so it can
     * pass only by its level. Experienced users get the most-rated first, others the least-rated
     * first.
     */
    public static ArrayList listRankedStyles(long userId, boolean isExperiencedUser) {
        String query = "SELECT UWS.*, WS.NAME, R.CURRENT_RANK"
                + " FROM USER_WINE_STYLE UWS"
                + " JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID"
                + " LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id"
                + " WHERE (R.CURRENT_RANK <= 10 OR UWS.LEVEL_ID = 4)"
                + " AND UWS.USER_ID = " + userId
                + " ORDER BY UWS.RATINGS_COUNT " + (isExperiencedUser ? "DESC" : "ASC");
        Cursor cursor = DatabaseHelper.rawQuery(query, null);
        ArrayList rankedStyles = new ArrayList();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserWineStyle entity = DatabaseHelper.getUserWineStyleDao2().readEntity(cursor, 0);
                // Index 8 is WS.NAME and index 9 is R.CURRENT_RANK, both following the eight UWS.*
                // columns.
                String name = cursor.getString(8);
                int rank = cursor.getInt(9);
                SearchFilter.SearchSelection rankedStylesSelection =  new SearchFilter.SearchSelection(entity.getStyle_id(), name,
                        entity.getRatings_average(), entity.getRatings_count(), rank, TypeOf.DECLARED);
                rankedStyles.add(rankedStylesSelection);
            }
            cursor.close();
        }
        return rankedStyles;
    }

    /**
     * Runs the full query only to count rows. The cursor is closed after counting, and a null
     * cursor would throw.
     */
    public static int countUninterestedPreferences(String sourceTable, String joinTable, String idRef, long userId, ObjectTypeId objectTypeId) {
        // The result equals the size of listUninterestedPreferences for the same arguments, since
        // both read the cursor of the same query.
        Cursor c = queryUninterestedPreferences(sourceTable, joinTable, idRef, userId, objectTypeId);
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Builds and runs the SQL for objects the user marked UNINTERESTED, joined to the user's
     * rating rows. The caller owns the returned cursor and must close it.
     */
    public static Cursor queryUninterestedPreferences(String sourceTable, String joinTable, String idRef, long userId, ObjectTypeId objectTypeId) {
        StringBuilder builder = SqlBuilder.f("SELECT WS.ID, WS.NAME, UWS.RATINGS_AVERAGE, UWS.RATINGS_COUNT, UWP.TYPE_OF, UWP.SOURCE");
        // For REGION, COUNTRY and ID are added to the select list, so listUninterestedPreferences
        // can read columns 6 and 7.
        SqlBuilder.appendAll(builder, ObjectTypeId.REGION.equals(objectTypeId)? ", WS.COUNTRY, WS.ID" : "", " FROM ", sourceTable,
                " WS LEFT JOIN USER_WINE_PREFERENCE UWP ON UWP.OBJECT_ID = WS.ID AND UWP.USER_ID = ");
        builder.append(userId);
        // sourceTable is aliased WS and joinTable UWS whatever tables they name, and idRef is the
        // UWS column matched to the object id. All three are placed into the SQL text as given.
        builder.append(" LEFT JOIN ").append(joinTable);
        android.support.v4.media.WineFactsHelper.appendAll(builder, " UWS ON UWS.", idRef, " = UWP.OBJECT_ID AND UWS.USER_ID = ");
        builder.append(userId);
        // Because WHERE tests UWP columns, source rows with no preference row are dropped, so the
        // LEFT JOIN to USER_WINE_PREFERENCE acts as an inner join.
        builder.append(" WHERE UWP.OBJECT_TYPE_ID = ").append("'").append(objectTypeId).append("'");
        builder.append(" AND UWP.WINE_PREFERENCE_GROUP = ").append("'").append(WinePreferenceGroup.UNINTERESTED).append("'");
        // Only a DECLARED opposite excludes an object. For example, an object with UNINTERESTED
        // DECLARED and INTERESTED INFERRED rows still appears here, but one with INTERESTED
        // DECLARED does not.
        builder.append(" AND UWP.OBJECT_ID NOT IN (SELECT OBJECT_ID FROM USER_WINE_PREFERENCE").append(" WHERE OBJECT_TYPE_ID = ").append("'").append(objectTypeId).append("'");
        // This user id is the statement's only placeholder and is bound through the selection
        // args. The two earlier user filters are written into the text.
        builder.append(" AND USER_ID = ?");
        builder.append(" AND WINE_PREFERENCE_GROUP = ").append("'").append(WinePreferenceGroup.INTERESTED).append("'");
        builder.append(" AND TYPE_OF = 'DECLARED')");
        // GROUP BY keeps one row per object when the joins repeat it, and the ordering lists
        // higher preference ids first.
        builder.append(" GROUP BY UWP.OBJECT_ID ORDER BY UWP.ID DESC");
        return DatabaseHelper.rawQuery(builder.toString(), new String[]{String.valueOf(userId)});
    }

    /**
     * Counts by running the full query. The cursor is closed after counting, and a null cursor
     * would throw.
     */
    public static int countInterestedPreferences(String sourceTable, String joinTable, String idRef, long userId, ObjectTypeId objectTypeId) {
        // Equals the size of listInterestedPreferences for the same arguments, since both read the
        // cursor of the same query.
        Cursor c = queryInterestedPreferences(sourceTable, joinTable, idRef, userId, objectTypeId);
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Same statement as queryUninterestedPreferences with the groups swapped: it keeps INTERESTED
     * rows and leaves out objects the user declared UNINTERESTED. For example, INTERESTED DECLARED
     * plus UNINTERESTED INFERRED appears here.
     */
    public static Cursor queryInterestedPreferences(String sourceTable, String joinTable, String idRef, long userId, ObjectTypeId objectTypeId) {
        StringBuilder builder = SqlBuilder.f("SELECT WS.ID, WS.NAME, UWS.RATINGS_AVERAGE, UWS.RATINGS_COUNT, UWP.TYPE_OF, UWP.SOURCE");
        SqlBuilder.appendAll(builder, ObjectTypeId.REGION.equals(objectTypeId)? ", WS.COUNTRY, WS.ID" : "", " FROM ", sourceTable,
                " WS LEFT JOIN USER_WINE_PREFERENCE UWP ON UWP.OBJECT_ID = WS.ID AND UWP.USER_ID = ");
        builder.append(userId);
        builder.append(" LEFT JOIN ").append(joinTable);
        android.support.v4.media.WineFactsHelper.appendAll(builder, " UWS ON UWS.", idRef, " = UWP.OBJECT_ID AND UWS.USER_ID = ");
        builder.append(userId);
        builder.append(" WHERE UWP.OBJECT_TYPE_ID = ").append("'").append(objectTypeId).append("'");
        builder.append(" AND UWP.WINE_PREFERENCE_GROUP = ").append("'").append(WinePreferenceGroup.INTERESTED).append("'");
        builder.append(" AND UWP.OBJECT_ID NOT IN (SELECT OBJECT_ID FROM USER_WINE_PREFERENCE").append(" WHERE OBJECT_TYPE_ID = ").append("'").append(objectTypeId).append("'");
        builder.append(" AND USER_ID = ?");
        // An UNINTERESTED row that is only INFERRED does not remove an object from this result.
        builder.append(" AND WINE_PREFERENCE_GROUP = ").append("'").append(WinePreferenceGroup.UNINTERESTED).append("'");
        builder.append(" AND TYPE_OF = 'DECLARED')");
        builder.append(" GROUP BY UWP.OBJECT_ID ORDER BY UWP.ID DESC");
        return DatabaseHelper.rawQuery(builder.toString(), new String[]{String.valueOf(userId)});
    }

    /**
     * Returns the user's preferences for one object type as entities: every DECLARED row, plus
     * INFERRED rows only for objects with no DECLARED row. For example, an object with both types
     * yields just its declared row, and an object with only an inferred row yields that row.
     */
    public static ArrayList listAllPreferences(ObjectTypeId objectTypeId, long userId) {
        ArrayList tempList = new ArrayList();
        // UNION also drops identical rows across the two halves. There is no ORDER BY, so the list
        // order is whatever SQLite returns.
        String query = "" +
                "SELECT * FROM USER_WINE_PREFERENCE WHERE TYPE_OF = 'DECLARED' AND OBJECT_TYPE_ID = '" + objectTypeId + "' AND USER_ID = " + userId +
                " UNION" +
                " SELECT * FROM USER_WINE_PREFERENCE WHERE TYPE_OF = 'INFERRED' AND OBJECT_TYPE_ID = '" + objectTypeId + "' AND USER_ID = " + userId +
                " AND object_id NOT IN (SELECT object_id FROM USER_WINE_PREFERENCE WHERE TYPE_OF = 'DECLARED' AND OBJECT_TYPE_ID = '" + objectTypeId + "' AND USER_ID = " + userId + ")";
        Cursor cursor = DatabaseHelper.rawQuery(query, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // SELECT * returns the table's own columns in order, so each entity is read from
                // offset 0.
                UserWinePreference entity = DatabaseHelper.getUserWinePreferenceDao().readEntity(cursor, 0);
                tempList.add(entity);
            }
            cursor.close();
        }
        return tempList;
    }
}
