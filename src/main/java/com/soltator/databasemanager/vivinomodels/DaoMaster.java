/*
 * Ties the generated DAO classes to one SQLite schema at version 79. createAllTables and
 * dropAllTables call each DAO's static createTable or dropTable in a fixed order; OpenHelper runs
 * the create pass when a new database file is created, and DevOpenHelper runs drop then create on
 * upgrade. The constructor records every DAO class against the wrapped database, and newSession
 * hands the resulting daoConfigMap and database to a DaoSession, from which the individual DAOs
 * are used. newDevSession chains helper, master and session in one call.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDaoMaster;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.EventRowMapper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 79): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and the open helpers. When a stored database reports
     * another version, the helper's upgrade path runs, and for DevOpenHelper that wipes all
     * tables.
     */
    public static final int SCHEMA_VERSION = 79;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO runs its own statements one after another, and no transaction is opened here,
        // so a failure part way leaves the tables created so far in place. With ifNotExists false,
        // any table that already exists makes its CREATE fail.
        ActivityDao.createTable(db, ifNotExists);
        ActivityStatisticsDao.createTable(db, ifNotExists);
        AdventureDao.createTable(db, ifNotExists);
        AwardDao.createTable(db, ifNotExists);
        BadgesDao.createTable(db, ifNotExists);
        CartDao.createTable(db, ifNotExists);
        CartItemDao.createTable(db, ifNotExists);
        CellarHistoryDao.createTable(db, ifNotExists);
        CommunityReviewDao.createTable(db, ifNotExists);
        CompetitionDao.createTable(db, ifNotExists);
        CorrectionCommentDao.createTable(db, ifNotExists);
        CorrectionsDao.createTable(db, ifNotExists);
        // Besides the table, this also creates the NAME index with the same IF NOT EXISTS choice.
        CountryDao.createTable(db, ifNotExists);
        DbCurrencyDao.createTable(db, ifNotExists);
        DetectionRuleDao.createTable(db, ifNotExists);
        DrinkingWindowDao.createTable(db, ifNotExists);
        FollowingReviewDao.createTable(db, ifNotExists);
        FoodDao.createTable(db, ifNotExists);
        FoodToWineDao.createTable(db, ifNotExists);
        FoodToWineStyleDao.createTable(db, ifNotExists);
        GrapeDao.createTable(db, ifNotExists);
        GrapeToCorrectionsDao.createTable(db, ifNotExists);
        GrapeToCountryDao.createTable(db, ifNotExists);
        GrapeToRegionDao.createTable(db, ifNotExists);
        GrapeToVintageDao.createTable(db, ifNotExists);
        GrapeToWineDao.createTable(db, ifNotExists);
        GrapeToWineStyleDao.createTable(db, ifNotExists);
        HelpfulReviewDao.createTable(db, ifNotExists);
        ItemCountDao.createTable(db, ifNotExists);
        LabelScanDao.createTable(db, ifNotExists);
        LastActivityDao.createTable(db, ifNotExists);
        LatestReviewDao.createTable(db, ifNotExists);
        LightWineryDao.createTable(db, ifNotExists);
        MarketPriceDao.createTable(db, ifNotExists);
        MarketSettingsDao.createTable(db, ifNotExists);
        MatchPercentageDao.createTable(db, ifNotExists);
        MedianDao.createTable(db, ifNotExists);
        MerchantDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        NotificationParametersDao.createTable(db, ifNotExists);
        NotificationStatusDao.createTable(db, ifNotExists);
        OtherFollowersDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        PriceAvailabilityDao.createTable(db, ifNotExists);
        QuickCompareDao.createTable(db, ifNotExists);
        RankingDao.createTable(db, ifNotExists);
        // REGION is created after COUNTRY; COUNTRY's REGION_ID column declares no foreign key, so
        // the order of these two calls does not matter to SQLite.
        RegionDao.createTable(db, ifNotExists);
        ReviewDao.createTable(db, ifNotExists);
        SmartOrderDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        TopListDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserAdventureDao.createTable(db, ifNotExists);
        UserCellarDao.createTable(db, ifNotExists);
        UserContextDao.createTable(db, ifNotExists);
        UserNotificationDao.createTable(db, ifNotExists);
        UserPriceRangeDao.createTable(db, ifNotExists);
        UserRatedGrapeDao.createTable(db, ifNotExists);
        UserRatedRegionDao.createTable(db, ifNotExists);
        UserRelationshipDao.createTable(db, ifNotExists);
        UserStatisticsDao.createTable(db, ifNotExists);
        UserVintageDao.createTable(db, ifNotExists);
        UserWinePreferenceDao.createTable(db, ifNotExists);
        UserWineStyleDao.createTable(db, ifNotExists);
        UsersFbFriendsDao.createTable(db, ifNotExists);
        ViewToActivityDao.createTable(db, ifNotExists);
        VintageDao.createTable(db, ifNotExists);
        VintageRankingDao.createTable(db, ifNotExists);
        VintageReviewDao.createTable(db, ifNotExists);
        VintageStatisticsDao.createTable(db, ifNotExists);
        VintageTopListRankingDao.createTable(db, ifNotExists);
        VolumeDao.createTable(db, ifNotExists);
        WineDao.createTable(db, ifNotExists);
        WineBandInteractionDao.createTable(db, ifNotExists);
        WineCriticDao.createTable(db, ifNotExists);
        WineCriticReviewDao.createTable(db, ifNotExists);
        // This entry sits in the same position in the create, drop and registration lists, which
        // keeps the three lists easy to compare line by line.
        GarvoDexSearchDao.createTable(db, ifNotExists);
        WineFactsDao.createTable(db, ifNotExists);
        WineImageDao.createTable(db, ifNotExists);
        WineRankingDao.createTable(db, ifNotExists);
        WineSearchHistoryDao.createTable(db, ifNotExists);
        WineStatisticsDao.createTable(db, ifNotExists);
        WineStyleDao.createTable(db, ifNotExists);
        WineStyleFactsDao.createTable(db, ifNotExists);
        WineStyleLevelDao.createTable(db, ifNotExists);
        WineStyleLevelUpDao.createTable(db, ifNotExists);
        WineStyleRelatedDao.createTable(db, ifNotExists);
        WineTypeDao.createTable(db, ifNotExists);
        WineryDao.createTable(db, ifNotExists);
        WineryGroupDao.createTable(db, ifNotExists);
        WineryReviewDao.createTable(db, ifNotExists);
        WinerySponsorshipDao.createTable(db, ifNotExists);
        WineryStatisticsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors the create order table for table. With ifExists true, a table that was never
        // created is skipped; with false, a missing table makes its DROP fail and stops the
        // remaining drops.
        ActivityDao.dropTable(db, ifExists);
        ActivityStatisticsDao.dropTable(db, ifExists);
        AdventureDao.dropTable(db, ifExists);
        AwardDao.dropTable(db, ifExists);
        BadgesDao.dropTable(db, ifExists);
        CartDao.dropTable(db, ifExists);
        CartItemDao.dropTable(db, ifExists);
        CellarHistoryDao.dropTable(db, ifExists);
        CommunityReviewDao.dropTable(db, ifExists);
        CompetitionDao.dropTable(db, ifExists);
        CorrectionCommentDao.dropTable(db, ifExists);
        CorrectionsDao.dropTable(db, ifExists);
        // Dropping COUNTRY also removes IDX_COUNTRY_NAME, since SQLite drops a table's indexes
        // with it.
        CountryDao.dropTable(db, ifExists);
        DbCurrencyDao.dropTable(db, ifExists);
        DetectionRuleDao.dropTable(db, ifExists);
        DrinkingWindowDao.dropTable(db, ifExists);
        FollowingReviewDao.dropTable(db, ifExists);
        FoodDao.dropTable(db, ifExists);
        FoodToWineDao.dropTable(db, ifExists);
        FoodToWineStyleDao.dropTable(db, ifExists);
        GrapeDao.dropTable(db, ifExists);
        GrapeToCorrectionsDao.dropTable(db, ifExists);
        GrapeToCountryDao.dropTable(db, ifExists);
        GrapeToRegionDao.dropTable(db, ifExists);
        GrapeToVintageDao.dropTable(db, ifExists);
        GrapeToWineDao.dropTable(db, ifExists);
        GrapeToWineStyleDao.dropTable(db, ifExists);
        HelpfulReviewDao.dropTable(db, ifExists);
        ItemCountDao.dropTable(db, ifExists);
        LabelScanDao.dropTable(db, ifExists);
        LastActivityDao.dropTable(db, ifExists);
        LatestReviewDao.dropTable(db, ifExists);
        LightWineryDao.dropTable(db, ifExists);
        MarketPriceDao.dropTable(db, ifExists);
        MarketSettingsDao.dropTable(db, ifExists);
        MatchPercentageDao.dropTable(db, ifExists);
        MedianDao.dropTable(db, ifExists);
        MerchantDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        NotificationParametersDao.dropTable(db, ifExists);
        NotificationStatusDao.dropTable(db, ifExists);
        OtherFollowersDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        PlanDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        PriceAvailabilityDao.dropTable(db, ifExists);
        QuickCompareDao.dropTable(db, ifExists);
        RankingDao.dropTable(db, ifExists);
        // REGION is dropped separately from COUNTRY, so after this pass the deep join in
        // CountryDao has neither table until the create pass runs again.
        RegionDao.dropTable(db, ifExists);
        ReviewDao.dropTable(db, ifExists);
        SmartOrderDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        TopListDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserAdventureDao.dropTable(db, ifExists);
        UserCellarDao.dropTable(db, ifExists);
        UserContextDao.dropTable(db, ifExists);
        UserNotificationDao.dropTable(db, ifExists);
        UserPriceRangeDao.dropTable(db, ifExists);
        UserRatedGrapeDao.dropTable(db, ifExists);
        UserRatedRegionDao.dropTable(db, ifExists);
        UserRelationshipDao.dropTable(db, ifExists);
        UserStatisticsDao.dropTable(db, ifExists);
        UserVintageDao.dropTable(db, ifExists);
        UserWinePreferenceDao.dropTable(db, ifExists);
        UserWineStyleDao.dropTable(db, ifExists);
        UsersFbFriendsDao.dropTable(db, ifExists);
        ViewToActivityDao.dropTable(db, ifExists);
        VintageDao.dropTable(db, ifExists);
        VintageRankingDao.dropTable(db, ifExists);
        VintageReviewDao.dropTable(db, ifExists);
        VintageStatisticsDao.dropTable(db, ifExists);
        VintageTopListRankingDao.dropTable(db, ifExists);
        VolumeDao.dropTable(db, ifExists);
        WineDao.dropTable(db, ifExists);
        WineBandInteractionDao.dropTable(db, ifExists);
        WineCriticDao.dropTable(db, ifExists);
        WineCriticReviewDao.dropTable(db, ifExists);
        GarvoDexSearchDao.dropTable(db, ifExists);
        WineFactsDao.dropTable(db, ifExists);
        WineImageDao.dropTable(db, ifExists);
        WineRankingDao.dropTable(db, ifExists);
        WineSearchHistoryDao.dropTable(db, ifExists);
        WineStatisticsDao.dropTable(db, ifExists);
        WineStyleDao.dropTable(db, ifExists);
        WineStyleFactsDao.dropTable(db, ifExists);
        WineStyleLevelDao.dropTable(db, ifExists);
        WineStyleLevelUpDao.dropTable(db, ifExists);
        WineStyleRelatedDao.dropTable(db, ifExists);
        WineTypeDao.dropTable(db, ifExists);
        WineryDao.dropTable(db, ifExists);
        WineryGroupDao.dropTable(db, ifExists);
        WineryReviewDao.dropTable(db, ifExists);
        WinerySponsorshipDao.dropTable(db, ifExists);
        WineryStatisticsDao.dropTable(db, ifExists);
    }
    
    /**
     * Fixes the schema version for every database opened through it, so callers only supply the
     * context, the file name and optionally a cursor factory.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Called only for a newly created file, where no tables exist yet, so the strict form
            // without IF NOT EXISTS is used and any clash surfaces as an error.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Same constructors as OpenHelper; the only change is the upgrade behaviour below.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Ignores oldVersion and newVersion: any upgrade drops every table with IF EXISTS and
            // then recreates them through onCreate, so all stored rows are lost and the schema
            // matches the current DAO definitions.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain platform database so the same Database constructor does the setup.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores the database and schema version before any registration. Sessions later read
        // daoConfigMap, so a DAO class that is not handled here has no configuration in any
        // session.
        super(db, SCHEMA_VERSION);
        // Classes are passed four at a time in the same order as createAllTables, together with
        // this master.
        EventRowMapper.registerDaoClasses(this, ActivityDao.class, ActivityStatisticsDao.class, AdventureDao.class, AwardDao.class);
        EventRowMapper.registerDaoClasses(this, BadgesDao.class, CartDao.class, CartItemDao.class, CellarHistoryDao.class);
        EventRowMapper.registerDaoClasses(this, CommunityReviewDao.class, CompetitionDao.class, CorrectionCommentDao.class, CorrectionsDao.class);
        EventRowMapper.registerDaoClasses(this, CountryDao.class, DbCurrencyDao.class, DetectionRuleDao.class, DrinkingWindowDao.class);
        EventRowMapper.registerDaoClasses(this, FollowingReviewDao.class, FoodDao.class, FoodToWineDao.class, FoodToWineStyleDao.class);
        EventRowMapper.registerDaoClasses(this, GrapeDao.class, GrapeToCorrectionsDao.class, GrapeToCountryDao.class, GrapeToRegionDao.class);
        EventRowMapper.registerDaoClasses(this, GrapeToVintageDao.class, GrapeToWineDao.class, GrapeToWineStyleDao.class, HelpfulReviewDao.class);
        EventRowMapper.registerDaoClasses(this, ItemCountDao.class, LabelScanDao.class, LastActivityDao.class, LatestReviewDao.class);
        EventRowMapper.registerDaoClasses(this, LightWineryDao.class, MarketPriceDao.class, MarketSettingsDao.class, MatchPercentageDao.class);
        EventRowMapper.registerDaoClasses(this, MedianDao.class, MerchantDao.class, NotificationDao.class, NotificationParametersDao.class);
        EventRowMapper.registerDaoClasses(this, NotificationStatusDao.class, OtherFollowersDao.class, PlaceDao.class, PlanDao.class);
        EventRowMapper.registerDaoClasses(this, PriceDao.class, PriceAvailabilityDao.class, QuickCompareDao.class, RankingDao.class);
        EventRowMapper.registerDaoClasses(this, RegionDao.class, ReviewDao.class, SmartOrderDao.class, StoryDao.class);
        EventRowMapper.registerDaoClasses(this, TopListDao.class, UserDao.class, UserAdventureDao.class, UserCellarDao.class);
        EventRowMapper.registerDaoClasses(this, UserContextDao.class, UserNotificationDao.class, UserPriceRangeDao.class, UserRatedGrapeDao.class);
        EventRowMapper.registerDaoClasses(this, UserRatedRegionDao.class, UserRelationshipDao.class, UserStatisticsDao.class, UserVintageDao.class);
        EventRowMapper.registerDaoClasses(this, UserWinePreferenceDao.class, UserWineStyleDao.class, UsersFbFriendsDao.class, ViewToActivityDao.class);
        EventRowMapper.registerDaoClasses(this, VintageDao.class, VintageRankingDao.class, VintageReviewDao.class, VintageStatisticsDao.class);
        EventRowMapper.registerDaoClasses(this, VintageTopListRankingDao.class, VolumeDao.class, WineDao.class, WineBandInteractionDao.class);
        EventRowMapper.registerDaoClasses(this, WineCriticDao.class, WineCriticReviewDao.class, GarvoDexSearchDao.class, WineFactsDao.class);
        EventRowMapper.registerDaoClasses(this, WineImageDao.class, WineRankingDao.class, WineSearchHistoryDao.class, WineStatisticsDao.class);
        EventRowMapper.registerDaoClasses(this, WineStyleDao.class, WineStyleFactsDao.class, WineStyleLevelDao.class, WineStyleLevelUpDao.class);
        EventRowMapper.registerDaoClasses(this, WineStyleRelatedDao.class, WineTypeDao.class, WineryDao.class, WineryGroupDao.class);
        // The last three classes are registered one by one through the inherited method rather
        // than through the grouped calls above.
        registerDaoClass(WineryReviewDao.class);
        registerDaoClass(WinerySponsorshipDao.class);
        registerDaoClass(WineryStatisticsDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default Session scope means loads within one session return the same instance for
        // the same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope; with IdentityScopeType.None the DAOs get no
        // identity scope, which is why CountryDao checks identityScope for null before locking it.
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database triggers onCreate or onUpgrade as needed, so an upgrade
        // here erases all data. Each call builds a new helper, master and session.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
