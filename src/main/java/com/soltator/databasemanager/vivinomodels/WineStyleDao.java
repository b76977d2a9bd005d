/*
 * Maps WineStyle objects to rows of the WINE_STYLE SQLite table and back, as the table-specific
 * part of greenDAO's AbstractDao. Properties gives each field an ordinal and a column, createTable
 * lays the columns out in that order, bindValues writes the field with ordinal n to statement
 * parameter n + 1, and both readEntity methods read it from cursor position offset + n, so these
 * four places must change together. The base class calls these hooks when it inserts, updates and
 * loads rows. After an insert, updateKeyAfterInsert copies the new row id into the entity, and
 * attachEntity gives each attached entity the shared DaoSession. A lazily built, cached join query
 * lists the styles linked to a given style id through WineStyleRelated rows.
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
 * DAO for table "WINE_STYLE".
 */
public class WineStyleDao extends AbstractDao<WineStyle, Long> {

    /**
     * Same name that createTable and dropTable spell out literally in their SQL, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "WINE_STYLE";

    /**
     * Properties of entity WineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor position readEntity uses and one less than the bind index in
         * bindValues; for example, Region_id with ordinal 14 is bound at 15 and read at offset +
         * 14. Id is the property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Seo_name = new Property(1, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Regional_name = new Property(2, String.class, "regional_name", false, "REGIONAL_NAME");
        public final static Property Varietal_name = new Property(3, String.class, "varietal_name", false, "VARIETAL_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Blurb = new Property(5, String.class, "blurb", false, "BLURB");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property Body = new Property(7, Integer.class, "body", false, "BODY");
        public final static Property Body_description = new Property(8, String.class, "body_description", false, "BODY_DESCRIPTION");
        public final static Property Acidity = new Property(9, Integer.class, "acidity", false, "ACIDITY");
        public final static Property Acidity_description = new Property(10, String.class, "acidity_description", false, "ACIDITY_DESCRIPTION");
        public final static Property Country = new Property(11, String.class, "country", false, "COUNTRY");
        public final static Property Background_image_id = new Property(12, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        /**
         * Declared as String because the column holds text, while the entity field is a WineType
         * enum; bindValues stores the constant's name() and readEntity turns it back with valueOf.
         */
        public final static Property Wine_type_id = new Property(13, String.class, "wine_type_id", false, "WINE_TYPE_ID");
        public final static Property Region_id = new Property(14, Long.class, "region_id", false, "REGION_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on to every entity it attaches.
     */
    private DaoSession daoSession;

    public WineStyleDao(DaoConfig config) {
        super(config);
    }

    public WineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "WINE_STYLE", so an
        // existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. An INTEGER PRIMARY KEY column is SQLite's alias for the
        // rowid, which is why the row id returned by an insert can serve as the entity key.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEO_NAME\" TEXT," + // 1: seo_name
                "\"REGIONAL_NAME\" TEXT," + // 2: regional_name
                "\"VARIETAL_NAME\" TEXT," + // 3: varietal_name
                "\"NAME\" TEXT," + // 4: name
                "\"BLURB\" TEXT," + // 5: blurb
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"BODY\" INTEGER," + // 7: body
                "\"BODY_DESCRIPTION\" TEXT," + // 8: body_description
                "\"ACIDITY\" INTEGER," + // 9: acidity
                "\"ACIDITY_DESCRIPTION\" TEXT," + // 10: acidity_description
                "\"COUNTRY\" TEXT," + // 11: country
                "\"BACKGROUND_IMAGE_ID\" TEXT," + // 12: background_image_id
                "\"WINE_TYPE_ID\" TEXT," + // 13: wine_type_id
                "\"REGION_ID\" INTEGER);"); // 14: region_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this becomes DROP TABLE "WINE_STYLE", which fails if the table does
        // not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyle entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Clearing first resets every parameter to NULL, so a null field cannot inherit the
        // previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound and so inserts as NULL, which lets SQLite pick a fresh rowid
        // for the INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }

        String regional_name = entity.getRegional_name();
        if (regional_name != null) {
            stmt.bindString(3, regional_name);
        }

        String varietal_name = entity.getVarietal_name();
        if (varietal_name != null) {
            stmt.bindString(4, varietal_name);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String blurb = entity.getBlurb();
        if (blurb != null) {
            stmt.bindString(6, blurb);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        // The Integer is unboxed and widened to long for bindLong; readEntity narrows it back with
        // getInt.
        Integer body = entity.getBody();
        if (body != null) {
            stmt.bindLong(8, body);
        }

        String body_description = entity.getBody_description();
        if (body_description != null) {
            stmt.bindString(9, body_description);
        }

        Integer acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindLong(10, acidity);
        }

        String acidity_description = entity.getAcidity_description();
        if (acidity_description != null) {
            stmt.bindString(11, acidity_description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(12, country);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(13, background_image_id);
        }

        // Stored as the enum constant's exact identifier text, so renaming a constant leaves rows
        // that readEntity can no longer convert.
        com.soltator.databasemanager.othermodels.WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            stmt.bindString(14, wine_type_id.name());
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(15, region_id);
        }
    }

    /**
     * Same binding sequence for the platform SQLiteStatement; the two overloads must stay
     * identical in order and index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }

        String regional_name = entity.getRegional_name();
        if (regional_name != null) {
            stmt.bindString(3, regional_name);
        }

        String varietal_name = entity.getVarietal_name();
        if (varietal_name != null) {
            stmt.bindString(4, varietal_name);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String blurb = entity.getBlurb();
        if (blurb != null) {
            stmt.bindString(6, blurb);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        Integer body = entity.getBody();
        if (body != null) {
            stmt.bindLong(8, body);
        }

        String body_description = entity.getBody_description();
        if (body_description != null) {
            stmt.bindString(9, body_description);
        }

        Integer acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindLong(10, acidity);
        }

        String acidity_description = entity.getAcidity_description();
        if (acidity_description != null) {
            stmt.bindString(11, acidity_description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(12, country);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(13, background_image_id);
        }

        com.soltator.databasemanager.othermodels.WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            stmt.bindString(14, wine_type_id.name());
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(15, region_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the id column at ordinal 0, so it is read at the row's offset; a NULL id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyle readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, each NULL column becoming null, so the entity
        // constructor's parameters must follow the same order.
        WineStyle entity = new WineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seo_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regional_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // varietal_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // blurb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // body
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // body_description
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // acidity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // acidity_description
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // country
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // background_image_id
            cursor.isNull(offset + 13) ? null : com.soltator.databasemanager.othermodels.WineType.valueOf(cursor.getString(offset + 13)), // wine_type_id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // region_id
        );
        // The new instance is not attached here; attaching it to the session is left to the
        // caller.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyle entity, int offset) {
        // Refills an existing instance field by field with the same null handling, rather than
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegional_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVarietal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBlurb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBody(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBody_description(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAcidity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAcidity_description(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackground_image_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Enum.valueOf throws IllegalArgumentException when the stored text is not the name of a
        // WineType constant.
        entity.setWine_type_id(cursor.isNull(offset + 13) ? null : com.soltator.databasemanager.othermodels.WineType.valueOf(cursor.getString(offset + 13)));
        entity.setRegion_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyle entity, long rowId) {
        // The id field is overwritten with SQLite's row id; for example, an entity inserted with a
        // null id that lands at rowid 42 leaves here with id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyle entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyle entity) {
        // Unlike getKey, this has no null check, so the entity must be non-null. A null id is
        // treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that entities of this type can be updated.
        return true;
    }

    @Override
    protected final void attachEntity(WineStyle entity) {
        super.attachEntity(entity);
        // Runs after the base-class attach so that the entity also carries the session for its own
        // relation and active-entity calls.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built on first use and then reused for every later call from any thread.
     */
    private Query<WineStyle> wineStyle_WineStyleListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<WineStyle> _queryWineStyle_WineStyleList(Long param) {
        // Locking on the DAO means that two threads calling at once build the query only once.
        synchronized (this) {
            if (wineStyle_WineStyleListQuery == null) {
                QueryBuilder<WineStyle> queryBuilder = queryBuilder();
                // Joins WineStyleRelated rows whose Related_id equals a style's primary key and
                // keeps those whose Style_id matches, so the result is the styles listed as
                // related to the given style.
                queryBuilder.join(WineStyleRelated.class, WineStyleRelatedDao.Properties.Related_id)
                    .where(WineStyleRelatedDao.Properties.Style_id.eq(param));
                wineStyle_WineStyleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // disturb other threads. setParameter(0, …) replaces the value captured at build time; for
        // example, a first call with 5 builds the query, and a later call with 9 runs it with 9.
        Query<WineStyle> query = wineStyle_WineStyleListQuery.forCurrentThread();
        query.setParameter(0, param);
        return query.list();
    }

}
