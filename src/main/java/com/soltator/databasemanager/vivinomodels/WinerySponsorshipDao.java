package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "WINERY_SPONSORSHIP".
 */
public class WinerySponsorshipDao extends AbstractDao<WinerySponsorship, Long> {

    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /**
     * Properties of entity WinerySponsorship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WineryId = new Property(1, Long.class, "wineryId", false, "WINERY_ID");
        public final static Property Campaign = new Property(2, String.class, "campaign", false, "CAMPAIGN");
        public final static Property Starts_at = new Property(3, java.util.Date.class, "starts_at", false, "STARTS_AT");
        public final static Property Ends_at = new Property(4, java.util.Date.class, "ends_at", false, "ENDS_AT");
    }

    private DaoSession daoSession;

    public WinerySponsorshipDao(DaoConfig config) {
        super(config);
    }

    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_SPONSORSHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WINERY_ID\" INTEGER," + // 1: wineryId
                "\"CAMPAIGN\" TEXT," + // 2: campaign
                "\"STARTS_AT\" INTEGER," + // 3: starts_at
                "\"ENDS_AT\" INTEGER);"); // 4: ends_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_SPONSORSHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WinerySponsorship entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineryId = entity.getWineryId();
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }

        String campaign = entity.getCampaign();
        if (campaign != null) {
            stmt.bindString(3, campaign);
        }

        Date starts_at = entity.getStarts_at();
        if (starts_at != null) {
            stmt.bindLong(4, starts_at.getTime());
        }

        Date ends_at = entity.getEnds_at();
        if (ends_at != null) {
            stmt.bindLong(5, ends_at.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WinerySponsorship entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineryId = entity.getWineryId();
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }

        String campaign = entity.getCampaign();
        if (campaign != null) {
            stmt.bindString(3, campaign);
        }

        Date starts_at = entity.getStarts_at();
        if (starts_at != null) {
            stmt.bindLong(4, starts_at.getTime());
        }

        Date ends_at = entity.getEnds_at();
        if (ends_at != null) {
            stmt.bindLong(5, ends_at.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WinerySponsorship readEntity(Cursor cursor, int offset) {
        WinerySponsorship entity = new WinerySponsorship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wineryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // campaign
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // starts_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // ends_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WinerySponsorship entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWineryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCampaign(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStarts_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEnds_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }

    @Override
    protected final Long updateKeyAfterInsert(WinerySponsorship entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WinerySponsorship entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WinerySponsorship entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WinerySponsorship entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
