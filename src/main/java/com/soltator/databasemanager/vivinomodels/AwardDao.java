/*
 * greenDAO data access object that maps Award entities to the AWARD table. It creates and drops
 * the table, binds an award's nine fields to statements in column order, and rebuilds awards from
 * cursor rows starting at a given column offset. The key is the primitive ID column, so the id is
 * always bound and hasKey refuses to answer. Each loaded award gets the DAO session attached, and
 * a lazily built, cached query lists the awards of one vintage id.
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
 * DAO for table "AWARD".
 */
public class AwardDao extends AbstractDao<Award, Long> {

    /**
     * Name of the table this DAO reads and writes, the same name the CREATE and DROP statements
     * quote.
     */
    public static final String TABLENAME = "AWARD";

    /**
     * Properties of entity Award.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 8 line up with the bind positions (ordinal plus one) and with the
         * cursor offsets in readEntity; Id is the primary key and, being a primitive long, is
         * never null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Vintage_id = new Property(1, long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Wine_id = new Property(2, long.class, "wine_id", false, "WINE_ID");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Competition_id = new Property(4, long.class, "competition_id", false, "COMPETITION_ID");
        /**
         * Medal, trophy, score and edition are the only nullable columns; every column before them
         * holds a primitive and is NOT NULL.
         */
        public final static Property Medal = new Property(5, String.class, "medal", false, "MEDAL");
        public final static Property Trophy = new Property(6, String.class, "trophy", false, "TROPHY");
        public final static Property Score = new Property(7, String.class, "score", false, "SCORE");
        public final static Property Edition = new Property(8, String.class, "edition", false, "EDITION");
    }

    /**
     * Session handed to each entity this DAO attaches so the entity can run delete, update and
     * refresh itself; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public AwardDao(DaoConfig config) {
        super(config);
    }

    public AwardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "AWARD" (...), so
        // running it against a schema that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind positions and
        // the readEntity offsets; changing one without the others shifts every later value into
        // the wrong column.
        db.execSQL("CREATE TABLE " + constraint + "\"AWARD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"VINTAGE_ID\" INTEGER NOT NULL ," + // 1: vintage_id
                "\"WINE_ID\" INTEGER NOT NULL ," + // 2: wine_id
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"COMPETITION_ID\" INTEGER NOT NULL ," + // 4: competition_id
                "\"MEDAL\" TEXT," + // 5: medal
                "\"TROPHY\" TEXT," + // 6: trophy
                "\"SCORE\" TEXT," + // 7: score
                "\"EDITION\" TEXT);"); // 8: edition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this gives DROP TABLE IF EXISTS "AWARD", which does not fail when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AWARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Award entity) {
        // Clearing first matters because statements are reused: a null medal, trophy, score or
        // edition is simply not bound, so it must start out NULL rather than keep the previous
        // award's value.
        stmt.clearBindings();
        // Bind positions are 1-based, so ordinal n binds at n + 1; the id is always bound, so an
        // insert stores exactly this id instead of letting SQLite choose one.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVintage_id());
        stmt.bindLong(3, entity.getWine_id());
        // The int year is widened to long for binding.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getCompetition_id());

        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(6, medal);
        }

        String trophy = entity.getTrophy();
        if (trophy != null) {
            stmt.bindString(7, trophy);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }

        String edition = entity.getEdition();
        if (edition != null) {
            stmt.bindString(9, edition);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Award entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement path;
        // the two bodies must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVintage_id());
        stmt.bindLong(3, entity.getWine_id());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getCompetition_id());

        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(6, medal);
        }

        String trophy = entity.getTrophy();
        if (trophy != null) {
            stmt.bindString(7, trophy);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }

        String edition = entity.getEdition();
        if (edition != null) {
            stmt.bindString(9, edition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset and is read without a
        // null check because ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Award readEntity(Cursor cursor, int offset) {
        // Offsets follow column ordinals: for a row starting at offset 3, the medal is read from
        // column 8. Text columns become null when the cell is NULL, while primitive columns are
        // read directly.
        Award entity = new Award( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // vintage_id
            cursor.getLong(offset + 2), // wine_id
            cursor.getInt(offset + 3), // year
            cursor.getLong(offset + 4), // competition_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // medal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // trophy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // edition
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Award entity, int offset) {
        // Fills an existing award in place instead of building a new one; a NULL text cell clears
        // the matching field.
        entity.setId(cursor.getLong(offset + 0));
        entity.setVintage_id(cursor.getLong(offset + 1));
        entity.setWine_id(cursor.getLong(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setCompetition_id(cursor.getLong(offset + 4));
        entity.setMedal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrophy(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEdition(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(Award entity, long rowId) {
        // Writes the SQLite row id back into the award; since the id was bound explicitly, the two
        // values are the same.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Award entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Award entity) {
        // Because the id is a primitive long, an unset key cannot be told apart from a set one, so
        // this call always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Loaded awards may be changed and written back.
        return true;
    }

    @Override
    protected final void attachEntity(Award entity) {
        // The base class registers the entity first; the session is then handed over so the
        // award's own delete, update and refresh calls work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built on first use and then shared by every caller of this DAO.
     */
    private Query<Award> vintage_AwardListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Award> _queryVintage_AwardList(Long param) {
        // The lock ensures that only one thread builds the shared query when several reach it
        // first at the same time.
        synchronized (this) {
            if (vintage_AwardListQuery == null) {
                QueryBuilder<Award> queryBuilder = queryBuilder();
                // eq(null) only places a parameter slot in the WHERE clause; the real vintage id
                // is set on each call as parameter 0.
                queryBuilder.where(Properties.Vintage_id.eq(null));
                vintage_AwardListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // does not disturb a call on another thread.
        Query<Award> query = vintage_AwardListQuery.forCurrentThread();
        query.setParameter(0, param);
        // Returns every award whose VINTAGE_ID equals param, for example all awards of vintage 42,
        // or an empty list when none match.
        return query.list();
    }

}
