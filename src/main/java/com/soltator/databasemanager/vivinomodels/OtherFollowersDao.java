/*
 * Stores OtherFollowers objects as rows of the OTHER_FOLLOWERS SQLite table through greenDAO's
 * AbstractDao, keyed by the Long in _id. createTable and dropTable manage the schema, the two
 * bindValues overloads write an entity into an insert or update statement, and readKey and the
 * readEntity overloads rebuild it from a cursor row. All of these share one column order: the
 * Properties ordinal is the cursor offset and, plus one, the bind position, so a column change
 * must be made everywhere at once. Booleans travel as 1/0 integers and three enum fields travel as
 * their constant names.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.FollowersListType;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

import org.greenrobot.greendao.internal.DaoConfig;

import yn.CampaignManagerImpl;
import yn.EventStore;
import converters.RequestStatusConverter;
import converters.UserVisibilityConverter;

public class OtherFollowersDao extends AbstractDao<OtherFollowers, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL, so a rename must change those
     * strings too.
     */
    public static final String TABLENAME = "OTHER_FOLLOWERS";

    /**
     * Each Property's first argument is its ordinal, its boolean marks the primary key (only Id
     * here), and its last argument is the SQL column name.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public static final Property Owner_id = new Property(2, Long.class, "owner_id", false, "OWNER_ID");
        public static final Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public static final Property User_logo = new Property(4, String.class, "user_logo", false, "USER_LOGO");
        public static final Property Rates = new Property(5, Integer.class, "rates", false, "RATES");
        public static final Property Followers = new Property(6, Integer.class, "followers", false, "FOLLOWERS");
        public static final Property Featured = new Property(7, Boolean.class, "featured", false, "FEATURED");
        public static final Property Visibility = new Property(8, String.class, "visibility", false, "VISIBILITY");
        public static final Property Is_follow = new Property(9, Boolean.class, "is_follow", false, "IS_FOLLOW");
        public static final Property Request_status = new Property(10, String.class, "request_status", false, "REQUEST_STATUS");
        public static final Property Array_name = new Property(11, String.class, "array_name", false, "ARRAY_NAME");
        public static final Property Type = new Property(12, String.class, "type", false, "TYPE");
    };

    private final UserVisibilityConverter visibilityConverter = new UserVisibilityConverter();
    private final RequestStatusConverter request_statusConverter = new RequestStatusConverter();
    private final CampaignManagerImpl array_nameConverter = new CampaignManagerImpl();
    private final EventStore typeConverter = new EventStore();
    /**
     * Stays null when the one-argument constructor built this DAO, and attachEntity hands it to
     * every entity as it is.
     */
    private DaoSession daoSession;

    public OtherFollowersDao(DaoConfig config) {
        super(config);
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also goes on the four CREATE INDEX statements, so with ifNotExists true
        // the whole call can run again on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it aliases SQLite's rowid. A second row with an existing
        // USER_ID breaks the UNIQUE constraint, and the four TEXT NOT NULL columns need non-null
        // values from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_FOLLOWERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER UNIQUE ," + // 1: user_id
                "\"OWNER_ID\" INTEGER," + // 2: owner_id
                "\"ALIAS\" TEXT," + // 3: alias
                "\"USER_LOGO\" TEXT," + // 4: user_logo
                "\"RATES\" INTEGER," + // 5: rates
                "\"FOLLOWERS\" INTEGER," + // 6: followers
                "\"FEATURED\" INTEGER," + // 7: featured
                "\"VISIBILITY\" TEXT NOT NULL ," + // 8: visibility
                "\"IS_FOLLOW\" INTEGER," + // 9: is_follow
                "\"REQUEST_STATUS\" TEXT NOT NULL ," + // 10: request_status
                "\"ARRAY_NAME\" TEXT NOT NULL ," + // 11: array_name
                "\"TYPE\" TEXT NOT NULL );"); // 12: type
        // One ascending index per NOT NULL TEXT column lets queries that filter on one of these
        // values skip a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_OTHER_FOLLOWERS_VISIBILITY ON \"OTHER_FOLLOWERS\"" +
                " (\"VISIBILITY\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_OTHER_FOLLOWERS_REQUEST_STATUS ON \"OTHER_FOLLOWERS\"" +
                " (\"REQUEST_STATUS\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_OTHER_FOLLOWERS_ARRAY_NAME ON \"OTHER_FOLLOWERS\"" +
                " (\"ARRAY_NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_OTHER_FOLLOWERS_TYPE ON \"OTHER_FOLLOWERS\"" +
                " (\"TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_FOLLOWERS\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement may be reused, so a null field left unbound
     * becomes SQL NULL instead of keeping the previous entity's value.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, OtherFollowers entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id inserts NULL into the INTEGER PRIMARY KEY column, and SQLite then
            // assigns the next key.
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long owner_id = entity.getOwner_id();
        if (owner_id != null) {
            stmt.bindLong(3, owner_id);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        String user_logo = entity.getUser_logo();
        if (user_logo != null) {
            stmt.bindString(5, user_logo);
        }
 
        Integer rates = entity.getRates();
        if (rates != null) {
            stmt.bindLong(6, rates);
        }
 
        Integer followers = entity.getFollowers();
        if (followers != null) {
            stmt.bindLong(7, followers);
        }
 
        Boolean featured = entity.getFeatured();
        if (featured != null) {
            // true is stored as 1 and false as 0, and null stays NULL.
            stmt.bindLong(8, featured ? 1L: 0L);
        }
 
        UserVisibility visibility = entity.getVisibility();
        // No null check happens here, so whatever UserVisibilityConverter returns is bound, and
        // the column rejects NULL.
        stmt.bindString(9, UserVisibilityConverter.toDatabaseValue(visibility));
 
        Boolean is_follow = entity.getIs_follow();
        if (is_follow != null) {
            stmt.bindLong(10, is_follow ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        // Enums are stored by name(), so renaming a constant leaves rows with the old name that
        // readEntity cannot map back.
        stmt.bindString(11, request_status == null ? null : request_status.name());
 
        FollowersListType array_name = entity.getArray_name();
        stmt.bindString(12, array_name == null ? null : array_name.name());
 
        FollowersType type = entity.getType();
        stmt.bindString(13, type != null ? type.name() : null);
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, and any column change must be repeated
     * in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, OtherFollowers entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long owner_id = entity.getOwner_id();
        if (owner_id != null) {
            stmt.bindLong(3, owner_id);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        String user_logo = entity.getUser_logo();
        if (user_logo != null) {
            stmt.bindString(5, user_logo);
        }
 
        Integer rates = entity.getRates();
        if (rates != null) {
            stmt.bindLong(6, rates);
        }
 
        Integer followers = entity.getFollowers();
        if (followers != null) {
            stmt.bindLong(7, followers);
        }
 
        Boolean featured = entity.getFeatured();
        if (featured != null) {
            stmt.bindLong(8, featured ? 1L: 0L);
        }
 
        UserVisibility visibility = entity.getVisibility();
        stmt.bindString(9, UserVisibilityConverter.toDatabaseValue(visibility));
 
        Boolean is_follow = entity.getIs_follow();
        if (is_follow != null) {
            stmt.bindLong(10, is_follow ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        stmt.bindString(11, request_status == null ? null : request_status.name());
 
        FollowersListType array_name = entity.getArray_name();
        stmt.bindString(12, array_name == null ? null : array_name.name());
 
        FollowersType type = entity.getType();
        stmt.bindString(13, type != null ? type.name() : null);
    }

    /**
     * A DAO built with the one-argument constructor attaches a null session.
     */
    @Override
    public final void attachEntity(OtherFollowers entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(OtherFollowers entity) {
        if(entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    /**
     * greenDAO's save uses this to choose update when the id is set and insert when it is null.
     */
    @Override
    public boolean hasKey(OtherFollowers entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The offset lets this read an entity whose columns start partway along a wider row, with the
     * key always in its first column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

  
    /**
     * Nullable numbers and booleans are checked with isNull first so that NULL stays null instead
     * of being read as a number. Any nonzero flag reads as true, e.g. 1 gives true and 0 gives
     * false, while the four text columns go straight to their converters.
     */
    @Override
    public OtherFollowers readEntity(Cursor cursor, int offset) {
        OtherFollowers entity = new OtherFollowers( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // owner_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alias
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_logo
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rates
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // followers
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // featured
            UserVisibilityConverter.toEntityProperty(cursor.getString(offset + 8)), // visibility
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // is_follow
            toRequestStatus(cursor.getString(offset + 10)), // request_status
            toFollowersListType(cursor.getString(offset + 11)), // array_name
            toFollowersType(cursor.getString(offset + 12)) // type
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, in the same column order,
     * instead of creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, OtherFollowers entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwner_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_logo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRates(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFollowers(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFeatured(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setVisibility(UserVisibilityConverter.toEntityProperty(cursor.getString(offset + 8)));
        entity.setIs_follow(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setRequest_status(toRequestStatus(cursor.getString(offset + 10)));
        entity.setArray_name(toFollowersListType(cursor.getString(offset + 11)));
        entity.setType(toFollowersType(cursor.getString(offset + 12)));
     }

    /**
     * valueOf needs the exact, case-sensitive constant name. Null gives null, and an unknown name
     * throws IllegalArgumentException, which stops the read of the row.
     */
    private static RequestStatusType toRequestStatus(String value) {
        return value != null ? RequestStatusType.valueOf(value) : null;
    }

    private static FollowersListType toFollowersListType(String value) {
        return value != null ? FollowersListType.valueOf(value) : null;
    }

    private static FollowersType toFollowersType(String value) {
        return value != null ? FollowersType.valueOf(value) : null;
    }
    
    /**
     * Because _id aliases the rowid, the rowid is the new key: the first insert into a fresh table
     * returns 1, and the entity's id becomes 1.
     */
    @Override
    public final Long updateKeyAfterInsert(OtherFollowers entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
}
