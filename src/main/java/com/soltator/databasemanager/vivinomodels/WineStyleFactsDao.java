/*
 * Maps WineStyleFacts objects to rows of the WINE_STYLE_FACTS table, each row holding one text
 * fact and the style id it belongs to. Properties, createTable, bindValues and readEntity share
 * the ordinal order id, style_id, fact, with bind index ordinal + 1 and cursor position offset +
 * ordinal. The base class calls these hooks for insert, update and load, and attachEntity gives
 * each entity the session that its own delete, update and refresh need. A cached query returns
 * every fact row for a given style id.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "WINE_STYLE_FACTS".
 */
public class WineStyleFactsDao extends AbstractDao<WineStyleFacts, Long> {

    public static final String TABLENAME = "WINE_STYLE_FACTS";

    /**
     * Properties of entity WineStyleFacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the other tables here, the key column is named _id, and createTable must use the
         * same name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Fact = new Property(2, String.class, "fact", false, "FACT");
    }

    /**
     * If null because the one-argument constructor was used, attached entities get a null DAO and
     * their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;

    public WineStyleFactsDao(DaoConfig config) {
        super(config);
    }

    public WineStyleFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing table is kept. The _id INTEGER PRIMARY KEY column
        // aliases SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_FACTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"FACT\" TEXT);"); // 2: fact
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_FACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleFacts entity) {
        // Resets every parameter to NULL, because null fields below are skipped rather than bound,
        // and the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        String fact = entity.getFact();
        if (fact != null) {
            stmt.bindString(3, fact);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleFacts entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        String fact = entity.getFact();
        if (fact != null) {
            stmt.bindString(3, fact);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyleFacts readEntity(Cursor cursor, int offset) {
        WineStyleFacts entity = new WineStyleFacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // fact
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleFacts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFact(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleFacts entity, long rowId) {
        // The insert row id becomes the key; a fact with a null id inserted at rowid 7 ends up
        // with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleFacts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleFacts entity) {
        // No null check, so the entity must be non-null; a null id means it has not been stored
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineStyleFacts entity) {
        super.attachEntity(entity);
        // Sets the entity's session and DAO, which its active-entity methods check before running.
        entity.__setDaoSession(daoSession);
    }

    private Query<WineStyleFacts> wineStyle_WineStyleFactsListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<WineStyleFacts> _queryWineStyle_WineStyleFactsList(Long param) {
        // The query is built once under the DAO's lock, then reused for all callers.
        synchronized (this) {
            if (wineStyle_WineStyleFactsListQuery == null) {
                QueryBuilder<WineStyleFacts> queryBuilder = queryBuilder();
                // The null given here is only a placeholder; each call's real style id is supplied
                // through setParameter(0, param) on a per-thread copy.
                queryBuilder.where(Properties.Style_id.eq(null));
                wineStyle_WineStyleFactsListQuery = queryBuilder.build();
            }
        }
        Query<WineStyleFacts> query = wineStyle_WineStyleFactsListQuery.forCurrentThread();
        // Parameter 0 is the Style_id condition, so the list holds every fact row with that style
        // id, or is empty if there are none.
        query.setParameter(0, param);
        return query.list();
    }

}
