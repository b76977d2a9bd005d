/*
 * Maps TopList entities to and from the TOP_LIST SQLite table and loads them "deep" with their
 * linked wine image and author user in one joined query. bindValues writes entity fields into
 * statement slots and readEntity reads them back from a cursor, both using the column order in
 * Properties. The deep path runs getSelectDeep, then loadDeep or queryDeep, then
 * loadAllDeepFromCursor, then loadCurrentDeep. It relies on the DaoSession given to the
 * two-argument constructor to reach the WineImage and User DAOs, and caches the joined SELECT text
 * per DAO instance.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "TOP_LIST".
*/
public class TopListDao extends AbstractDao<TopList, Long> {

    public static final String TABLENAME = "TOP_LIST";

    /**
     * Properties of entity TopList.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position relative to the cursor offset in readEntity, and
         * one less than its bind index in bindValues. Id=0 binds at 1 and Author_id=11 binds at
         * 12. The ordinals must stay in step with the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Level = new Property(5, Integer.class, "level", false, "LEVEL");
        public final static Property Intro_header = new Property(6, String.class, "intro_header", false, "INTRO_HEADER");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property Short_description = new Property(8, String.class, "short_description", false, "SHORT_DESCRIPTION");
        public final static Property Updated_at = new Property(9, Date.class, "updated_at", false, "UPDATED_AT");
        public final static Property Image_id = new Property(10, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Author_id = new Property(11, Long.class, "author_id", false, "AUTHOR_ID");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Joined SELECT prefix, built on the first getSelectDeep call and then reused.
     */
    private String selectDeep;

    public TopListDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TopListDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order. ID is INTEGER PRIMARY KEY, so SQLite assigns
        // a row id when ID is bound as NULL. UPDATED_AT is INTEGER because dates are stored as
        // epoch milliseconds.
        SqlBuilder.j("CREATE TABLE ", constraint, "\"TOP_LIST\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"COUNTRY\" TEXT," + // 3: country
                "\"STATE\" TEXT," + // 4: state
                "\"LEVEL\" INTEGER," + // 5: level
                "\"INTRO_HEADER\" TEXT," + // 6: intro_header
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"SHORT_DESCRIPTION\" TEXT," + // 8: short_description
                "\"UPDATED_AT\" INTEGER," + // 9: updated_at
                "\"IMAGE_ID\" TEXT," + // 10: image_id
                "\"AUTHOR_ID\" INTEGER);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist does not fail.
        LogHelper.appendAndWrite(SqlBuilder.f("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TOP_LIST\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TopList entity) {
        // Compiled statements are reused across entities. Clearing first turns every slot skipped
        // below for a null field into SQL NULL, instead of leaving the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Name is bound without a null check, matching the NOT NULL column, so an entity must
        // carry a name before it is written.
        stmt.bindString(2, entity.getName());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(6, level);
        }
 
        String intro_header = entity.getIntro_header();
        if (intro_header != null) {
            stmt.bindString(7, intro_header);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String short_description = entity.getShort_description();
        if (short_description != null) {
            stmt.bindString(9, short_description);
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            // A Date is stored as its millisecond value. For example, new Date(1000) binds 1000,
            // and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(10, updated_at.getTime());
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
 
        Long author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindLong(12, author_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TopList entity) {
        // Same slot mapping as the DatabaseStatement overload; the two overloads must be edited
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(6, level);
        }
 
        String intro_header = entity.getIntro_header();
        if (intro_header != null) {
            stmt.bindString(7, intro_header);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String short_description = entity.getShort_description();
        if (short_description != null) {
            stmt.bindString(9, short_description);
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(10, updated_at.getTime());
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
 
        Long author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindLong(12, author_id);
        }
    }

    @Override
    public final void attachEntity(TopList entity) {
        super.attachEntity(entity);
        // After the base bookkeeping, the entity receives this DAO's session so that its relation
        // methods can work. The session is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the ID column at the given offset; a NULL ID yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TopList readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull, so SQL NULL becomes a Java null instead of
        // 0 or a default. Name is read directly because its column is NOT NULL.
        TopList entity = new TopList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intro_header
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // short_description
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // updated_at
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // image_id
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // author_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopList entity, int offset) {
        // Overwrites an existing instance in place, using the same offset+ordinal mapping as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIntro_header(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShort_description(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdated_at(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setImage_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthor_id(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TopList entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an entity inserted with a null id
        // comes back with its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TopList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TopList entity) {
        // False while id is null, for example before the first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Builds and caches the SELECT clause joining the wine image and author tables. */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order is TopList (T), then WineImage (T0), then User (T1). loadCurrentDeep
            // finds each entity's columns by counting in exactly this order.
            org.greenrobot.greendao.internal.SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            org.greenrobot.greendao.internal.SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            org.greenrobot.greendao.internal.SqlUtils.appendColumns(builder, "T1", daoSession.getUserDao().getAllColumns());
            builder.append(" FROM TOP_LIST T");
            // A top list is matched to an image by IMAGE_ID against the image's LOCATION. LEFT
            // JOINs keep top lists that have no image or author; those joined columns come back
            // NULL.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN USER T1 ON T.\"AUTHOR_ID\"=T1.\"ID\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public TopList loadCurrentDeep(Cursor cursor, boolean lock) {
        // TopList columns start at 0. If TopList has 12 columns and WineImage has n, WineImage is
        // read from offset 12 and User from offset 12+n.
        TopList entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        WineImage localWineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(localWineImage);
        // Skips past the WineImage columns so that the User read starts at the author's first
        // column.
        offset += daoSession.getWineImageDao().getAllColumns().length;

        User localAuthor = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        entity.setLocalAuthor(localAuthor);

        return entity;    
    }
    
    public TopList loadDeep(Long key) {
        // A null key returns null without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Restricts the joined query to the TopList primary key column, with its value supplied as
        // a bound argument.
        org.greenrobot.greendao.internal.SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, and more than one row throws. Both checks run before any entity
            // is built.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Lock is true because this single load is not already inside the batch lock that
            // loadAllDeepFromCursor takes.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new TopList objects. */
    public List<TopList> loadAllDeepFromCursor(Cursor cursor) {
        // Count sizes the list and the identity-scope reservation up front.
        int count = cursor.getCount();
        List<TopList> list = new ArrayList<TopList>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, so each loadCurrentDeep call
            // below passes false and does not lock per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor yields an empty list and takes no lock. This method leaves the cursor
        // open, so the caller must close it.
        return list;
    }
    
    public List<TopList> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Wraps loadAllDeepFromCursor so the cursor is closed whether loading returns or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TopList> queryDeep(String where, String... selectionArg) {
        // The where text is appended after the prefix's trailing space and must use the T, T0 and
        // T1 aliases. For example, queryDeep("WHERE T.COUNTRY=?", "fr") binds "fr" to the
        // placeholder.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
