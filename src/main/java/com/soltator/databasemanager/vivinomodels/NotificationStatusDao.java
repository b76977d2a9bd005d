/*
 * Maps NotificationStatus entities, which hold only an id and a read flag, to and from the
 * NOTIFICATION_STATUS table through greenDAO's AbstractDao. The read flag is stored as an INTEGER
 * 0 or 1 and is turned back into a boolean when a row is read. attachEntity gives each entity the
 * session, which lets the entity's own delete, refresh and update calls reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationStatusDao extends AbstractDao<NotificationStatus, Long>   {


  public static final String TABLENAME = "NOTIFICATION_STATUS";

  public static class Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * A boolean property backed by a NOT NULL INTEGER column.
     */
    public final static Property Read = new Property(1, boolean.class, "read", false, "READ");
  }

  private DaoSession daoSession;

  public NotificationStatusDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }


  /**
   * With no session, attachEntity passes null, which leaves an entity's DAO reference null and
   * makes its delete, refresh and update throw DaoException.
   */
  public NotificationStatusDao(DaoConfig config) {
    super(config);
  }
    
  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Column order must match the Properties ordinals, with _id at 0 and READ at 1.
    SqlBuilder.execSql("CREATE TABLE ", constraint, "\"NOTIFICATION_STATUS\" (" + //
        "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
        "\"READ\" INTEGER NOT NULL );", db); // 1: read
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"NOTIFICATION_STATUS\"", db);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, NotificationStatus entity) {
    // Clearing first makes a null id bind NULL, so SQLite assigns the rowid on insert.
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    // The flag is stored as 1 for true and 0 for false.
    stmt.bindLong(2, entity.getRead() ? 1L: 0L);
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, NotificationStatus entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getRead() ? 1L: 0L);
  }

  @Override
  public final void attachEntity(NotificationStatus entity) {
    super.attachEntity(entity);
    entity.__setDaoSession(daoSession);
  }

  @Override
  public Long getKey(NotificationStatus entity) {
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(NotificationStatus entity) {
    return entity.getId() != null;
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
    
  /** @inheritdoc */
  @Override
  public NotificationStatus readEntity(Cursor cursor, int offset) {
    // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
    com.soltator.databasemanager.vivinomodels.NotificationStatus entity = new com.soltator.databasemanager.vivinomodels.NotificationStatus( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getShort(offset + 1) != 0 // read
    );
    return entity;
  }
     
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, NotificationStatus entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    // Uses the same nonzero test as the constructor-based overload.
    entity.setRead(cursor.getShort(offset + 1) != 0);
  }
    
  /** @inheritdoc */
  @Override
  public final Long updateKeyAfterInsert(NotificationStatus entity, long rowId) {
    // The SQLite rowid becomes the entity's id, because _id is an INTEGER PRIMARY KEY.
    entity.setId(rowId);
    return rowId;
  }
        
}
