/*
 * Maps UserWinePreference entities to and from the USER_WINE_PREFERENCE SQLite table through
 * greenDAO's AbstractDao, keyed by the auto-incremented LOCAL_ID. createTable builds the table and
 * its indexes. bindValues writes an entity into statement slots 1 to 9, and both readEntity
 * methods read the same nine columns back from a cursor at an offset, using the converters to turn
 * stored text into enum values. The CREATE TABLE statement, both bindValues overloads, both
 * readEntity methods and the Properties indexes share one column order, so a column change must be
 * made in all of them together.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import converters.ObjectTypeIdConverter;
import converters.SourceConverter;
import converters.TypeOfConverter;
import converters.WinePreferenceGroupConverter;

/**
 * DAO for table "USER_WINE_PREFERENCE".
 */
public class UserWinePreferenceDao extends AbstractDao<UserWinePreference, Long> {

    public static final String TABLENAME = "USER_WINE_PREFERENCE";
    /**
     * The converters turn stored column text back into enum values when reading; writing uses each
     * enum's name() directly instead.
     */
    private final WinePreferenceGroupConverter winePreferenceGroupConverter = new WinePreferenceGroupConverter();

    private final ObjectTypeIdConverter objectTypeIdConverter = new ObjectTypeIdConverter();

    private final TypeOfConverter typeOfConverter = new TypeOfConverter();

    private final SourceConverter sourceConverter = new SourceConverter();
    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity gives
     * entities a null session and leaves them detached.
     */
    private DaoSession daoSession;

    public UserWinePreferenceDao(DaoConfig config) {
        super(config);
    }

    public UserWinePreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on all five indexes. With ifNotExists true, the
        // first statement starts CREATE TABLE IF NOT EXISTS "USER_WINE_PREFERENCE", so running it
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_PREFERENCE\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"WINE_PREFERENCE_GROUP\" TEXT NOT NULL ," + // 1: winePreferenceGroup
                "\"ID\" INTEGER UNIQUE ," + // 2: id
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 3: objectId
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"OBJECT_TYPE_ID\" TEXT NOT NULL ," + // 5: objectTypeId
                "\"TYPE_OF\" TEXT NOT NULL ," + // 6: typeOf
                "\"SOURCE\" TEXT," + // 7: source
                "\"RATIO\" REAL NOT NULL );"); // 8: ratio
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_PREFERENCE_OBJECT_ID ON \"USER_WINE_PREFERENCE\" (\"OBJECT_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_PREFERENCE_USER_ID ON \"USER_WINE_PREFERENCE\" (\"USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_PREFERENCE_OBJECT_TYPE_ID ON \"USER_WINE_PREFERENCE\" (\"OBJECT_TYPE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_PREFERENCE_TYPE_OF ON \"USER_WINE_PREFERENCE\" (\"TYPE_OF\" ASC);");
        // Only one row may hold a given TYPE_OF, OBJECT_TYPE_ID and OBJECT_ID combination;
        // inserting a second row with the same three values fails on this index even if USER_ID
        // differs.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_WINE_PREFERENCE_TYPE_OF_OBJECT_TYPE_ID_OBJECT_ID ON \"USER_WINE_PREFERENCE\" (\"TYPE_OF\" ASC,\"OBJECT_TYPE_ID\" ASC,\"OBJECT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_PREFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserWinePreference entity) {
        // Slots 1, 3 and 8 are bound only when their values are non-null. Clearing first keeps a
        // reused statement from carrying the previous entity's values into them, and slots left
        // unbound go in as NULL, so a null localId lets SQLite assign the key.
        stmt.clearBindings();

        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        stmt.bindString(2, entity.getWinePreferenceGroup() == null ? null : entity.getWinePreferenceGroup().name());

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
        // objectId and userId are primitives, so they are always bound, and an entity that never
        // set them stores 0.
        stmt.bindLong(4, entity.getObjectId());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindString(6, entity.getObjectTypeId() == null ? null : entity.getObjectTypeId().name());
        stmt.bindString(7, entity.getTypeOf() == null ? null : entity.getTypeOf().name());
 
        Source source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source .name());
        }
        // The ratio is widened from float to double for binding and is read back with getFloat.
        stmt.bindDouble(9, entity.getRatio());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserWinePreference entity) {
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        stmt.bindString(2, entity.getWinePreferenceGroup() == null ? null : entity.getWinePreferenceGroup().name());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
        stmt.bindLong(4, entity.getObjectId());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindString(6, entity.getObjectTypeId() == null ? null : entity.getObjectTypeId().name());
        stmt.bindString(7, entity.getTypeOf() == null ? null : entity.getTypeOf().name());
 
        Source source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source .name());
        }
        stmt.bindDouble(9, entity.getRatio());
    }

    @Override
    public final void attachEntity(UserWinePreference entity) {
        // The superclass registers the entity first, and setting the session afterwards gives the
        // entity the DAO reference it needs for delete, update and refresh.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 relative to offset is LOCAL_ID, the key; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserWinePreference readEntity(Cursor cursor, int offset) {
        // The arguments follow the nine-parameter constructor, whose order equals column order 0
        // to 8; a NULL in column 0, 2 or 7 becomes null.
        UserWinePreference entity = new UserWinePreference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            winePreferenceGroupConverter.convertToEntityProperty(cursor.getString(offset + 1)), // winePreferenceGroup
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.getLong(offset + 3), // objectId
            cursor.getLong(offset + 4), // userId
            objectTypeIdConverter.convertToEntityProperty(cursor.getString(offset + 5)), // objectTypeId
            typeOfConverter.convertToEntityProperty(cursor.getString(offset + 6)), // typeOf
            cursor.isNull(offset + 7) ? null : sourceConverter .convertToEntityProperty(cursor.getString(offset + 7)), // source
            cursor.getFloat(offset + 8) // ratio
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserWinePreference entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWinePreferenceGroup(winePreferenceGroupConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        // The conditional has type Long, so this calls setId(Long), and a NULL ID column stays
        // null instead of failing on unboxing.
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectId(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setObjectTypeId(objectTypeIdConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTypeOf(typeOfConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setSource(cursor.isNull(offset + 7) ? null : sourceConverter .convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setRatio(cursor.getFloat(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserWinePreference entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, SQLite's row id is the LOCAL_ID value, so
        // storing it here matches the entity's key to the inserted row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserWinePreference entity) {
        // Returns null both for a null entity and for an entity whose localId is unset.
        return entity != null ? entity.getLocalId() : null;
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(UserWinePreference entity) {
        // Expects a non-null entity; a null localId means the entity has no key.
        return entity.getLocalId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /** Properties of entity UserWinePreference, for referencing column names. */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which matches the readEntity offsets and is
         * one less than the bindValues slot. The enum-backed columns are declared String because
         * they are stored as text.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property WinePreferenceGroup = new Property(1, String.class, "winePreferenceGroup", false, "WINE_PREFERENCE_GROUP");
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property ObjectId = new Property(3, long.class, "objectId", false, "OBJECT_ID");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property ObjectTypeId = new Property(5, String.class, "objectTypeId", false, "OBJECT_TYPE_ID");
        public final static Property TypeOf = new Property(6, String.class, "typeOf", false, "TYPE_OF");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property Ratio = new Property(8, float.class, "ratio", false, "RATIO");
    }
 
}
