/*
 * Maps WineImage objects to and from the WINE_IMAGE table for greenDAO's AbstractDao, keyed by the
 * text LOCATION column. Writes go through the bindValues overloads, which turn each Uri into its
 * string and bind it to a 1-based statement slot. Reads go through readEntity, which parses column
 * strings back into Uris at the cursor offset plus the column ordinal. Properties ordinals,
 * createTable column order, bind slots and cursor offsets all follow one sequence, so adding or
 * moving a column means changing every one of them. attachEntity passes the session on so entities
 * can delete, update and refresh themselves.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.net.Uri;

/** 
 * DAO for table "WINE_IMAGE".
 */
public class WineImageDao extends AbstractDao<WineImage, String> {

    public static final String TABLENAME = "WINE_IMAGE";

    /**
     * Properties of entity WineImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property is declared as String.class even where the entity field is a Uri, because
         * the column holds the Uri's text. The first argument is the ordinal that equals the
         * cursor offset, and true marks location as the primary key.
         */
        public final static Property Location = new Property(0, String.class, "location", true, "LOCATION");
        public final static Property Variation_large = new Property(1, String.class, "variation_large", false, "VARIATION_LARGE");
        public final static Property Variation_medium = new Property(2, String.class, "variation_medium", false, "VARIATION_MEDIUM");
        public final static Property Variation_medium_square = new Property(3, String.class, "variation_medium_square", false, "VARIATION_MEDIUM_SQUARE");
        public final static Property Variation_small = new Property(4, String.class, "variation_small", false, "VARIATION_SMALL");
        public final static Property Variation_small_square = new Property(5, String.class, "variation_small_square", false, "VARIATION_SMALL_SQUARE");
        public final static Property Bottle_large = new Property(6, String.class, "bottle_large", false, "BOTTLE_LARGE");
        public final static Property Bottle_medium = new Property(7, String.class, "bottle_medium", false, "BOTTLE_MEDIUM");
        public final static Property Bottle_small = new Property(8, String.class, "bottle_small", false, "BOTTLE_SMALL");
        public final static Property Label_large = new Property(9, String.class, "label_large", false, "LABEL_LARGE");
        public final static Property Label_medium = new Property(10, String.class, "label_medium", false, "LABEL_MEDIUM");
        public final static Property Placeholder = new Property(11, String.class, "placeholder", false, "PLACEHOLDER");
    }

    /**
     * Stays null when the DAO is built with the config-only constructor. In that case attachEntity
     * hands entities a null session, and they remain unable to delete, update or refresh
     * themselves.
     */
    private DaoSession daoSession;

    public WineImageDao(DaoConfig config) {
        super(config);
    }

    public WineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS "WINE_IMAGE" (...), which
        // does nothing when the table already exists; with false, the statement fails if the table
        // is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCATION carries the only constraint; every other column is plain nullable TEXT holding
        // a Uri string.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_IMAGE\" (" + //
                "\"LOCATION\" TEXT PRIMARY KEY ," + // 0: location
                "\"VARIATION_LARGE\" TEXT," + // 1: variation_large
                "\"VARIATION_MEDIUM\" TEXT," + // 2: variation_medium
                "\"VARIATION_MEDIUM_SQUARE\" TEXT," + // 3: variation_medium_square
                "\"VARIATION_SMALL\" TEXT," + // 4: variation_small
                "\"VARIATION_SMALL_SQUARE\" TEXT," + // 5: variation_small_square
                "\"BOTTLE_LARGE\" TEXT," + // 6: bottle_large
                "\"BOTTLE_MEDIUM\" TEXT," + // 7: bottle_medium
                "\"BOTTLE_SMALL\" TEXT," + // 8: bottle_small
                "\"LABEL_LARGE\" TEXT," + // 9: label_large
                "\"LABEL_MEDIUM\" TEXT," + // 10: label_medium
                "\"PLACEHOLDER\" TEXT);"); // 11: placeholder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineImage entity) {
        // Clearing first matters because a reused statement keeps its earlier bindings. Since null
        // values are skipped below, without this a null field would inherit the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        String location = entity.getLocation();
        if (location != null) {
            // Bind slots are 1-based, so each slot is the Properties ordinal plus one: location at
            // ordinal 0 goes to slot 1, and placeholder at ordinal 11 goes to slot 12.
            stmt.bindString(1, location);
        }

        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            // Only the Uri's string form reaches the database; readEntity rebuilds the Uri from it
            // with Uri.parse.
            stmt.bindString(2, variation_large.toString());
        }

        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(3, variation_medium.toString());
        }

        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(4, variation_medium_square.toString());
        }

        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(5, variation_small.toString());
        }

        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(6, variation_small_square.toString());
        }

        Uri bottle_large = entity.getBottle_large();
        if (bottle_large != null) {
            stmt.bindString(7, bottle_large.toString());
        }

        Uri bottle_medium = entity.getBottle_medium();
        if (bottle_medium != null) {
            stmt.bindString(8, bottle_medium.toString());
        }

        Uri bottle_small = entity.getBottle_small();
        if (bottle_small != null) {
            stmt.bindString(9, bottle_small.toString());
        }

        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(10, label_large.toString());
        }

        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(11, label_medium.toString());
        }

        Uri placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(12, placeholder.toString());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineImage entity) {
        // Same bindings as the DatabaseStatement overload above, but for a raw SQLiteStatement;
        // the two must stay identical, slot for slot.
        stmt.clearBindings();

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(1, location);
        }

        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            stmt.bindString(2, variation_large.toString());
        }

        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(3, variation_medium.toString());
        }

        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(4, variation_medium_square.toString());
        }

        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(5, variation_small.toString());
        }

        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(6, variation_small_square.toString());
        }

        Uri bottle_large = entity.getBottle_large();
        if (bottle_large != null) {
            stmt.bindString(7, bottle_large.toString());
        }

        Uri bottle_medium = entity.getBottle_medium();
        if (bottle_medium != null) {
            stmt.bindString(8, bottle_medium.toString());
        }

        Uri bottle_small = entity.getBottle_small();
        if (bottle_small != null) {
            stmt.bindString(9, bottle_small.toString());
        }

        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(10, label_large.toString());
        }

        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(11, label_medium.toString());
        }

        Uri placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(12, placeholder.toString());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row's slice, at offset plus 0, and a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WineImage readEntity(Cursor cursor, int offset) {
        // Values go to the twelve-argument constructor in column order. Each column is checked
        // with isNull first, so Uri.parse only ever receives a non-null string and a NULL column
        // becomes a null field.
        WineImage entity = new WineImage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // location
            cursor.isNull(offset + 1) ? null : android.net.Uri.parse(cursor.getString(offset + 1)), // variation_large
            cursor.isNull(offset + 2) ? null : android.net.Uri.parse(cursor.getString(offset + 2)), // variation_medium
            cursor.isNull(offset + 3) ? null : android.net.Uri.parse(cursor.getString(offset + 3)), // variation_medium_square
            cursor.isNull(offset + 4) ? null : android.net.Uri.parse(cursor.getString(offset + 4)), // variation_small
            cursor.isNull(offset + 5) ? null : android.net.Uri.parse(cursor.getString(offset + 5)), // variation_small_square
            cursor.isNull(offset + 6) ? null : android.net.Uri.parse(cursor.getString(offset + 6)), // bottle_large
            cursor.isNull(offset + 7) ? null : android.net.Uri.parse(cursor.getString(offset + 7)), // bottle_medium
            cursor.isNull(offset + 8) ? null : android.net.Uri.parse(cursor.getString(offset + 8)), // bottle_small
            cursor.isNull(offset + 9) ? null : android.net.Uri.parse(cursor.getString(offset + 9)), // label_large
            cursor.isNull(offset + 10) ? null : android.net.Uri.parse(cursor.getString(offset + 10)), // label_medium
            cursor.isNull(offset + 11) ? null : android.net.Uri.parse(cursor.getString(offset + 11)) // placeholder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineImage entity, int offset) {
        // Overwrites every field of an existing entity in place, including the key, using the same
        // offsets and null handling as the constructing overload. A NULL column clears the
        // matching field rather than keeping its old value.
        entity.setLocation(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVariation_large(cursor.isNull(offset + 1) ? null : android.net.Uri.parse(cursor.getString(offset + 1)));
        entity.setVariation_medium(cursor.isNull(offset + 2) ? null : android.net.Uri.parse(cursor.getString(offset + 2)));
        entity.setVariation_medium_square(cursor.isNull(offset + 3) ? null : android.net.Uri.parse(cursor.getString(offset + 3)));
        entity.setVariation_small(cursor.isNull(offset + 4) ? null : android.net.Uri.parse(cursor.getString(offset + 4)));
        entity.setVariation_small_square(cursor.isNull(offset + 5) ? null : android.net.Uri.parse(cursor.getString(offset + 5)));
        entity.setBottle_large(cursor.isNull(offset + 6) ? null : android.net.Uri.parse(cursor.getString(offset + 6)));
        entity.setBottle_medium(cursor.isNull(offset + 7) ? null : android.net.Uri.parse(cursor.getString(offset + 7)));
        entity.setBottle_small(cursor.isNull(offset + 8) ? null : android.net.Uri.parse(cursor.getString(offset + 8)));
        entity.setLabel_large(cursor.isNull(offset + 9) ? null : android.net.Uri.parse(cursor.getString(offset + 9)));
        entity.setLabel_medium(cursor.isNull(offset + 10) ? null : android.net.Uri.parse(cursor.getString(offset + 10)));
        entity.setPlaceholder(cursor.isNull(offset + 11) ? null : android.net.Uri.parse(cursor.getString(offset + 11)));
     }

    @Override
    protected final String updateKeyAfterInsert(WineImage entity, long rowId) {
        // The key is the text location the entity already carries, so the row id from the insert
        // is ignored and nothing is written back to the entity.
        return entity.getLocation();
    }

    @Override
    public String getKey(WineImage entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocation();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineImage entity) {
        // True only when location is set; a WineImage with a null location counts as having no
        // key.
        return entity.getLocation() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for these entities.
        return true;
    }

    @Override
    protected final void attachEntity(WineImage entity) {
        // The superclass attach runs first, then the session goes to the entity, which fills its
        // cached DAO for delete, update and refresh.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
