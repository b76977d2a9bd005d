/*
 * Stores WineFacts objects as rows of the 21-column WINE_FACTS table through greenDAO's
 * AbstractDao. Unlike the other tables here, its primary key is vintage_id, so the key methods and
 * the post-insert row id all read and write that field. bindValues writes each non-null field to
 * its parameter, storing Boolean as INTEGER 1 or 0 and Float through bindDouble into REAL columns.
 * The readEntity methods reverse those conversions from cursor columns offset to offset + 20,
 * keeping SQL NULL as null for every field. Schema, Property ordinals, bind positions (ordinal +
 * 1) and cursor offsets (ordinal) must stay aligned in every method.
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
 * DAO for table "WINE_FACTS".
 */
public class WineFactsDao extends AbstractDao<WineFacts, Long> {

    public static final String TABLENAME = "WINE_FACTS";

    /**
     * Properties of entity WineFacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Vintage_id is the only property flagged as primary key (fourth argument true), which is
         * why getKey, hasKey and updateKeyAfterInsert all use it.
         */
        public final static Property Vintage_id = new Property(0, Long.class, "vintage_id", true, "VINTAGE_ID");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0; the same holds for ordinals 6, 7,
         * 8, 12, 13, 14, 16 and 17.
         */
        public final static Property Vegan_friendly = new Property(1, Boolean.class, "vegan_friendly", false, "VEGAN_FRIENDLY");
        /**
         * String properties at ordinals 2, 9 and 15 map to TEXT columns and are bound and read
         * unchanged.
         */
        public final static Property Sweetness = new Property(2, String.class, "sweetness", false, "SWEETNESS");
        /**
         * Float properties (ordinals 3, 5, 18 and 20) are kept in REAL columns.
         */
        public final static Property Residual_sugar_grams_per_liter = new Property(3, Float.class, "residual_sugar_grams_per_liter", false, "RESIDUAL_SUGAR_GRAMS_PER_LITER");
        /**
         * Integer properties (ordinals 4, 10, 11 and 19) use INTEGER columns and are read back
         * with getInt.
         */
        public final static Property Production_size_bottles = new Property(4, Integer.class, "production_size_bottles", false, "PRODUCTION_SIZE_BOTTLES");
        public final static Property Ph = new Property(5, Float.class, "ph", false, "PH");
        public final static Property Non_alcoholic = new Property(6, Boolean.class, "non_alcoholic", false, "NON_ALCOHOLIC");
        public final static Property Mevushal = new Property(7, Boolean.class, "mevushal", false, "MEVUSHAL");
        public final static Property Kosher = new Property(8, Boolean.class, "kosher", false, "KOSHER");
        public final static Property Ean = new Property(9, String.class, "ean", false, "EAN");
        public final static Property Drink_from = new Property(10, Integer.class, "drink_from", false, "DRINK_FROM");
        public final static Property Drink_until = new Property(11, Integer.class, "drink_until", false, "DRINK_UNTIL");
        public final static Property Contains_milk_allergens = new Property(12, Boolean.class, "contains_milk_allergens", false, "CONTAINS_MILK_ALLERGENS");
        public final static Property Contains_egg_allergens = new Property(13, Boolean.class, "contains_egg_allergens", false, "CONTAINS_EGG_ALLERGENS");
        public final static Property Contains_added_sulfites = new Property(14, Boolean.class, "contains_added_sulfites", false, "CONTAINS_ADDED_SULFITES");
        public final static Property Closure = new Property(15, String.class, "closure", false, "CLOSURE");
        public final static Property Certified_organic = new Property(16, Boolean.class, "certified_organic", false, "CERTIFIED_ORGANIC");
        public final static Property Certified_biodynamic = new Property(17, Boolean.class, "certified_biodynamic", false, "CERTIFIED_BIODYNAMIC");
        public final static Property Alcohol = new Property(18, Float.class, "alcohol", false, "ALCOHOL");
        public final static Property Oak_aged = new Property(19, Integer.class, "oak_aged", false, "OAK_AGED");
        /**
         * Ordinal 20 is the last one. A new property would need ordinal 21, a new column in
         * createTable, bind position 22 in both bindValues overloads and offset + 21 in both
         * readEntity methods.
         */
        public final static Property Acidity_grams_per_liter = new Property(20, Float.class, "acidity_grams_per_liter", false, "ACIDITY_GRAMS_PER_LITER");
    }

    /**
     * Stays null when the one-argument constructor is used, and is then passed as null to each
     * attached entity.
     */
    private DaoSession daoSession;

    public WineFactsDao(DaoConfig config) {
        super(config);
    }

    public WineFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VINTAGE_ID as INTEGER PRIMARY KEY makes it SQLite's row id, so a row inserted with a
        // NULL vintage_id gets a key assigned. No column is NOT NULL, so any other field may be
        // absent.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_FACTS\" (" + //
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: vintage_id
                "\"VEGAN_FRIENDLY\" INTEGER," + // 1: vegan_friendly
                "\"SWEETNESS\" TEXT," + // 2: sweetness
                "\"RESIDUAL_SUGAR_GRAMS_PER_LITER\" REAL," + // 3: residual_sugar_grams_per_liter
                "\"PRODUCTION_SIZE_BOTTLES\" INTEGER," + // 4: production_size_bottles
                "\"PH\" REAL," + // 5: ph
                "\"NON_ALCOHOLIC\" INTEGER," + // 6: non_alcoholic
                "\"MEVUSHAL\" INTEGER," + // 7: mevushal
                "\"KOSHER\" INTEGER," + // 8: kosher
                "\"EAN\" TEXT," + // 9: ean
                "\"DRINK_FROM\" INTEGER," + // 10: drink_from
                "\"DRINK_UNTIL\" INTEGER," + // 11: drink_until
                "\"CONTAINS_MILK_ALLERGENS\" INTEGER," + // 12: contains_milk_allergens
                "\"CONTAINS_EGG_ALLERGENS\" INTEGER," + // 13: contains_egg_allergens
                "\"CONTAINS_ADDED_SULFITES\" INTEGER," + // 14: contains_added_sulfites
                "\"CLOSURE\" TEXT," + // 15: closure
                "\"CERTIFIED_ORGANIC\" INTEGER," + // 16: certified_organic
                "\"CERTIFIED_BIODYNAMIC\" INTEGER," + // 17: certified_biodynamic
                "\"ALCOHOL\" REAL," + // 18: alcohol
                "\"OAK_AGED\" INTEGER," + // 19: oak_aged
                "\"ACIDITY_GRAMS_PER_LITER\" REAL);"); // 20: acidity_grams_per_liter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored WineFacts row; with ifExists false, a missing table makes
        // execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_FACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineFacts entity) {
        // Every position starts as NULL, so each null field skipped below is stored as NULL and no
        // value from a previously bound entity remains.
        stmt.clearBindings();

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            // A null vintage_id leaves position 1 NULL, letting SQLite assign the key on insert;
            // updateKeyAfterInsert then copies it back.
            stmt.bindLong(1, vintage_id);
        }

        Boolean vegan_friendly = entity.getVegan_friendly();
        if (vegan_friendly != null) {
            // TRUE is written as 1 and FALSE as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(2, vegan_friendly ? 1L: 0L);
        }

        String sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(3, sweetness);
        }

        Float residual_sugar_grams_per_liter = entity.getResidual_sugar_grams_per_liter();
        if (residual_sugar_grams_per_liter != null) {
            // The Float widens to double without loss; 13.5f is bound as 13.5 in the REAL column.
            stmt.bindDouble(4, residual_sugar_grams_per_liter);
        }

        Integer production_size_bottles = entity.getProduction_size_bottles();
        if (production_size_bottles != null) {
            // The Integer unboxes and widens to long for the bind.
            stmt.bindLong(5, production_size_bottles);
        }

        Float ph = entity.getPh();
        if (ph != null) {
            // Same float-to-double widening as position 4.
            stmt.bindDouble(6, ph);
        }

        Boolean non_alcoholic = entity.getNon_alcoholic();
        if (non_alcoholic != null) {
            // Positions 7, 8 and 9 use the same 1 or 0 encoding as position 2.
            stmt.bindLong(7, non_alcoholic ? 1L: 0L);
        }

        Boolean mevushal = entity.getMevushal();
        if (mevushal != null) {
            stmt.bindLong(8, mevushal ? 1L: 0L);
        }

        Boolean kosher = entity.getKosher();
        if (kosher != null) {
            stmt.bindLong(9, kosher ? 1L: 0L);
        }

        String ean = entity.getEan();
        if (ean != null) {
            stmt.bindString(10, ean);
        }

        Integer drink_from = entity.getDrink_from();
        if (drink_from != null) {
            // drink_from and drink_until are bound independently; nothing here checks any order
            // between them.
            stmt.bindLong(11, drink_from);
        }

        Integer drink_until = entity.getDrink_until();
        if (drink_until != null) {
            stmt.bindLong(12, drink_until);
        }

        Boolean contains_milk_allergens = entity.getContains_milk_allergens();
        if (contains_milk_allergens != null) {
            // Positions 13 to 15 keep the Boolean 1 or 0 encoding.
            stmt.bindLong(13, contains_milk_allergens ? 1L: 0L);
        }

        Boolean contains_egg_allergens = entity.getContains_egg_allergens();
        if (contains_egg_allergens != null) {
            stmt.bindLong(14, contains_egg_allergens ? 1L: 0L);
        }

        Boolean contains_added_sulfites = entity.getContains_added_sulfites();
        if (contains_added_sulfites != null) {
            stmt.bindLong(15, contains_added_sulfites ? 1L: 0L);
        }

        String closure = entity.getClosure();
        if (closure != null) {
            // Position 16 is a TEXT column, bound with bindString like positions 3 and 10.
            stmt.bindString(16, closure);
        }

        Boolean certified_organic = entity.getCertified_organic();
        if (certified_organic != null) {
            // Positions 17 and 18 are again Boolean columns stored as 1 or 0.
            stmt.bindLong(17, certified_organic ? 1L: 0L);
        }

        Boolean certified_biodynamic = entity.getCertified_biodynamic();
        if (certified_biodynamic != null) {
            stmt.bindLong(18, certified_biodynamic ? 1L: 0L);
        }

        Float alcohol = entity.getAlcohol();
        if (alcohol != null) {
            // Positions 19 and 21 are Float values widened to double; position 20 between them is
            // an Integer.
            stmt.bindDouble(19, alcohol);
        }

        Integer oak_aged = entity.getOak_aged();
        if (oak_aged != null) {
            stmt.bindLong(20, oak_aged);
        }

        Float acidity_grams_per_liter = entity.getAcidity_grams_per_liter();
        if (acidity_grams_per_liter != null) {
            // Position 21 is the last parameter, matching the 21 columns created in createTable.
            stmt.bindDouble(21, acidity_grams_per_liter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineFacts entity) {
        // This SQLiteStatement overload repeats the same 21 positions and conversions as the
        // DatabaseStatement overload above; a change to one must be mirrored in the other.
        stmt.clearBindings();

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }

        Boolean vegan_friendly = entity.getVegan_friendly();
        if (vegan_friendly != null) {
            stmt.bindLong(2, vegan_friendly ? 1L: 0L);
        }

        String sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(3, sweetness);
        }

        Float residual_sugar_grams_per_liter = entity.getResidual_sugar_grams_per_liter();
        if (residual_sugar_grams_per_liter != null) {
            stmt.bindDouble(4, residual_sugar_grams_per_liter);
        }

        Integer production_size_bottles = entity.getProduction_size_bottles();
        if (production_size_bottles != null) {
            stmt.bindLong(5, production_size_bottles);
        }

        Float ph = entity.getPh();
        if (ph != null) {
            stmt.bindDouble(6, ph);
        }

        Boolean non_alcoholic = entity.getNon_alcoholic();
        if (non_alcoholic != null) {
            stmt.bindLong(7, non_alcoholic ? 1L: 0L);
        }

        Boolean mevushal = entity.getMevushal();
        if (mevushal != null) {
            stmt.bindLong(8, mevushal ? 1L: 0L);
        }

        Boolean kosher = entity.getKosher();
        if (kosher != null) {
            stmt.bindLong(9, kosher ? 1L: 0L);
        }

        String ean = entity.getEan();
        if (ean != null) {
            stmt.bindString(10, ean);
        }

        Integer drink_from = entity.getDrink_from();
        if (drink_from != null) {
            stmt.bindLong(11, drink_from);
        }

        Integer drink_until = entity.getDrink_until();
        if (drink_until != null) {
            stmt.bindLong(12, drink_until);
        }

        Boolean contains_milk_allergens = entity.getContains_milk_allergens();
        if (contains_milk_allergens != null) {
            stmt.bindLong(13, contains_milk_allergens ? 1L: 0L);
        }

        Boolean contains_egg_allergens = entity.getContains_egg_allergens();
        if (contains_egg_allergens != null) {
            stmt.bindLong(14, contains_egg_allergens ? 1L: 0L);
        }

        Boolean contains_added_sulfites = entity.getContains_added_sulfites();
        if (contains_added_sulfites != null) {
            stmt.bindLong(15, contains_added_sulfites ? 1L: 0L);
        }

        String closure = entity.getClosure();
        if (closure != null) {
            stmt.bindString(16, closure);
        }

        Boolean certified_organic = entity.getCertified_organic();
        if (certified_organic != null) {
            stmt.bindLong(17, certified_organic ? 1L: 0L);
        }

        Boolean certified_biodynamic = entity.getCertified_biodynamic();
        if (certified_biodynamic != null) {
            stmt.bindLong(18, certified_biodynamic ? 1L: 0L);
        }

        Float alcohol = entity.getAlcohol();
        if (alcohol != null) {
            stmt.bindDouble(19, alcohol);
        }

        Integer oak_aged = entity.getOak_aged();
        if (oak_aged != null) {
            stmt.bindLong(20, oak_aged);
        }

        Float acidity_grams_per_liter = entity.getAcidity_grams_per_liter();
        if (acidity_grams_per_liter != null) {
            stmt.bindDouble(21, acidity_grams_per_liter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key column sits at
        // offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineFacts readEntity(Cursor cursor, int offset) {
        // Each argument is guarded by isNull because the constructor takes boxed types; without
        // the guard getInt, getShort or getFloat would turn a missing value into a number.
        WineFacts entity = new WineFacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vintage_id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // vegan_friendly
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sweetness
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // residual_sugar_grams_per_liter
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // production_size_bottles
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // ph
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // non_alcoholic
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // mevushal
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // kosher
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ean
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // drink_from
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // drink_until
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // contains_milk_allergens
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // contains_egg_allergens
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // contains_added_sulfites
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // closure
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // certified_organic
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // certified_biodynamic
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // alcohol
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // oak_aged
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20) // acidity_grams_per_liter
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineFacts entity, int offset) {
        // Writes all 21 fields of an existing instance, setting any NULL column back to null so no
        // value from an earlier row remains.
        entity.setVintage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVegan_friendly(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setSweetness(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResidual_sugar_grams_per_liter(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setProduction_size_bottles(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPh(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setNon_alcoholic(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMevushal(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setKosher(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setEan(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDrink_from(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDrink_until(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setContains_milk_allergens(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setContains_egg_allergens(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setContains_added_sulfites(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setClosure(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCertified_organic(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setCertified_biodynamic(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setAlcohol(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setOak_aged(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setAcidity_grams_per_liter(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineFacts entity, long rowId) {
        // The row id from the insert becomes vintage_id, the key field; an insert that SQLite
        // stores as row 12 leaves vintage_id at 12.
        entity.setVintage_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineFacts entity) {
        if(entity != null) {
            // Returns vintage_id because it is the key here, and null for a null entity.
            return entity.getVintage_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineFacts entity) {
        // Dereferences entity directly, so a null entity is not allowed here, unlike getKey.
        return entity.getVintage_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that instances may be changed in place, which the
        // setter-based readEntity and updateKeyAfterInsert rely on.
        return true;
    }

    @Override
    protected final void attachEntity(WineFacts entity) {
        super.attachEntity(entity);
        // Runs after the base attach and gives the entity the same session this DAO holds.
        entity.__setDaoSession(daoSession);
    }

}
