/*
 * Maps User entities to the 14-column USER table and also loads users together with their related
 * rows. Plain columns are bound and read directly. Address and visibility pass through converter
 * objects, ranking is stored as JSON text, and is_featured is stored as 0 or 1. The deep methods
 * build one SELECT that left-joins WINE_IMAGE twice, then LAST_ACTIVITY, USER_RELATIONSHIP and
 * USER_STATISTICS. loadCurrentDeep then splits each row by column offsets into a User and its
 * related objects. The deep path reads the other DAOs through daoSession, so it needs the
 * two-argument constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.WineFactsHelper;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserRanking;
import com.soltator.databasemanager.othermodels.UserVisibility;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

import converters.AddressConverter;
import converters.UserRankingConverter;
import converters.UserVisibilityConverter;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Long type and the nullable INTEGER PRIMARY KEY column let a User be inserted without
         * an id, in which case SQLite assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Seo_name = new Property(1, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        /**
         * This is the only primitive property, so it is the only column declared NOT NULL and the
         * only one always bound.
         */
        public final static Property Is_featured = new Property(3, boolean.class, "is_featured", false, "IS_FEATURED");
        public final static Property Image_id = new Property(4, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Bio = new Property(5, String.class, "bio", false, "BIO");
        public final static Property Website = new Property(6, String.class, "website", false, "WEBSITE");
        /**
         * Stored as TEXT through addressConverter, so the column holds a string while the entity
         * holds an Address.
         */
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Purchase_order_count = new Property(8, Integer.class, "purchase_order_count", false, "PURCHASE_ORDER_COUNT");
        public final static Property Visibility = new Property(9, String.class, "visibility", false, "VISIBILITY");
        /**
         * Stored as JSON text from Gson and read back through WineFactsHelper.fromJson with
         * UserRanking.class.
         */
        public final static Property Ranking = new Property(10, String.class, "ranking", false, "RANKING");
        public final static Property Background_image_id = new Property(11, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        public final static Property LastActivityId = new Property(12, Long.class, "lastActivityId", false, "LAST_ACTIVITY_ID");
        public final static Property Language = new Property(13, String.class, "language", false, "LANGUAGE");
    }

    /**
     * Used by attachEntity and by every deep-load method; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * The three converters are created once per DAO and reused for every row bound or read.
     */
    private final AddressConverter addressConverter = new AddressConverter();
    private final UserVisibilityConverter visibilityConverter = new UserVisibilityConverter();
    private final UserRankingConverter rankingConverter = new UserRankingConverter();

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(final User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties indexes, the bind indexes (1 to 14) and
        // the cursor offsets (0 to 13).
        SqlBuilder.execSql("CREATE TABLE ", constraint,
                "\"USER\" (\"ID\" INTEGER PRIMARY KEY ,"
                        + "\"SEO_NAME\" TEXT,"
                        + "\"ALIAS\" TEXT,"
                        + "\"IS_FEATURED\" INTEGER NOT NULL ,"
                        + "\"IMAGE_ID\" TEXT,"
                        + "\"BIO\" TEXT,"
                        + "\"WEBSITE\" TEXT,"
                        + "\"ADDRESS\" TEXT,"
                        + "\"PURCHASE_ORDER_COUNT\" INTEGER,"
                        + "\"VISIBILITY\" TEXT,"
                        + "\"RANKING\" TEXT,"
                        + "\"BACKGROUND_IMAGE_ID\" TEXT,"
                        + "\"LAST_ACTIVITY_ID\" INTEGER,"
                        + "\"LANGUAGE\" TEXT);", db);
    }


    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, User entity) {
        // Every field except is_featured is bound only when non-null, so clearing first makes the
        // skipped slots bind as SQL NULL rather than keeping values from the last entity.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so on insert SQLite picks the row id, and
        // updateKeyAfterInsert then copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
        // The boolean is encoded as 1 for true and 0 for false; readEntity decodes any non-zero
        // value as true.
        stmt.bindLong(4, entity.getIs_featured() ? 1L : 0L);
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(6, bio);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(7, website);
        }
 
        // The column stores the converter's string form of the Address, not the object itself.
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, addressConverter.convertToDatabaseValue(address));
        }
 
        Integer purchase_order_count = entity.getPurchase_order_count();
        if (purchase_order_count != null) {
            stmt.bindLong(9, purchase_order_count);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(10, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        // A new Gson instance is created for each bound ranking.
        UserRanking ranking = entity.getRanking();
        if (ranking != null) {
            stmt.bindString(11, new Gson().toJson(ranking));
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(12, background_image_id);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(13, lastActivityId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(14, language);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, User entity) {
        // This overload mirrors the DatabaseStatement version line for line, so any change to
        // column order or encoding must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
        stmt.bindLong(4, entity.getIs_featured() ? 1L: 0L);
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(6, bio);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(7, website);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, addressConverter.convertToDatabaseValue(address));
        }
 
        Integer purchase_order_count = entity.getPurchase_order_count();
        if (purchase_order_count != null) {
            stmt.bindLong(9, purchase_order_count);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(10, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        UserRanking ranking = entity.getRanking();
        if (ranking != null) {
            stmt.bindString(11, new Gson().toJson(ranking));
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(12, background_image_id);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(13, lastActivityId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(14, language);
        }
    } 

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key can be NULL in this table, so a NULL ID column yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);    
    }     
    
    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong or getInt on NULL
        // would give 0 instead of null. Offset shifts every index, so the same code reads a User
        // whose columns start partway through a joined row.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seo_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alias
            cursor.getShort(offset + 3) != 0, // is_featured
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // website
            cursor.isNull(offset + 7) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 7)), // address
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // purchase_order_count
            cursor.isNull(offset + 9) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 9)), // visibility
            cursor.isNull(offset + 10) ? null : (UserRanking) WineFactsHelper.fromJson(UserRanking.class, cursor.getString(offset + 10)), // ranking
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // background_image_id
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // lastActivityId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // language
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // This fills an existing entity in place with the same column mapping as the constructor
        // form; the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_featured(cursor.getShort(offset + 3) != 0);
        entity.setImage_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWebsite(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setPurchase_order_count(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setVisibility(cursor.isNull(offset + 9) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        // The JSON text is parsed with UserRanking.class and cast back to UserRanking.
        entity.setRanking(cursor.isNull(offset + 10) ? null : (UserRanking) WineFactsHelper.fromJson(UserRanking.class, cursor.getString(offset + 10)));
        entity.setBackground_image_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastActivityId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setLanguage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(User entity) {
        // A User without an id counts as not yet stored, which decides between insert and update.
        return entity.getId() != null;
    }    
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public final Long updateKeyAfterInsert(User entity, long rowId) {
        // For example, inserting a User with a null id that gets row id 42 sets its id to 42 and
        // returns 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * This field caches the deep SELECT text after the first call to getSelectDeep.
     */
    private String selectDeep;

    /**
     * Gets the SQL string to select all fields that are contained in a left join
     * of all dependencies.
     *
     * @return the prepared statement as a string.
     */
    public String getSelectDeep() {
        // The SQL is built once and reused, since the column lists of these DAOs do not change at
        // run time.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The aliases T, T0 to T4 and their order decide the column offsets that
            // loadCurrentDeep walks; reordering here without changing it there would read columns
            // into the wrong objects.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // WINE_IMAGE is joined twice under two aliases: T0 for the profile image and T1 for
            // the background image.
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getLastActivityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getUserRelationshipDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getUserStatisticsDao().getAllColumns());
            // LEFT JOINs keep a user even when a related row is missing; the unmatched side's
            // columns then come back as NULL.
            builder.append(" FROM USER T");
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN WINE_IMAGE T1 ON T.\"BACKGROUND_IMAGE_ID\"=T1.\"LOCATION\"");
            builder.append(" LEFT JOIN LAST_ACTIVITY T2 ON T.\"LAST_ACTIVITY_ID\"=T2.\"ID\"");
            // USER_RELATIONSHIP and USER_STATISTICS are matched on the same ID as the user, not on
            // a foreign-key column.
            builder.append(" LEFT JOIN USER_RELATIONSHIP T3 ON T.\"ID\"=T3.\"ID\"");
            builder.append(" LEFT JOIN USER_STATISTICS T4 ON T.\"ID\"=T4.\"ID\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads all available rows from the given cursor and returns a list of entities.
     *
     * @param cursor the cursor to read from.
     * @return a list containing all found rows.
     */
    public List<User> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front, and count is also used to reserve room in
        // the identity scope.
        int count = cursor.getCount();
        List<User> list = new ArrayList<User>(count);

        // An empty cursor skips the loop and the lock entirely and returns an empty list.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch instead of once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // lock is false because the scope is already held for the whole loop; the
                    // finally block releases it even if a row fails to load.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public User loadCurrentDeep(Cursor cursor, boolean lock) {
        // The User occupies columns 0 to 13, so its column count is where the first joined entity
        // begins.
        User entity = loadCurrent(cursor, 0, lock);
        // For example, the 14 User columns put the T0 WineImage at offset 14, and T1 at 14 plus
        // the WineImage column count.
        int offset = getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(wineImage);
        // Offset moves past each joined block in the same order as the SELECT built by
        // getSelectDeep.
        offset += daoSession.getWineImageDao().getAllColumns().length;

        // The same WineImageDao reads the second image block, which starts one WineImage width
        // further on.
        WineImage backgroundImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setBackgroundImage(backgroundImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        LastActivity lastActivity = loadCurrentOther(daoSession.getLastActivityDao(), cursor, offset);
        entity.setLastActivity(lastActivity);
        offset += daoSession.getLastActivityDao().getAllColumns().length;

        UserRelationship userRelationship = loadCurrentOther(daoSession.getUserRelationshipDao(), cursor, offset);
        entity.setUserRelationship(userRelationship);
        offset += daoSession.getUserRelationshipDao().getAllColumns().length;

        UserStatistics userStatistics = loadCurrentOther(daoSession.getUserStatisticsDao(), cursor, offset);
        // UserStatistics is the last block, so the offset is not advanced afterwards.
        entity.setUserStatistics(userStatistics);
            
        return entity;    
    }


    public User loadDeep(Long key) {
        // The key is matched against the primary-key columns, so the table must have exactly one
        // of them.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // This appends the T-aliased primary-key comparison with a bind placeholder after WHERE.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The Long key is passed as a string selection argument.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row returns null; more than one row throws IllegalStateException with
            // the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load is not inside a batch lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null result and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor, closes the cursor, and returns a list of entities. */
    public List<User> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<User> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the deep SELECT, so it must supply the clause keyword
        // itself, for example "WHERE T.ID = ?", with selectionArg filling the placeholders; the
        // cursor is closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
