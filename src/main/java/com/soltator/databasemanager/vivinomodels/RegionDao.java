/*
 * Maps Region objects to the REGION table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's seven fields into
 * statement positions 1 to 7. readKey and the two readEntity methods copy cursor columns offset+0
 * to offset+6 back, matching the Properties ordinals 0 to 6. A column change therefore has to be
 * made in createTable, Properties, both bindValues and both readEntity together. attachEntity
 * gives each entity this DAO's session, which Region needs to load its WineImage relation.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REGION".
 */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals are cursor offsets and are one lower than the bind positions, so Id at
         * ordinal 0 binds at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property Parent_id = new Property(4, Long.class, "parent_id", false, "PARENT_ID");
        /**
         * The only int property, and its column is the only NOT NULL one besides the key.
         */
        public final static Property Sub_regions_count = new Property(5, int.class, "sub_regions_count", false, "SUB_REGIONS_COUNT");
        /**
         * Holds the WineImage key used by Region.getWineImage and is stored as TEXT.
         */
        public final static Property Background_image_id = new Property(6, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    /**
     * Set only by the two-argument constructor and null otherwise. In that case attached entities
     * cannot resolve their WineImage and throw DaoException.
     */
    private DaoSession daoSession;

    public RegionDao(DaoConfig config) {
        super(config);
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when REGION already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PARENT_ID is a plain INTEGER with no REFERENCES clause, so SQLite does not check it
        // against any row.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"COUNTRY\" TEXT," + // 3: country
                "\"PARENT_ID\" INTEGER," + // 4: parent_id
                "\"SUB_REGIONS_COUNT\" INTEGER NOT NULL ," + // 5: sub_regions_count
                "\"BACKGROUND_IMAGE_ID\" TEXT);"); // 6: background_image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error
        // instead of ignoring it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Bindings are cleared so that the null fields skipped below become NULL, not leftovers
        // from the last entity bound on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }

        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            // A null parent_id leaves position 5 unbound, so PARENT_ID is stored as NULL.
            stmt.bindLong(5, parent_id);
        }
        // Always bound because the getter returns int, so the default 0 is stored for a Region
        // whose count was never set.
        stmt.bindLong(6, entity.getSub_regions_count());

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(7, background_image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        // Same steps as the DatabaseStatement overload but for a raw SQLiteStatement, so the two
        // overloads must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }

        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(5, parent_id);
        }
        stmt.bindLong(6, entity.getSub_regions_count());

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(7, background_image_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID at the given offset, and a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // The arguments follow the Region constructor's order, which here equals the column order.
        // SUB_REGIONS_COUNT is read with getInt and no isNull check because its column is NOT
        // NULL.
        Region entity = new Region( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // parent_id
            cursor.getInt(offset + 5), // sub_regions_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // background_image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Overwrites all seven fields in place. The cached WineImage is left alone, but a changed
        // background_image_id makes the next getWineImage reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParent_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSub_regions_count(cursor.getInt(offset + 5));
        entity.setBackground_image_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(Region entity, long rowId) {
        // rowId equals ID because ID is INTEGER PRIMARY KEY. It is written back so the entity can
        // be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Region entity) {
        // Returns null both for a null entity and for a Region whose id is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Region entity) {
        // Dereferences entity without a check, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Region entity) {
        super.attachEntity(entity);
        // The session is handed over after the base hook. Without it, Region's getWineImage,
        // delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

}
