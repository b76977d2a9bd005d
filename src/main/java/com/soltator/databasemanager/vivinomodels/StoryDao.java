/*
 * Maps Story objects to and from the STORY table for greenDAO: createTable fixes the seven
 * columns, bindValues writes a Story into a statement in that column order, and readEntity reads
 * it back from a cursor in the same order. The deep-load methods build one SELECT that LEFT JOINs
 * WINE_IMAGE, read the story columns first and the image columns after them, and attach the image
 * to each Story. Deep loading and attachEntity both use the DaoSession given to the two-argument
 * constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.SqlHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "STORY".
 */
public class StoryDao extends AbstractDao<Story, Long> {

  public static final String TABLENAME = "STORY";

  /**
   * Properties of entity Story.
   */
  public static class Properties {
    /**
     * Each ordinal is the column's index in a row and one less than its bind index in bindValues.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");

    public final static Property UserId =
        new Property(1, long.class, "userId", false, "USER_ID");

    public final static Property ImageId =
        new Property(2, String.class, "imageId", false, "IMAGE_ID");

    public final static Property Text =
        new Property(3, String.class, "text", false, "TEXT");

    public final static Property LanguageCode =
        new Property(4, String.class, "languageCode", false, "LANGUAGE_CODE");

    public final static Property CreatedAt =
        new Property(5, Date.class, "createdAt", false, "CREATED_AT");

    public final static Property UpdatedAt =
        new Property(6, Date.class, "updatedAt", false, "UPDATED_AT");
  }

  private DaoSession daoSession;

  /**
   * Deep SELECT text, built once by getSelectDeep and reused by every deep query.
   */
  private String selectDeep;

  public StoryDao(DaoConfig config) {
    super(config);
  }

  /**
   * Deep loading and attachEntity use this session; with the one-argument constructor it stays
   * null.
   */
  public StoryDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  /**
   * Creates the table
   */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
    // Column order must match the Properties ordinals, bindValues indexes 1 to 7 and readEntity
    // offsets 0 to 6; dates are stored as INTEGER milliseconds.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    SqlBuilder.concatAndExecute("CREATE TABLE ", constraint, "\"STORY\" (" + //
        "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
        "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
        "\"IMAGE_ID\" TEXT NOT NULL ," + // 2: imageId
        "\"TEXT\" TEXT," + // 3: text
        "\"LANGUAGE_CODE\" TEXT," + // 4: languageCode
        "\"CREATED_AT\" INTEGER NOT NULL ," + // 5: createdAt
        "\"UPDATED_AT\" INTEGER NOT NULL );", db); // 6: updatedAt
  }

  /**
   * Drops the table
   */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
    SqlHelper.appendAndExecute(SqlBuilder.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"STORY\"", db);
  }

  @Override
  public final void attachEntity(Story entity) {
    super.attachEntity(entity);
    // Passing the session to the entity lets it resolve its wine image and call delete, refresh
    // and update itself.
    entity.__setDaoSession(daoSession);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, Story entity) {
    // Statements are reused, and null fields below are skipped rather than bound, so old bindings
    // must be cleared or a null text would keep the previous row's value.
    stmt.clearBindings();

    Long id = entity.getId();
    // A null id stays unbound (NULL), so SQLite picks the INTEGER PRIMARY KEY and
    // updateKeyAfterInsert copies it back.
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUserId());
    stmt.bindString(3, entity.getImageId());

    String text = entity.getText();
    if (text != null) {
      stmt.bindString(4, text);
    }

    String languageCode = entity.getLanguageCode();
    if (languageCode != null) {
      stmt.bindString(5, languageCode);
    }
    // createdAt and updatedAt must be non-null; they are stored as epoch milliseconds from
    // Date.getTime.
    stmt.bindLong(6, entity.getCreatedAt().getTime());
    stmt.bindLong(7, entity.getUpdatedAt().getTime());
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, Story entity) {
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUserId());
    stmt.bindString(3, entity.getImageId());

    String text = entity.getText();
    if (text != null) {
      stmt.bindString(4, text);
    }

    String languageCode = entity.getLanguageCode();
    if (languageCode != null) {
      stmt.bindString(5, languageCode);
    }
    stmt.bindLong(6, entity.getCreatedAt().getTime());
    stmt.bindLong(7, entity.getUpdatedAt().getTime());
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  @Override
  public Story readEntity(Cursor cursor, int offset) {
    // Only ID, TEXT and LANGUAGE_CODE are nullable and checked with isNull; the NOT NULL columns
    // are read directly, and dates are rebuilt from milliseconds.
    Story entity =
        new Story(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.getLong(offset + 1),
            cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), new Date(cursor.getLong(offset + 5)),
            new Date(cursor.getLong(offset + 6)));
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, Story entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setUserId(cursor.getLong(offset + 1));
    entity.setImageId(cursor.getString(offset + 2));
    entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setLanguageCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setCreatedAt(new Date(cursor.getLong(offset + 5)));
    entity.setUpdatedAt(new Date(cursor.getLong(offset + 6)));
  }

  @Override
  public final Long updateKeyAfterInsert(Story entity, long rowId) {
    // Stores the rowid SQLite assigned, so an inserted Story learns its id.
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long getKey(Story entity) {
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /** @return true if key is not null. */
  @Override
  public boolean hasKey(Story entity) {
    return entity.getId() != null;
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  /**
   * Returns the select deep string.
   */
  public String getSelectDeep() {
    // Builds, for example, SELECT T.<story columns>,T0.<image columns> FROM STORY T LEFT JOIN
    // WINE_IMAGE T0 ON ..., ending with a space so callers can append a WHERE clause directly.
    if (selectDeep == null) {
      StringBuilder builder = new StringBuilder("SELECT ");
      SqlUtils.appendColumns(builder, "T", getAllColumns());
      builder.append(',');
      // Needs daoSession, so it throws if this DAO was built without one.
      SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
      builder.append(" FROM STORY T");

      // LEFT JOIN keeps stories that have no matching image; their image columns come back as
      // NULL.
      builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
      builder.append(' ');
      selectDeep = builder.toString();
    }
    return selectDeep;
  }

  /**
   * Load an entity from the primary key.
   */
  public Story loadDeep(Long key) {
    assertSinglePk();
    if (key == null) {
      return null;
    }
    // Appends the primary-key equality with a ? placeholder, bound to key.toString(); key 42 gives
    // the argument "42".
    StringBuilder builder = new StringBuilder(getSelectDeep());
    builder.append("WHERE ");
    SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
    String sql = builder.toString();

    String[] keyArray = new String[1];
    keyArray[0] = key.toString();
    Cursor cursor = db.rawQuery(sql, keyArray);
    try {
      boolean available = cursor.moveToFirst();
      if (!available) {
        return null;
      } else if (!cursor.isLast()) {
        throw new IllegalStateException(
            "Expected unique result, but count was " + cursor.getCount());
      }
      // lock is true here because this path does not hold the identity scope lock itself.
      return loadCurrentDeep(cursor, true);
    } finally {
      cursor.close();
    }
  }

  /**
   * Reads all available rows from the given cursor and returns a list of new Story objects.
   */
  public List<Story> loadAllDeepFromCursor(Cursor cursor) {
    int count = cursor.getCount();
    List<Story> list = new ArrayList<Story>(count);

    if (cursor.moveToFirst()) {
      // The identity scope is locked once for all rows, so each row loads with lock set to false;
      // unlock runs in finally even if a row fails.
      if (identityScope != null) {
        identityScope.lock();
        identityScope.reserveRoom(count);
      }
      try {
        do {
          list.add(loadCurrentDeep(cursor, false));
        }
        while (cursor.moveToNext());
      } finally {
        if (identityScope != null) {
          identityScope.unlock();
        }
      }
    }
    return list;
  }

  public Story loadCurrentDeep(Cursor cursor, boolean lock) {
    Story entity = loadCurrent(cursor, 0, lock);
    // The story's seven columns come first, so the joined WINE_IMAGE columns start at index 7.
    int offset = getAllColumns().length;

    WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
    // No image is set when none was loaded, because Story.setWineImage rejects null.
    if (wineImage != null) {
      entity.setWineImage(wineImage);
    }
    return entity;
  }

  /**
   * A raw-style query where you can pass any WHERE clause and arguments.
   */
  public List<Story> queryDeep(String where, String... selectionArg) {
    // where is appended to the select text as it stands, so it must begin with WHERE or another
    // clause, for example "WHERE T.\"USER_ID\"=?" with argument "5".
    Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
    return loadDeepAllAndCloseCursor(cursor);
  }

  /**
   * Reads all available rows from the given cursor, closes the cursor, and returns a list of new
   * Story objects.
   */
  public List<Story> loadDeepAllAndCloseCursor(Cursor cursor) {
    try {
      return loadAllDeepFromCursor(cursor);
    } finally {
      cursor.close();
    }
  }
}
