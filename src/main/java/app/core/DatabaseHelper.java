/*
 * Opens and migrates the app's SQLite database through greenDAO, and offers static helpers that
 * each find the single helper through the service locator. onCreate builds the generated schema
 * and then adds full-text indexes. onUpgrade either rebuilds every table while carrying
 * device-only rows across temporary tables (versions below 72), or applies stacked in-place steps.
 * The static wrappers run transactions and raw queries on the stored database field, clear groups
 * of tables through the session's DAOs, copy the database file to external app storage and return
 * single DAOs. The daoSession and database fields must be set on the located instance before any
 * of these wrappers run.
 */
package app.core;

import org.greenrobot.greendao.Property;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.soltator.databasemanager.vivinomodels.CellarHistoryDao;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.NotificationDao;
import com.soltator.databasemanager.vivinomodels.OtherFollowersDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.RankingDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.StoryDao;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserContextDao;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.UsersFbFriendsDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearchDao;
import com.soltator.databasemanager.vivinomodels.WineImageDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineTypeDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;

import di.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ellazo.AppComponent;

import analytics.Analytics;

import com.soltator.databasemanager.vivinomodels.DaoMaster.OpenHelper;

/**
 * Extends greenDAO's generated open helper, so the framework calls onCreate, onUpgrade and
 * onDowngrade when the database named in the constructor is opened. The static members act on
 * whichever instance getInstance finds, not on a reference held here.
 */
public final class DatabaseHelper extends OpenHelper {
    public static final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Turns on the nested-transaction check in beginNonExclusiveTransaction and the row counts
     * after each restore. The constructor sets it back to false, so it has to be set after the
     * helper is built to have any effect.
     */
    public static boolean debug = false;
    /**
     * Set to true once a schema upgrade has started.
     */
    public static boolean upgrading = false;
    /**
     * Context used by the framework to open the database and, during upgrades, to write flags into
     * the wine_list shared preferences.
     */
    public final Context context;
    /**
     * Session whose DAOs every static accessor and clear method uses. This class never assigns it,
     * so it is null until set from outside, and any static DAO call made before then throws
     * NullPointerException.
     */
    public DaoSession daoSession;
    /**
     * Platform handle that the static transaction and rawQuery wrappers act on. Like daoSession,
     * it has to be assigned from outside before those wrappers are called.
     */
    public SQLiteDatabase database;

    /**
     * Finds the helper through the application's AppComponent on every call rather than caching
     * it, so each static wrapper below does one service-locator lookup per call.
     */
    @Deprecated
    public static DatabaseHelper getInstance() {
        AppComponent component = (AppComponent) ServiceLocator.get(CoreApplication.instance, AppComponent.class);
        return component.databaseHelper();
    }

    /**
     * Shortcut behind every DAO accessor and clear method; it returns the located instance's field
     * as it stands at that moment.
     */
    public static DaoSession getDaoSession(){
        return getInstance().daoSession;
    }

    /**
     * Only records the name and context. The framework opens the file lazily, so nothing is
     * created or migrated until the database is first requested.
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name);
        this.context = context;
        debug = false;
    }

    /**
     * The generated helper creates every table first, then the FTS tables and triggers are added,
     * because the external-content FTS tables and the triggers refer to those base tables. wrap
     * turns the platform SQLiteDatabase into the greenDAO Database that createFtsIndexes takes,
     * and ifNotExists is false because the file is new.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        createFtsIndexes(wrap(db), false);
    }

    /**
     * Picks one of two paths by oldVersion alone; newVersion is only recorded. From 72 up, the
     * blocks are separate ifs rather than else-ifs, so the steps stack: a database at version 75
     * runs the blocks for 76, 77, 78 and 79, in that order.
     */
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        //Log before starting to upgrade
        Analytics.getInstance().setKey("oldVersion", String.valueOf(oldVersion));
        Analytics.getInstance().setKey("newVersion", String.valueOf(newVersion));

        // Raised before any schema change so other code can tell an upgrade has begun; nothing in
        // this class sets it back to false.
        upgrading = true;

        // Full rebuild path. Offline user vintages, their label scans, reviews without an ID and
        // the linked prices are copied into *_TMP tables. Every greenDAO table is then dropped and
        // recreated, and the copies are merged back by column name. createTempTables must run
        // before dropAllTables, or nothing would be left to back up. The force_upgrade flag is
        // written last.
        if (oldVersion < 72) {
            // Backup specific tables containing unsynchronized data
            createTempTables((SQLiteDatabase) db.getRawDatabase());

            // drop tables
            DaoMaster.dropAllTables(db, true);

            // add tables with new schema
            DaoMaster.createAllTables(db, true);

            // restore data
            restoreFromTempTables((SQLiteDatabase) db.getRawDatabase());

            // set the force upgrade flag
            context.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean("force_upgrade", true).apply();
        } else {
            // stop data sync
            context.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean("downloading_user_wine_data", false).apply();

            // Reached only when oldVersion is 72 or higher, after downloading_user_wine_data has
            // been cleared. Each block below is gated on its own version number.
            if (oldVersion < 73) {
                // rebuild the review table with the current schema, keeping its rows
                db.execSQL("create table tmp_review as select LOCAL_ID, ID, RATING, NOTE, LANGUAGE, CREATED_AT, USER_VINTAGE_ID, USER_ID, VINTAGE_ID, ACTIVITY_ID, COLOR_METADATA from review");
                db.execSQL("drop table review");
                ReviewDao.createTable(db, true);
                // select * matches columns by position. The recreated review table must have these
                // same eleven columns in the same order as the select above; otherwise the insert
                // fails on the column count or puts values in the wrong columns.
                db.execSQL("insert into review select * from tmp_review");
                db.execSQL("drop table tmp_review");
            }

            // addColumnIfMissing reads the table's columns first, so running these steps against a
            // table that already has a column only logs a warning instead of failing on a
            // duplicate column.
            if (oldVersion < 74) {
                addColumnIfMissing(db, "NOTIFICATION", NotificationDao.Properties.BigPicture.columnName, "TEXT");
                addColumnIfMissing(db, "NOTIFICATION", NotificationDao.Properties.CtaText.columnName, "TEXT");
                addColumnIfMissing(db, "NOTIFICATION", NotificationDao.Properties.CtaUrl.columnName, "TEXT");
            }

            // createTable is called with ifNotExists true, so an existing table of that name is
            // left as it is.
            if (oldVersion < 75) {
                SmartOrderDao.createTable(db, true);
            }
            if (oldVersion < 76) {
                // The table name is given literally, while the column name comes from the
                // GarvoDexSearchDao property. The literal has to match the table that DAO writes
                // to.
                addColumnIfMissing(db, "WINE_EXPLORER_SEARCH", GarvoDexSearchDao.Properties.Bottle_size_ids.columnName, "TEXT");
            }
            if (oldVersion < 77) {
                // Both drops use IF EXISTS, so this step also works on databases where those
                // tables were never created.
                db.execSQL("DROP TABLE IF EXISTS EXPERT_REVIEW");
                db.execSQL("DROP TABLE IF EXISTS EXPERT_REVIEWER");
                addColumnIfMissing(db, "WINE", WineDao.Properties.Sweetness_id.columnName, "INTEGER");
            }
            if (oldVersion < 78) {
                addColumnIfMissing(db, "USER", UserDao.Properties.Language.columnName, "TEXT");
            }
            if (oldVersion < 79) {
                addColumnIfMissing(db, "USER_WINE_PREFERENCE", UserWinePreferenceDao.Properties.Ratio.columnName, "REAL");
            }
        }
    }

    /**
     * Overrides the platform default, which throws an SQLiteException on a downgrade. Here the
     * call is only logged, and the existing schema and data stay as they are.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "onDowngrade");
    }


    /**
     * Builds thirteen FTS4 indexes, each over the listed columns of one base table. ifNotExists is
     * passed into every CREATE statement. With false, a second call fails on the first object that
     * already exists for each table, and createFtsTables logs the error and skips the rest of that
     * table's setup.
     */
    public static void createFtsIndexes(Database db, boolean ifNotExists) {
        //@formatter:off

        // FTS
        createFtsTables(db, "CORRECTIONS",      ifNotExists, CorrectionsDao.Properties.Vintage_year, CorrectionsDao.Properties.Wine_name, CorrectionsDao.Properties.Winery_name, CorrectionsDao.Properties.Region_name);
        createFtsTables(db, "VINTAGE",          ifNotExists, VintageDao.Properties.Name);
        createFtsTables(db, "WINE",             ifNotExists, WineDao.Properties.Name);
        createFtsTables(db, "WINERY",            ifNotExists, WineryDao.Properties.Name);
        createFtsTables(db, "REGION",           ifNotExists, RegionDao.Properties.Name);
        createFtsTables(db, "USER_VINTAGE",     ifNotExists, UserVintageDao.Properties.Personal_note);
        createFtsTables(db, "FOOD",             ifNotExists, FoodDao.Properties.Name);
        createFtsTables(db, "PLACE",            ifNotExists, PlaceDao.Properties.Name);
        createFtsTables(db, "COUNTRY",          ifNotExists, CountryDao.Properties.Name);
        createFtsTables(db, "LIGHT_WINERY",      ifNotExists, LightWineryDao.Properties.Name);
        createFtsTables(db, "REVIEW",           ifNotExists, ReviewDao.Properties.Note);
        createFtsTables(db, "WINE_STYLE",       ifNotExists, WineStyleDao.Properties.Name);
        createFtsTables(db, "GRAPE",            ifNotExists, GrapeDao.Properties.Name);

        //@formatter:on
    }

    /**
     * For a table T with columns A and B, this builds cols "A,B" and args "new.A,new.B". It then
     * creates virt_T as an external-content FTS4 table over T, plus four triggers. T_bu and T_bd
     * remove the old row's entry by docid = rowid before an update or delete; T_au and T_ai index
     * the new row's values after an update or insert. The virtual table reads its text from T, so
     * these triggers are what keep the index in step with T.
     */
    public static void createFtsTables(Database db, String tableName, boolean ifNotExists,
                                        final Property... properties) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Fifteen characters per column is only a starting capacity; the builders grow as needed.
        StringBuilder cols = new StringBuilder(properties.length * 15);
        StringBuilder args = new StringBuilder(properties.length * 15);
        for (Property columnProperty : properties) {
            cols.append(columnProperty.columnName).append(",");
            args.append("new.").append(columnProperty.columnName).append(",");
        }
        // Drops the trailing comma. At least one property is required: with none, both builders
        // are empty, and setLength(-1) throws StringIndexOutOfBoundsException before any SQL runs.
        cols.setLength(cols.length() - 1);
        args.setLength(args.length() - 1);
        String virtualTable = "virt_" + tableName;
        try {
            // content= ties the virtual table's docid to T's rowid, which is the key every trigger
            // below uses. The unicode61 tokenizer decides how the indexed text is split into
            // terms.
            db.execSQL("CREATE VIRTUAL TABLE " + constraint + " " + virtualTable + " USING fts4(tokenize=unicode61, content=" + tableName + ", " + cols + ")");
            db.execSQL("CREATE TRIGGER " + constraint + " " + tableName + "_bu BEFORE UPDATE ON " + tableName + " BEGIN DELETE FROM " + virtualTable + " WHERE docid=old.rowid; END;");
            db.execSQL("CREATE TRIGGER " + constraint + " " + tableName + "_bd BEFORE DELETE ON " + tableName + " BEGIN DELETE FROM " + virtualTable + " WHERE docid=old.rowid; END;");
            db.execSQL("CREATE TRIGGER " + constraint + " " + tableName + "_au AFTER UPDATE ON " + tableName + " BEGIN INSERT INTO " + virtualTable + "(docid, " + cols + ") VALUES(new.rowid, " + args + "); END;");
            db.execSQL("CREATE TRIGGER " + constraint + " " + tableName + "_ai AFTER INSERT ON " + tableName + " BEGIN INSERT INTO " + virtualTable + "(docid, " + cols + ") VALUES(new.rowid, " + args + "); END;");
        } catch (Exception ex) {
            // Any failure is logged and swallowed, and the statements after it are skipped. A
            // table can therefore end up with its virtual table but only some of its triggers.
            Log.e(TAG, "", ex);
        }
    }

    /**
     * These wrappers act on the shared database field. On the platform, endTransaction commits
     * only if setTransactionSuccessful was called after the matching begin; otherwise it rolls
     * back. Each begin needs exactly one end, normally in a finally block.
     */
    public static void beginTransaction() {
        getInstance().database.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getInstance().database.setTransactionSuccessful();
    }

    public static void endTransaction() {
        getInstance().database.endTransaction();
    }

    /**
     * Opens the transaction in IMMEDIATE rather than EXCLUSIVE mode. With debug on, it first
     * throws if this thread already has a transaction open, so nested use is caught while testing
     * instead of silently joining the outer transaction.
     */
    public static void beginNonExclusiveTransaction() {
        if (debug) {
            if (isInTransaction()) {
                throw new RuntimeException("************************ Check code and make sure there are no inline transactions ************************");
            }
        }
        getInstance().database.beginTransactionNonExclusive();
    }

    /**
     * True when the calling thread has a transaction open on the shared database.
     */
    public static boolean isInTransaction() {
        return getInstance().database.inTransaction();
    }

    /**
     * Binds args to the ? placeholders in query. The caller owns the returned Cursor and must
     * close it.
     */
    public static Cursor rawQuery(String query, String[] args) {
        return getInstance().database.rawQuery(query, args);
    }

    /**
     * Deletes from exactly the tables that clearUserTables, clearCacheTables, clearPendingTables
     * and clearLocalTables clear together, with one deleteAll per DAO. No transaction is opened
     * here, so a failure partway leaves the earlier tables empty and the later ones intact, unless
     * the caller wraps the call in beginTransaction and endTransaction. Where FTS triggers exist,
     * each deleted row also removes its index entry.
     */
    public static void deleteAllData() {
        // corrections
        getDaoSession().getCorrectionsDao().deleteAll();

        getDaoSession().getUserVintageDao().deleteAll();
        getDaoSession().getVintageDao().deleteAll();
        getDaoSession().getWineImageDao().deleteAll();
        getDaoSession().getWineryDao().deleteAll();
        getDaoSession().getWineDao().deleteAll();

        getDaoSession().getGrapeToWineDao().deleteAll();
        getDaoSession().getGrapeToVintageDao().deleteAll();
        getDaoSession().getGrapeToCorrectionsDao().deleteAll();
        getDaoSession().getFoodToWineDao().deleteAll();
        getDaoSession().getUserWineStyleDao().deleteAll();
        getDaoSession().getRankingDao().deleteAll();
        getDaoSession().getWineryStatisticsDao().deleteAll();
        getDaoSession().getVintageRankingDao().deleteAll();
        getDaoSession().getWineRankingDao().deleteAll();
        getDaoSession().getReviewDao().deleteAll();
        getDaoSession().getUserDao().deleteAll();
        getDaoSession().getUserStatisticsDao().deleteAll();
        getDaoSession().getUserPriceRangeDao().deleteAll();
        getDaoSession().getActivityDao().deleteAll();
        getDaoSession().getWineStatisticsDao().deleteAll();
        getDaoSession().getLabelScanDao().deleteAll();
        getDaoSession().getTopListDao().deleteAll();
        getDaoSession().getVintageTopListRankingDao().deleteAll();
        getDaoSession().getActivityStatisticsDao().deleteAll();
        getDaoSession().getWineryReviewDao().deleteAll();
        getDaoSession().getFollowingReviewDao().deleteAll();
        getDaoSession().getCommunityReviewDao().deleteAll();
        getDaoSession().getUserContextDao().deleteAll();
        getDaoSession().getVintageStatisticsDao().deleteAll();
        getDaoSession().getUserRelationshipDao().deleteAll();
        getDaoSession().getQuickCompareDao().deleteAll();
        getDaoSession().getPriceDao().deleteAll();
        getDaoSession().getDrinkingWindowDao().deleteAll();
        getDaoSession().getLightWineryDao().deleteAll();
        getDaoSession().getCorrectionCommentDao().deleteAll();
        getDaoSession().getCellarHistoryDao().deleteAll();
        getDaoSession().getUserCellarDao().deleteAll();

        getDaoSession().getCountryDao().deleteAll();
        getDaoSession().getDbCurrencyDao().deleteAll();
        getDaoSession().getWineStyleLevelUpDao().deleteAll();
        getDaoSession().getPlaceDao().deleteAll();
        getDaoSession().getNotificationDao().deleteAll();
        getDaoSession().getLastActivityDao().deleteAll();
        getDaoSession().getGarvoDexSearchDao().deleteAll();
        getDaoSession().getBadgesDao().deleteAll();
        getDaoSession().getOtherFollowersDao().deleteAll();
        getDaoSession().getUsersFbFriendsDao().deleteAll();
        getDaoSession().getWineSearchHistoryDao().deleteAll();
        getDaoSession().getLatestReviewDao().deleteAll();
        getDaoSession().getHelpfulReviewDao().deleteAll();
        getDaoSession().getItemCountDao().deleteAll();
        getDaoSession().getPriceAvailabilityDao().deleteAll();
        getDaoSession().getMarketPriceDao().deleteAll();
        getDaoSession().getMedianDao().deleteAll();
        getDaoSession().getMerchantDao().deleteAll();
        getDaoSession().getPlanDao().deleteAll();
        getDaoSession().getUserNotificationDao().deleteAll();
        getDaoSession().getNotificationParametersDao().deleteAll();
        getDaoSession().getNotificationStatusDao().deleteAll();
        getDaoSession().getDetectionRuleDao().deleteAll();
        getDaoSession().getUserWinePreferenceDao().deleteAll();
        getDaoSession().getUserRatedRegionDao().deleteAll();
        getDaoSession().getUserRatedGrapeDao().deleteAll();
        getDaoSession().getCartDao().deleteAll();
        getDaoSession().getCartItemDao().deleteAll();
        getDaoSession().getUserAdventureDao().deleteAll();
        getDaoSession().getAdventureDao().deleteAll();
        getDaoSession().getWineBandInteractionDao().deleteAll();
        getDaoSession().getWinerySponsorshipDao().deleteAll();
        getDaoSession().getSmartOrderDao().deleteAll();
    }

    /**
     * Clears the signed-in user's own rows: wines, reviews, profile, cellar, lists,
     * notifications, carts and adventures.
     */
    public static void clearUserTables() {
        // Like the other clear methods, each line finds the helper and session again, and each
        // delete runs as its own statement unless the caller has a transaction open.
        getDaoSession().getUserVintageDao().deleteAll();
        getDaoSession().getReviewDao().deleteAll();
        getDaoSession().getUserDao().deleteAll();
        getDaoSession().getUserStatisticsDao().deleteAll();
        getDaoSession().getUserPriceRangeDao().deleteAll();
        getDaoSession().getActivityDao().deleteAll();
        getDaoSession().getActivityStatisticsDao().deleteAll();
        getDaoSession().getUserContextDao().deleteAll();
        getDaoSession().getUserRelationshipDao().deleteAll();
        getDaoSession().getUserCellarDao().deleteAll();
        getDaoSession().getCellarHistoryDao().deleteAll();
        getDaoSession().getUserWineStyleDao().deleteAll();
        getDaoSession().getQuickCompareDao().deleteAll();
        getDaoSession().getNotificationDao().deleteAll();
        getDaoSession().getUserNotificationDao().deleteAll();
        getDaoSession().getNotificationParametersDao().deleteAll();
        getDaoSession().getNotificationStatusDao().deleteAll();
        getDaoSession().getLastActivityDao().deleteAll();
        getDaoSession().getBadgesDao().deleteAll();
        getDaoSession().getOtherFollowersDao().deleteAll();
        getDaoSession().getUsersFbFriendsDao().deleteAll();
        getDaoSession().getUserWinePreferenceDao().deleteAll();
        getDaoSession().getUserRatedRegionDao().deleteAll();
        getDaoSession().getUserRatedGrapeDao().deleteAll();
        getDaoSession().getCartDao().deleteAll();
        getDaoSession().getCartItemDao().deleteAll();
        getDaoSession().getUserAdventureDao().deleteAll();
        getDaoSession().getSmartOrderDao().deleteAll();
    }

    /**
     * Clears the rows cached from the server: wines, vintages, wineries, rankings, statistics,
     * prices and places.
     */
    public static void clearCacheTables() {
        // Covers the server-sourced tables, so they can be dropped without touching the user's own
        // rows or rows still waiting to be sent.
        getDaoSession().getVintageDao().deleteAll();
        getDaoSession().getWineDao().deleteAll();
        getDaoSession().getWineryDao().deleteAll();
        getDaoSession().getLightWineryDao().deleteAll();
        getDaoSession().getGrapeToWineDao().deleteAll();
        getDaoSession().getGrapeToVintageDao().deleteAll();
        getDaoSession().getFoodToWineDao().deleteAll();
        getDaoSession().getRankingDao().deleteAll();
        getDaoSession().getWineryStatisticsDao().deleteAll();
        getDaoSession().getVintageRankingDao().deleteAll();
        getDaoSession().getWineRankingDao().deleteAll();
        getDaoSession().getWineStatisticsDao().deleteAll();
        getDaoSession().getTopListDao().deleteAll();
        getDaoSession().getVintageTopListRankingDao().deleteAll();
        getDaoSession().getWineryReviewDao().deleteAll();
        getDaoSession().getFollowingReviewDao().deleteAll();
        getDaoSession().getCommunityReviewDao().deleteAll();
        getDaoSession().getLatestReviewDao().deleteAll();
        getDaoSession().getHelpfulReviewDao().deleteAll();
        getDaoSession().getVintageStatisticsDao().deleteAll();
        getDaoSession().getPriceDao().deleteAll();
        getDaoSession().getDrinkingWindowDao().deleteAll();
        getDaoSession().getCountryDao().deleteAll();
        getDaoSession().getDbCurrencyDao().deleteAll();
        getDaoSession().getWineStyleLevelUpDao().deleteAll();
        getDaoSession().getPlaceDao().deleteAll();
        getDaoSession().getItemCountDao().deleteAll();
        getDaoSession().getPriceAvailabilityDao().deleteAll();
        getDaoSession().getMarketPriceDao().deleteAll();
        getDaoSession().getMedianDao().deleteAll();
        getDaoSession().getMerchantDao().deleteAll();
        getDaoSession().getPlanDao().deleteAll();
        getDaoSession().getDetectionRuleDao().deleteAll();
        getDaoSession().getAdventureDao().deleteAll();
        getDaoSession().getWinerySponsorshipDao().deleteAll();
    }

    /**
     * Clears the rows still waiting to be sent: corrections, their comments, label scans and
     * wine images.
     */
    public static void clearPendingTables() {
        // The grape-to-corrections link rows are cleared here with the corrections, not in
        // clearCacheTables with the other grape link tables.
        getDaoSession().getCorrectionsDao().deleteAll();
        getDaoSession().getGrapeToCorrectionsDao().deleteAll();
        getDaoSession().getCorrectionCommentDao().deleteAll();
        getDaoSession().getLabelScanDao().deleteAll();
        getDaoSession().getWineImageDao().deleteAll();
    }

    /**
     * Clears the rows kept only on this device: search histories and band interactions.
     */
    public static void clearLocalTables() {
        getDaoSession().getGarvoDexSearchDao().deleteAll();
        getDaoSession().getWineSearchHistoryDao().deleteAll();
        getDaoSession().getWineBandInteractionDao().deleteAll();
    }

    public static void addColumnIfMissing(Database db, String table, String column, String type) {
        List<String> columns = new ArrayList<>(10);
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(c.getColumnIndex("name")));
            }
        }

        if (!columns.contains(column)) {
            db.execSQL(new StringBuilder("ALTER TABLE ").append(table).append(" ADD ").append(column).append(" ").append(type).toString());
        }
        else {
            Log.w(TAG, "Column exists !");
        }
    }

    /**
     * Copies rows that exist only on this device into four *_TMP tables before the full rebuild.
     * These are user vintages joined to label scans whose MATCH_STATUS is the Offline constant,
     * those label scans themselves, reviews whose ID is null, and the prices those user vintages
     * reach through price_id. DISTINCT removes duplicate rows that the joins could produce.
     */
    public static void createTempTables(SQLiteDatabase db) {
        // One try covers all four statements. If one fails, for example because a *_TMP table is
        // left over from an earlier attempt, the later ones are skipped, the error is ignored and
        // the rebuild goes ahead with whatever was backed up.
        try {
            // The enum constant's toString is placed inside quotes as a SQL literal, so it has to
            // equal the text stored in MATCH_STATUS.
            String whereClause = MatchStatus.Offline.toString();

            // create database backup
            db.execSQL("CREATE TABLE USER_VINTAGE_TMP AS " +
                    "SELECT DISTINCT uv.* FROM USER_VINTAGE uv " +
                    "JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID " +
                    "WHERE ls.MATCH_STATUS = '" + whereClause + "'");

            db.execSQL("CREATE TABLE LABEL_SCAN_TMP AS " +
                    " SELECT DISTINCT * FROM LABEL_SCAN WHERE MATCH_STATUS = '" + whereClause + "'");

            db.execSQL("CREATE TABLE REVIEW_TMP AS SELECT DISTINCT * FROM REVIEW WHERE ID IS NULL");

            db.execSQL("CREATE TABLE PRICE_TMP AS " +
                    "SELECT DISTINCT p.* FROM USER_VINTAGE uv " +
                    "JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID " +
                    "JOIN PRICE p ON uv.price_id = p._id " +
                    "WHERE ls.MATCH_STATUS = '" + whereClause + "'");

        } catch (Exception ignore) {
        }
    }

    /**
     * Copies each backup into the newly created table of the same name without the _TMP suffix.
     * Each copy has its own try, so one failing table does not stop the others.
     * copyMatchingColumns is used so that columns added or removed by the new schema do not break
     * the insert.
     */
    public static void restoreFromTempTables(SQLiteDatabase db) {
        try {
            copyMatchingColumns(db, "USER_VINTAGE_TMP", "USER_VINTAGE");
            if (debug) {
                DatabaseUtils.longForQuery(db, "SELECT count(*) FROM USER_VINTAGE", null);
            }
        } catch (Exception ignore) {
        }
        try {
            copyMatchingColumns(db, "LABEL_SCAN_TMP", "LABEL_SCAN");
            if (debug) {
                DatabaseUtils.longForQuery(db, "SELECT count(*) FROM LABEL_SCAN", null);
            }
        } catch (Exception ignore) {
        }
        try {
            copyMatchingColumns(db, "REVIEW_TMP", "REVIEW");
            if (debug) {
                DatabaseUtils.longForQuery(db, "SELECT count(*) FROM REVIEW", null);
            }
        } catch (Exception ignore) {
        }
        try {
            copyMatchingColumns(db, "PRICE_TMP", "PRICE");
            if (debug) {
                DatabaseUtils.longForQuery(db, "SELECT count(*) FROM PRICE", null);
            }
        } catch (Exception ignore) {
        }
        try {
            db.execSQL("INSERT INTO PLACE SELECT * FROM PLACE_TMP");
            if (debug) {
                DatabaseUtils.longForQuery(db, "SELECT count(*) FROM PLACE", null);
            }
        } catch (Exception ignore) {
        }

        // These drops sit outside the try blocks, and IF EXISTS keeps them from throwing when
        // createTempTables stopped early and a backup was never made.
        db.execSQL("DROP TABLE IF EXISTS USER_VINTAGE_TMP");
        db.execSQL("DROP TABLE IF EXISTS LABEL_SCAN_TMP");
        db.execSQL("DROP TABLE IF EXISTS REVIEW_TMP");
        db.execSQL("DROP TABLE IF EXISTS PRICE_TMP");
    }

    /**
     * Builds the column list from the columns the two tables share, compared after upper-casing
     * with Locale.ROOT so that locale-specific case rules cannot change a name. The source's
     * spelling is kept inside double quotes, so names that are SQL keywords stay valid. Example:
     * target _id, NAME, RATIO and source _id, name, OLD give INSERT INTO to ("_id","name") SELECT
     * "_id","name" FROM from, and RATIO takes its default or NULL. With no shared column the list
     * is empty and the statement fails to parse.
     */
    public static void copyMatchingColumns(SQLiteDatabase db, String from, String to) {
        List<String> target = new ArrayList<>(10);
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + to + ")", null)) {
            while (c.moveToNext()) {
                target.add(c.getString(c.getColumnIndex("name")).toUpperCase(Locale.ROOT));
            }
        }
        StringBuilder cols = new StringBuilder();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + from + ")", null)) {
            while (c.moveToNext()) {
                String column = c.getString(c.getColumnIndex("name"));
                if (target.contains(column.toUpperCase(Locale.ROOT))) {
                    cols.append(cols.length() > 0 ? "," : "").append('"').append(column).append('"');
                }
            }
        }
        db.execSQL("INSERT INTO " + to + " (" + cols + ") SELECT " + cols + " FROM " + from);
    }

    /**
     * The DAO accessors below all pass through getDaoSession, so every call finds the helper
     * again. Where a type has accessors both with and without the 2 suffix, both return the same
     * session's DAO.
     */
    public static UsersFbFriendsDao getUsersFbFriendsDao2() {
        return getDaoSession().getUsersFbFriendsDao();
    }

    public static WineTypeDao getWineTypeDao2() {
        return getDaoSession().getWineTypeDao();
    }

    public static StoryDao getStoryDao() {
        return getDaoSession().getStoryDao();
    }

    public static CountryDao getCountryDao2() {
        return getDaoSession().getCountryDao();
    }

    public static WineryDao getWineryDao2() {
        return getDaoSession().getWineryDao();
    }

    public static RegionDao getRegionDao2() {
        return getDaoSession().getRegionDao();
    }

    public static WineDao getWineDao2() {
        return getDaoSession().getWineDao();
    }

    public static WineImageDao getWineImageDao2() {
        return getDaoSession().getWineImageDao();
    }

    public static VolumeDao getVolumeDao2() {
        return getDaoSession().getVolumeDao();
    }

    public static VintageDao getVintageDao2() {
        return getDaoSession().getVintageDao();
    }

    public static GrapeDao getGrapeDao2() {
        return getDaoSession().getGrapeDao();
    }

    public static LabelScanDao getLabelScanDao2() {
        return getDaoSession().getLabelScanDao();
    }

    public static FoodDao getFoodDao2() {
        return getDaoSession().getFoodDao();
    }

    public static WineStyleDao getWineStyleDao2() {
        return getDaoSession().getWineStyleDao();
    }

    public static ReviewDao getReviewDao2() {
        return getDaoSession().getReviewDao();
    }

    public static UserCellarDao getUserCellarDao2() {
        return getDaoSession().getUserCellarDao();
    }

    public static MerchantDao getMerchantDao2() {
        return getDaoSession().getMerchantDao();
    }

    public static OtherFollowersDao getOtherFollowersDao2() {
        return getDaoSession().getOtherFollowersDao();
    }

    public static WineStyleLevelDao getWineStyleLevelDao2() {
        return getDaoSession().getWineStyleLevelDao();
    }

    public static UserContextDao getUserContextDao2() {
        return getDaoSession().getUserContextDao();
    }

    public static UserDao getUserDao2() {
        return getDaoSession().getUserDao();
    }

    public static QuickCompareDao getQuickCompareDao2() {
        return getDaoSession().getQuickCompareDao();
    }

    public static CellarHistoryDao getCellarHistoryDao2() {
        return getDaoSession().getCellarHistoryDao();
    }

    public static ActivityDao getActivityDao2() {
        return getDaoSession().getActivityDao();
    }

    public static ActivityStatisticsDao getActivityStatisticsDao2() {
        return getDaoSession().getActivityStatisticsDao();
    }

    public static RankingDao getRankingDao() {
        return getDaoSession().getRankingDao();
    }

    public static PlaceDao getPlaceDao2() {
        return getDaoSession().getPlaceDao();
    }

    public static PriceAvailabilityDao getPriceAvailabilityDao2() {
        return getDaoSession().getPriceAvailabilityDao();
    }

    public static UserAdventureDao getUserAdventureDao() {
        return getDaoSession().getUserAdventureDao();
    }

    public static UserWinePreferenceDao getUserWinePreferenceDao() {
        return getDaoSession().getUserWinePreferenceDao();
    }

    public static UserWineStyleDao getUserWineStyleDao2() {
        return getDaoSession().getUserWineStyleDao();
    }

    public static UserRatedRegionDao getUserRatedRegionDao2() {
        return getDaoSession().getUserRatedRegionDao();
    }

    public static UserRatedGrapeDao getUserRatedGrapeDao() {
        return getDaoSession().getUserRatedGrapeDao();
    }

    public static UserNotificationDao getUserNotificationDao2() {
        return getDaoSession().getUserNotificationDao();
    }

    public static UserVintageDao getUserVintageDao2() {
        return getDaoSession().getUserVintageDao();
    }

    public static TopListDao getTopListDao() {
        return getDaoSession().getTopListDao();
    }

    /**
     * Copies the database file byte for byte, in 8 KiB chunks, to dbPath under the app's external
     * files directory for "database", and returns that copy. It returns null when the database
     * file does not exist yet. Exceptions from the copy are logged, while an IOException from
     * closing the output stream reaches the caller.
     */
    public static File copyDatabase(Context context, String dbName, String dbPath) throws IOException {
        File currentDb = context.getDatabasePath(dbName);
        FileOutputStream fileOutputStream = null;
        File output = null;

        try {
            output = new File(context.getExternalFilesDir("database"), dbPath);
            // Opening the stream creates or truncates the target file, and this happens before the
            // source is checked for existence.
            fileOutputStream = new FileOutputStream(output);
            if (currentDb.exists()) {
                FileInputStream fileInputStream = new FileInputStream(currentDb);
                try {
                    byte[] buffer = new byte[8 * 1024];
                    int length;
                    // read returns -1 at end of file. Only the bytes actually read are written, so
                    // the last, partial chunk is copied at its true length.
                    while ((length = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                } finally {
                    fileInputStream.close();
                }

            } else {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                return null;
            }
            return output;
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        return currentDb;
    }

    public static UserVintageDao getUserVintageDao() {
        return getDaoSession().getUserVintageDao();
    }

    public static VintageDao getVintageDao() {
        return getDaoSession().getVintageDao();
    }

    public static LabelScanDao getLabelScanDao() {
        return getDaoSession().getLabelScanDao();
    }

    public static CountryDao getCountryDao() {
        return getDaoSession().getCountryDao();
    }

    public static UsersFbFriendsDao getUsersFbFriendsDao() {
        return getDaoSession().getUsersFbFriendsDao();
    }

    public static PlaceDao getPlaceDao() {
        return getDaoSession().getPlaceDao();
    }

    public static UserNotificationDao getUserNotificationDao() {
        return getDaoSession().getUserNotificationDao();
    }

    public static MerchantDao getMerchantDao() {
        return getDaoSession().getMerchantDao();
    }

    public static WineryDao getWineryDao() {
        return getDaoSession().getWineryDao();
    }

    public static RegionDao getRegionDao() {
        return getDaoSession().getRegionDao();
    }

    public static PriceAvailabilityDao getPriceAvailabilityDao() {
        return getDaoSession().getPriceAvailabilityDao();
    }

    public static WineStyleDao getWineStyleDao() {
        return getDaoSession().getWineStyleDao();
    }

    public static UserCellarDao getUserCellarDao() {
        return getDaoSession().getUserCellarDao();
    }

    public static ActivityDao getActivityDao() {
        return getDaoSession().getActivityDao();
    }

    public static UserDao getUserDao() {
        return getDaoSession().getUserDao();
    }

    public static ReviewDao getReviewDao() {
        return getDaoSession().getReviewDao();
    }

    public static WineDao getWineDao() {
        return getDaoSession().getWineDao();
    }

    public static UserWineStyleDao getUserWineStyleDao() {
        return getDaoSession().getUserWineStyleDao();
    }

    public static OtherFollowersDao getOtherFollowersDao() {
        return getDaoSession().getOtherFollowersDao();
    }

    public static VolumeDao getVolumeDao() {
        return getDaoSession().getVolumeDao();
    }

    public static UserRatedRegionDao getUserRatedRegionDao() {
        return getDaoSession().getUserRatedRegionDao();
    }

    public static UserContextDao getUserContextDao() {
        return getDaoSession().getUserContextDao();
    }

    public static GrapeDao getGrapeDao() {
        return getDaoSession().getGrapeDao();
    }

    public static FoodDao getFoodDao() {
        return getDaoSession().getFoodDao();
    }

    public static WineTypeDao getWineTypeDao() {
        return getDaoSession().getWineTypeDao();
    }

    public static WineStyleLevelDao getWineStyleLevelDao() {
        return getDaoSession().getWineStyleLevelDao();
    }

    public static WineImageDao getWineImageDao() {
        return getDaoSession().getWineImageDao();
    }

    public static QuickCompareDao getQuickCompareDao() {
        return getDaoSession().getQuickCompareDao();
    }

    public static CellarHistoryDao getCellarHistoryDao() {
        return getDaoSession().getCellarHistoryDao();
    }

    public static ActivityStatisticsDao getActivityStatisticsDao() {
        return getDaoSession().getActivityStatisticsDao();
    }

    /** DAO of the bottle volumes a price's bottle_type_id refers to. */
    public static VolumeDao getBottleTypeDao() {
        return getDaoSession().getVolumeDao();
    }

    /** DAO of the price availabilities, keyed by vintage id, that discounts are worked out from. */
    public static PriceAvailabilityDao getDiscountDao() {
        return getDaoSession().getPriceAvailabilityDao();
    }

    /**
     * DAO of the rows written in the app's language, cleared when the language changes: the user's
     * notifications, whose parameters are cleared beside them.
     */
    public static UserNotificationDao getLocaleScopedDao() {
        return getDaoSession().getUserNotificationDao();
    }

    /**
     * DAO of the rows that hold for one country, cleared when the country changes: the price
     * availabilities, whose market prices and medians are cleared beside them.
     */
    public static PriceAvailabilityDao getCountryScopedDao() {
        return getDaoSession().getPriceAvailabilityDao();
    }

    /** DAO of the user's Facebook friends. */
    public static UsersFbFriendsDao getFriendsDao() {
        return getDaoSession().getUsersFbFriendsDao();
    }

    /**
     * This and wineTraderHelper both return the same located instance as getInstance.
     */
    public static DatabaseHelper getDb() {
        return getInstance();
    }

    public static DatabaseHelper wineTraderHelper() {
        return getInstance();
    }
}
