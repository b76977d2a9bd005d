/*
 * Maps UsersFbFriends entities to rows of the USERS_FB_FRIENDS table through greenDAO's
 * AbstractDao, using 21 columns whose positions are shared by the schema, the Properties
 * constants, both bindValues methods and both readEntity methods. Writes go through bindValues,
 * which fills statement parameters 1 to 21. Reads go through readEntity, which takes cursor
 * columns offset+0 to offset+20, so a column that is added or moved must change in all of these
 * places at once. The deep-loading methods build one SELECT that left-joins WINE_IMAGE on the
 * background image URL and LAST_ACTIVITY on the last activity id, then split each result row into
 * the friend and the two related objects by column counts. Those methods and attachEntity depend
 * on the session kept in the daoSession field, which only the two-argument constructor sets.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

import converters.RequestStatusConverter;
import converters.UserVisibilityConverter;

/**
 * DAO for table "USERS_FB_FRIENDS".
 */
public class UsersFbFriendsDao extends AbstractDao<UsersFbFriends, Long> {


    /**
     * Table name used by greenDAO; the same literal is repeated in createTable, dropTable and the
     * deep SELECT, so a rename must touch those too.
     */
    public final static String TABLENAME = "USERS_FB_FRIENDS";

    private final RequestStatusConverter request_statusConverter = new RequestStatusConverter();
    private final UserVisibilityConverter visibilityConverter = new UserVisibilityConverter();

    /**
     * Leaves daoSession null, while attachEntity and the deep-loading methods read that field;
     * those methods need the two-argument constructor.
     */
    public UsersFbFriendsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session besides what super receives, because attachEntity and
     * the deep queries read daoSession directly.
     */
    public UsersFbFriendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "USERS_FB_FRIENDS" (...), which does nothing when the table already exists; with false,
        // an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FRIEND_SOLTATOR_ID is UNIQUE, so inserting a second row with the same non-null friend id
        // fails; several rows with a null friend id are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_FB_FRIENDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"FRIEND_SOLTATOR_ID\" INTEGER UNIQUE ," + // 2: friend_soltatorId
                "\"FRIEND_FACEBOOK_ID\" INTEGER," + // 3: friend_facebookId
                "\"ALIAS\" TEXT," + // 4: alias
                "\"ICON_URL\" TEXT," + // 5: icon_url
                "\"IS_SOLTATOR_MEMBER\" INTEGER," + // 6: is_soltator_member
                "\"IS_FOLLOWING\" INTEGER," + // 7: is_following
                "\"REQUEST_STATUS\" TEXT," + // 8: request_status
                "\"NO_OF_FOLLOWERS\" INTEGER," + // 9: no_of_followers
                "\"NO_OF_FOLLOWING\" INTEGER," + // 10: no_of_following
                "\"VISIBILITY\" TEXT," + // 11: visibility
                "\"WINE_RATING\" INTEGER," + // 12: wine_rating
                "\"REQUEST_ID\" TEXT," + // 13: request_id
                "\"NEW_FRIEND\" INTEGER," + // 14: new_friend
                "\"FOLLOWER_REQUEST_STATUS\" INTEGER," + // 15: follower_request_status
                "\"SCREEN\" INTEGER," + // 16: screen
                "\"BIO\" TEXT," + // 17: bio
                "\"FEATURED\" INTEGER," + // 18: featured
                "\"BACKGROUND_IMAGE_URL\" TEXT," + // 19: background_image_url
                "\"LAST_ACTIVITY_ID\" INTEGER);"); // 20: lastActivityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "USERS_FB_FRIENDS"; with false and
        // no such table, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_FB_FRIENDS\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement parameters 1 to 21 in CREATE TABLE column order; parameter n corresponds
     * to cursor column offset + n - 1 in readEntity.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UsersFbFriends entity) {
        // The statement is reused between entities, so old bindings are cleared first; any field
        // left null below is then simply not bound and is written as SQL NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert the AUTOINCREMENT _id column gets a fresh
            // value from SQLite.
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
 
        Long friend_facebookId = entity.getFriend_facebookId();
        if (friend_facebookId != null) {
            stmt.bindLong(4, friend_facebookId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(6, icon_url);
        }
 
        Boolean is_soltator_member = entity.getIs_soltator_member();
        if (is_soltator_member != null) {
            // Booleans are stored as 1 or 0; readEntity turns them back with getShort != 0, so any
            // non-zero stored value reads as true.
            stmt.bindLong(7, is_soltator_member ? 1L: 0L);
        }
 
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            stmt.bindLong(8, is_following ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            // The status is stored as the enum constant's name, and readEntity restores it with
            // RequestStatusType.valueOf, which throws IllegalArgumentException for text that is
            // not a current constant name; renaming a constant therefore affects rows already
            // stored.
            stmt.bindString(9, request_status.name());
        }
 
        Integer no_of_followers = entity.getNo_of_followers();
        if (no_of_followers != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(10, no_of_followers);
        }
 
        Integer no_of_following = entity.getNo_of_following();
        if (no_of_following != null) {
            stmt.bindLong(11, no_of_following);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            // Visibility goes through the static UserVisibilityConverter method rather than the
            // enum name, and readEntity uses convertToEntityProperty, so the two conversions must
            // stay inverse to each other.
            stmt.bindString(12, UserVisibilityConverter.convertToDatabaseValue(visibility));
        }
 
        Integer wine_rating = entity.getWine_rating();
        if (wine_rating != null) {
            stmt.bindLong(13, wine_rating);
        }
 
        String request_id = entity.getRequest_id();
        if (request_id != null) {
            stmt.bindString(14, request_id);
        }
 
        Boolean new_friend = entity.getNew_friend();
        if (new_friend != null) {
            stmt.bindLong(15, new_friend ? 1L: 0L);
        }
 
        Boolean follower_request_status = entity.getFollower_request_status();
        if (follower_request_status != null) {
            stmt.bindLong(16, follower_request_status ? 1L: 0L);
        }
 
        Integer screen = entity.getScreen();
        if (screen != null) {
            stmt.bindLong(17, screen);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(18, bio);
        }
 
        Boolean featured = entity.getFeatured();
        if (featured != null) {
            stmt.bindLong(19, featured ? 1L: 0L);
        }
 
        String background_image_url = entity.getBackground_image_url();
        if (background_image_url != null) {
            stmt.bindString(20, background_image_url);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(21, lastActivityId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for callers holding an Android
     * SQLiteStatement; both bodies must change together or their parameter positions drift apart.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UsersFbFriends entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
 
        Long friend_facebookId = entity.getFriend_facebookId();
        if (friend_facebookId != null) {
            stmt.bindLong(4, friend_facebookId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(6, icon_url);
        }
 
        Boolean is_soltator_member = entity.getIs_soltator_member();
        if (is_soltator_member != null) {
            stmt.bindLong(7, is_soltator_member ? 1L: 0L);
        }
 
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            stmt.bindLong(8, is_following ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(9, request_status.name());
        }
 
        Integer no_of_followers = entity.getNo_of_followers();
        if (no_of_followers != null) {
            stmt.bindLong(10, no_of_followers);
        }
 
        Integer no_of_following = entity.getNo_of_following();
        if (no_of_following != null) {
            stmt.bindLong(11, no_of_following);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(12, UserVisibilityConverter.convertToDatabaseValue(visibility));
        }
 
        Integer wine_rating = entity.getWine_rating();
        if (wine_rating != null) {
            stmt.bindLong(13, wine_rating);
        }
 
        String request_id = entity.getRequest_id();
        if (request_id != null) {
            stmt.bindString(14, request_id);
        }
 
        Boolean new_friend = entity.getNew_friend();
        if (new_friend != null) {
            stmt.bindLong(15, new_friend ? 1L: 0L);
        }
 
        Boolean follower_request_status = entity.getFollower_request_status();
        if (follower_request_status != null) {
            stmt.bindLong(16, follower_request_status ? 1L: 0L);
        }
 
        Integer screen = entity.getScreen();
        if (screen != null) {
            stmt.bindLong(17, screen);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(18, bio);
        }
 
        Boolean featured = entity.getFeatured();
        if (featured != null) {
            stmt.bindLong(19, featured ? 1L: 0L);
        }
 
        String background_image_url = entity.getBackground_image_url();
        if (background_image_url != null) {
            stmt.bindString(20, background_image_url);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(21, lastActivityId);
        }
    }

    @Override
    public final void attachEntity(UsersFbFriends entity) {
        // Lets the base class attach the entity first, then gives the entity this DAO's session;
        // with the one-argument constructor that session is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column, the first one at the row's offset; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UsersFbFriends readEntity(Cursor cursor, int offset) {
        // Builds the entity from 21 consecutive cursor columns starting at offset, so these
        // columns may start later in a wider row; every NULL column becomes a null field, never a
        // primitive default.
        UsersFbFriends entity = new UsersFbFriends( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // friend_soltatorId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // friend_facebookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon_url
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // is_soltator_member
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // is_following
            cursor.isNull(offset + 8) ? null : RequestStatusType.valueOf(cursor.getString(offset + 8)), // request_status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // no_of_followers
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // no_of_following
            cursor.isNull(offset + 11) ? null : UserVisibilityConverter.convertToEntityProperty(cursor.getString(offset + 11)), // visibility
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // wine_rating
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // request_id
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // new_friend
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // follower_request_status
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // screen
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bio
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // featured
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // background_image_url
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // lastActivityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UsersFbFriends entity, int offset) {
        // Refreshes an existing instance in place, using the same column order and NULL handling
        // as the constructing readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFriend_soltatorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFriend_facebookId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_soltator_member(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIs_following(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setRequest_status(cursor.isNull(offset + 8) ? null : RequestStatusType.valueOf(cursor.getString(offset + 8)));
        entity.setNo_of_followers(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNo_of_following(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVisibility(cursor.isNull(offset + 11) ? null : UserVisibilityConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setWine_rating(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRequest_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNew_friend(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setFollower_request_status(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setScreen(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBio(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFeatured(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setBackground_image_url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastActivityId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UsersFbFriends entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UsersFbFriends entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(UsersFbFriends entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the rowId returned
        // by the insert is the new _id; for example, an insert that returns rowId 5 sets the
        // entity's id to 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true unconditionally, so the base class treats entities of this type as
        // updateable in place.
        return true;
    }
    
    /**
     * Cached text of the deep SELECT; it is null until getSelectDeep first builds it.
     */
    private String selectDeep;
    
    public String getSelectDeep() {
        // Built only once; later calls return the cached string, so the joined DAOs' column lists
        // are read only on the first call.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            // Result columns come in this order: this table's, then WINE_IMAGE's, then
            // LAST_ACTIVITY's; loadCurrentDeep relies on exactly this order to split a row.
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getLastActivityDao().getAllColumns());
            builder.append(" FROM USERS_FB_FRIENDS T");
            // The LEFT JOINs keep friends with no matching image or activity, and the joined
            // columns then come back NULL; the image is matched where its LOCATION equals this
            // row's BACKGROUND_IMAGE_URL.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"BACKGROUND_IMAGE_URL\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN LAST_ACTIVITY T1 ON T.\"LAST_ACTIVITY_ID\"=T1.\"ID\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row laid out as getSelectDeep builds it, with the friend at column 0; lock
     * is passed only to the friend's loadCurrent, and loadAllDeepFromCursor passes false because
     * it already holds the identity scope lock.
     */
    public UsersFbFriends loadCurrentDeep(Cursor cursor, boolean lock) {
        UsersFbFriends entity = loadCurrent(cursor, 0, lock);
        // Start of the WINE_IMAGE columns: this table has 21 columns, so the image starts at 21,
        // and if WineImageDao reports k columns, LAST_ACTIVITY begins at 21 + k.
        int offset = getAllColumns().length;

        WineImage backgroundImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setBackgroundImage(backgroundImage);
        // Advances past the image columns so the activity is read from its own columns; without
        // this step, image columns would be read as activity data.
        offset += daoSession.getWineImageDao().getAllColumns().length;

        LastActivity lastActivity = loadCurrentOther(daoSession.getLastActivityDao(), cursor, offset);
        entity.setLastActivity(lastActivity);

        return entity;    
    }

    public UsersFbFriends loadDeep(Long key) {
        // Deep loading by key works only with a single primary key column, which _id is here.
        assertSinglePk();
        // A null key returns null without any query.
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a condition comparing T's primary key column with a ? placeholder, which the key
        // string fills; for example, key 42 becomes the argument "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, more than one row throws with the count in the message, and
            // exactly one row is read with the lock taken.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the throw.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UsersFbFriends objects. */
    public List<UsersFbFriends> loadAllDeepFromCursor(Cursor cursor) {
        // count presizes both the list and the identity scope; this method leaves the cursor open,
        // and loadDeepAllAndCloseCursor is the variant that closes it.
        int count = cursor.getCount();
        List<UsersFbFriends> list = new ArrayList<UsersFbFriends>(count);
        
        // An empty cursor returns an empty list and never takes the lock.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch instead of once per row, which is why
            // loadCurrentDeep is called with lock false inside the loop.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if reading a row throws, so a failed batch does not leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws.
     */
    public List<UsersFbFriends> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UsersFbFriends> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the SELECT's trailing space, so it must
        // include the WHERE keyword itself, e.g. queryDeep("WHERE T.\"USER_ID\"=?", "7"); columns
        // of this table need the T alias, and selectionArg values fill the ? marks in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Ordinals 0 to 20 equal the cursor column indexes used by readEntity and are one less than
     * the bind positions; only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Friend_soltatorId = new Property(2, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        public final static Property Friend_facebookId = new Property(3, Long.class, "friend_facebookId", false, "FRIEND_FACEBOOK_ID");
        public final static Property Alias = new Property(4, String.class, "alias", false, "ALIAS");
        public final static Property Icon_url = new Property(5, String.class, "icon_url", false, "ICON_URL");
        public final static Property Is_soltator_member = new Property(6, Boolean.class, "is_soltator_member", false, "IS_SOLTATOR_MEMBER");
        public final static Property Is_following = new Property(7, Boolean.class, "is_following", false, "IS_FOLLOWING");
        /**
         * Typed as String because the column holds the enum constant's name as text, not the enum
         * itself.
         */
        public final static Property Request_status = new Property(8, String.class, "request_status", false, "REQUEST_STATUS");
        public final static Property No_of_followers = new Property(9, Integer.class, "no_of_followers", false, "NO_OF_FOLLOWERS");
        public final static Property No_of_following = new Property(10, Integer.class, "no_of_following", false, "NO_OF_FOLLOWING");
        /**
         * Typed as String because the column holds the text produced by UserVisibilityConverter.
         */
        public final static Property Visibility = new Property(11, String.class, "visibility", false, "VISIBILITY");
        public final static Property Wine_rating = new Property(12, Integer.class, "wine_rating", false, "WINE_RATING");
        public final static Property Request_id = new Property(13, String.class, "request_id", false, "REQUEST_ID");
        public final static Property New_friend = new Property(14, Boolean.class, "new_friend", false, "NEW_FRIEND");
        public final static Property Follower_request_status = new Property(15, Boolean.class, "follower_request_status", false, "FOLLOWER_REQUEST_STATUS");
        public final static Property Screen = new Property(16, Integer.class, "screen", false, "SCREEN");
        public final static Property Bio = new Property(17, String.class, "bio", false, "BIO");
        public final static Property Featured = new Property(18, Boolean.class, "featured", false, "FEATURED");
        public final static Property Background_image_url = new Property(19, String.class, "background_image_url", false, "BACKGROUND_IMAGE_URL");
        public final static Property LastActivityId = new Property(20, Long.class, "lastActivityId", false, "LAST_ACTIVITY_ID");
    };

    /**
     * Set only by the two-argument constructor; read by attachEntity, getSelectDeep and
     * loadCurrentDeep.
     */
    private DaoSession daoSession;


}
