/*
 * Maps Activity objects to and from the ACTIVITY table for greenDAO: createTable fixes the column
 * order, bindValues writes an entity into statement parameters 1 to 8 and readEntity reads it back
 * from the same positions. Enums are stored by name, Context as Gson JSON and created_at as epoch
 * milliseconds. The deep-load methods build one SELECT that left-joins USER, ACTIVITY_STATISTICS
 * and USER_CONTEXT, then split each row by column counts into the activity and its related
 * entities, so they need the DaoSession passed to the two-argument constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;

import converters.ActivityObjectTypeConverter;
import converters.ActivityVerbConverter;
import converters.ContextConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "ACTIVITY".
 */
public class ActivityDao extends AbstractDao<Activity, Long> {

    public static final String TABLENAME = "ACTIVITY";

    /**
     * Properties of entity Activity, used for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset in
         * readEntity; the bind parameter index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Verb = new Property(1, String.class, "verb", false, "VERB");
        public final static Property Object_type = new Property(2, String.class, "object_type", false, "OBJECT_TYPE");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Object_id = new Property(4, long.class, "object_id", false, "OBJECT_ID");
        public final static Property Subject_id = new Property(5, long.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Context = new Property(6, String.class, "context", false, "CONTEXT");
        public final static Property Object_json = new Property(7, String.class, "object_json", false, "OBJECT_JSON");
    }

    private final ActivityVerbConverter verbConverter = new ActivityVerbConverter();
    private final ActivityObjectTypeConverter object_typeConverter = new ActivityObjectTypeConverter();
    private final ContextConverter contextConverter = new ContextConverter();
    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity detaches
     * entities and the deep-load methods fail on their first session access.
     */
    private DaoSession daoSession;

    public ActivityDao(final DaoConfig config) {
        super(config);
    }

    public ActivityDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(final Database db, final boolean ifNotExists) {
        // The same prefix is applied to both the table and its index, so a repeated call with
        // ifNotExists true creates neither twice.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERB\" TEXT," + // 1: verb
                "\"OBJECT_TYPE\" TEXT," + // 2: object_type
                "\"CREATED_AT\" INTEGER," + // 3: created_at
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 4: object_id
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 5: subject_id
                "\"CONTEXT\" TEXT," + // 6: context
                "\"OBJECT_JSON\" TEXT);"); // 7: object_json
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ACTIVITY_OBJECT_ID ON \"ACTIVITY\"" +
                " (\"OBJECT_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(final Database db, final boolean ifExists) {
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(final Activity entity) {
        // Gives every entity this DAO attaches its session, which enables the entity's delete,
        // refresh, update and relation getters.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(final SQLiteStatement stmt, final Activity entity) {
        // Cleared parameters bind as SQL NULL, so a null field is stored as NULL instead of a
        // value left from the previous entity bound to this reused statement.
        stmt.clearBindings();

        final Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id to the INTEGER PRIMARY
        // KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            // Stored by enum constant name; readEntity turns it back with valueOf, so renaming a
            // constant makes existing rows fail to load with IllegalArgumentException.
            stmt.bindString(2, verb.name());
        }

        final ActivityObjectType object_type = entity.getObject_type();
        if (object_type != null) {
            stmt.bindString(3, object_type.name());
        }

        final java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Milliseconds since the epoch, read back with new Date(long).
            stmt.bindLong(4, created_at.getTime());
        }
        stmt.bindLong(5, entity.getObject_id());
        stmt.bindLong(6, entity.getSubject_id());

        final Context context = entity.getContext();
        if (context != null) {
            // Serialized with a fresh Gson instance; readEntity parses it back into a Context with
            // Gson.
            stmt.bindString(7, new Gson().toJson(context));
        }

        final String object_json = entity.getObject_json();
        if (object_json != null) {
            stmt.bindString(8, object_json);
        }
    }

    @Override
    public final void bindValues(final DatabaseStatement stmt, final Activity entity) {
        stmt.clearBindings();

        final Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(2, verb.name());
        }

        final ActivityObjectType object_type = entity.getObject_type();
        if (object_type != null) {
            stmt.bindString(3, object_type.name());
        }

        final java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(4, created_at.getTime());
        }
        stmt.bindLong(5, entity.getObject_id());
        stmt.bindLong(6, entity.getSubject_id());

        final Context context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, new Gson().toJson(context));
        }

        final String object_json = entity.getObject_json();
        if (object_json != null) {
            stmt.bindString(8, object_json);
        }
    }

    @Override
    public Long getKey(final Activity entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(final Activity entity) {
        return entity.getId() != null;
    }

    @Override
    public Activity readEntity(final Cursor cursor, final int offset) {
        // offset is the index of this entity's first column in the row, 0 for a plain query and
        // larger when the columns sit inside a joined row.
        final Activity entity = new Activity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : ActivityVerb.valueOf(cursor.getString(offset + 1)), // verb
                cursor.isNull(offset + 2) ? null : ActivityObjectType.valueOf(cursor.getString(offset + 2)), // object_type
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
                cursor.getLong(offset + 4), // object_id
                cursor.getLong(offset + 5), // subject_id
                cursor.isNull(offset + 6) ? null : new Gson().fromJson(cursor.getString(offset + 6), Context.class), // context
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // object_json
        );
        return entity;
    }

    @Override
    public void readEntity(final Cursor cursor, final Activity entity, final int offset) {
        // Refills an existing instance in place with the same conversions as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerb(cursor.isNull(offset + 1) ? null : ActivityVerb.valueOf(cursor.getString(offset + 1)));
        entity.setObject_type(cursor.isNull(offset + 2) ? null : ActivityObjectType.valueOf(cursor.getString(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setObject_id(cursor.getLong(offset + 4));
        entity.setSubject_id(cursor.getLong(offset + 5));
        entity.setContext(cursor.isNull(offset + 6) ? null : new Gson().fromJson(cursor.getString(offset + 6), Context.class));
        entity.setObject_json(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(final Activity entity, final long rowId) {
        // Stores the row id SQLite assigned so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(final Cursor cursor, final int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows refresh and update on instances of this entity.
        return true;
    }

    /**
     * Lazily built deep SELECT text, cached after the first call.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (this.selectDeep == null) {
            final StringBuilder builder = new StringBuilder("SELECT ");
            // Column groups are appended in the order Activity, User, ActivityStatistics,
            // UserContext, which loadCurrentDeep relies on when it walks the offsets.
            SqlUtils.appendColumns(builder, "T", this.getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", this.daoSession.getUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", this.daoSession.getActivityStatisticsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", this.daoSession.getUserContextDao().getAllColumns());
            builder.append(" FROM ACTIVITY T");
            // LEFT JOINs keep activities that have no matching user, statistics or context row;
            // those columns come back NULL.
            builder.append(" LEFT JOIN USER T0 ON T.\"SUBJECT_ID\"=T0.\"ID\"");
            // Statistics and user context share the activity's own ID rather than a foreign key
            // column.
            builder.append(" LEFT JOIN ACTIVITY_STATISTICS T1 ON T.\"ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN USER_CONTEXT T2 ON T.\"ID\"=T2.\"ID\"");
            // Trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            this.selectDeep = builder.toString();
        }
        return this.selectDeep;
    }

    public Activity loadCurrentDeep(final Cursor cursor, final boolean lock) {
        final Activity entity = this.loadCurrent(cursor, 0, lock);
        // The activity occupies the first 8 columns, so the user's columns start at offset 8; if
        // User has n columns, the statistics start at 8 + n.
        int offset = this.getAllColumns().length;

        final User user = (User) this.loadCurrentOther(this.daoSession.getUserDao(), cursor, offset);
        // The user is set only when present because Activity.setUser throws on null.
        if (user != null) {
            entity.setUser(user);
        }
        offset += this.daoSession.getUserDao().getAllColumns().length;

        final ActivityStatistics activityStatistics = (ActivityStatistics) this.loadCurrentOther(this.daoSession.getActivityStatisticsDao(), cursor, offset);
        // Called even with null; see Activity.setActivityStatistics for what that does to the
        // activity's id.
        entity.setActivityStatistics(activityStatistics);
        offset += this.daoSession.getActivityStatisticsDao().getAllColumns().length;

        final UserContext userContext = (UserContext) this.loadCurrentOther(this.daoSession.getUserContextDao(), cursor, offset);
        entity.setUserContext(userContext);

        return entity;
    }

    public Activity loadDeep(final Long key) {
        // Fails unless the table has exactly one primary key column, which the generated WHERE
        // depends on.
        this.assertSinglePk();
        if (key == null) {
            return null;
        }

        final StringBuilder builder = new StringBuilder(this.getSelectDeep());
        builder.append("WHERE ");
        // Appends the id column test with a ? placeholder, filled from keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", this.getPkColumns());
        final String sql = builder.toString();

        final String[] keyArray = new String[]{key.toString()};
        final Cursor cursor = this.db.rawQuery(sql, keyArray);

        try {
            // No matching row gives null rather than an exception.
            if (!cursor.moveToFirst()) {
                return null;
            }

            // More than one row means the primary key matched twice, so loading refuses rather
            // than pick one.
            if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }

            // lock is true here because only one entity is loaded, unlike the batch path.
            return this.loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new Activity objects.
     */
    public List<Activity> loadAllDeepFromCursor(final Cursor cursor) {
        final int count = cursor.getCount();
        final List<Activity> list = new ArrayList<Activity>(count);

        // An empty cursor skips the identity scope entirely and returns an empty list.
        if (cursor.moveToFirst()) {
            if (this.identityScope != null) {
                // The scope is locked once for the whole batch and sized for count entries, so
                // each row then loads with lock false.
                this.identityScope.lock();
                this.identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(this.loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (this.identityScope != null) {
                    this.identityScope.unlock();
                }
            }
        }
        return list;
    }

    /**
     * Unlike loadAllDeepFromCursor, this owns the cursor and always closes it.
     */
    public List<Activity> loadDeepAllAndCloseCursor(final Cursor cursor) {
        try {
            return this.loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<Activity> queryDeep(final String where, final String... selectionArg) {
        // where is appended verbatim after the deep SELECT, so it must start with a clause such as
        // WHERE and refer to the joined tables by T, T0, T1 or T2; for example "WHERE
        // T.\"OBJECT_ID\"=?" with argument "7".
        final Cursor cursor = this.db.rawQuery(this.getSelectDeep() + where, selectionArg);
        return this.loadDeepAllAndCloseCursor(cursor);
    }

}
