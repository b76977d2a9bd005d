/*
 * Maps NotificationParameters entities to and from the NOTIFICATION_PARAMETERS SQLite table
 * through greenDAO's AbstractDao. Properties fixes each column's ordinal, createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity into statement
 * parameters for insert or update, and the two readEntity overloads build or refill an entity from
 * a cursor row. All of these share one column order: property ordinal n is cursor column offset +
 * n and statement parameter n + 1. The activity enum is stored as text and the Uri url goes
 * through converter helpers in both directions. attachEntity hands the DAO's session to each
 * entity it tracks.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.support.v4.media.LogHelper;


import app.util4.AliasedColumnAppender;
import app.util4.FeatureFlags;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.NotificationActivityType;

import org.greenrobot.greendao.internal.DaoConfig;
import converters.UriConverter;
import converters.VintageLoader;

/**
 * The key type is Long and maps to the _id column, where a null key means the entity has not been
 * inserted yet.
 */
public class NotificationParametersDao extends AbstractDao<NotificationParameters, Long>   {


  /**
   * Must match the quoted table name used in createTable and dropTable.
   */
  public static final String TABLENAME = "NOTIFICATION_PARAMETERS";

  /**
   * Each Property's first argument is its column ordinal, so reordering these breaks every bind
   * index and cursor offset below.
   */
  public static class Properties {
    /**
     * This is the only primary-key property, and it is boxed so that a new entity can leave it
     * null and let SQLite choose the rowid.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * Properties of primitive long type map to NOT NULL INTEGER columns and are always bound,
     * while the String-typed ones map to nullable TEXT columns.
     */
    public final static Property User_vintage_id = new Property(1, long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
    public final static Property Vintage_id = new Property(2, long.class, "vintage_id", false, "VINTAGE_ID");
    /**
     * Declared as String although the entity holds a NotificationActivityType, because the column
     * stores the text from VintageLoader.toDatabaseValue.
     */
    public final static Property Activity = new Property(3, String.class, "activity", false, "ACTIVITY");
    public final static Property Activity_id = new Property(4, long.class, "activity_id", false, "ACTIVITY_ID");
    public final static Property User_id = new Property(5, long.class, "user_id", false, "USER_ID");
    public final static Property Po_id = new Property(6, String.class, "po_id", false, "PO_ID");
    public final static Property Cart_id = new Property(7, long.class, "cart_id", false, "CART_ID");
    public final static Property Article_id = new Property(8, String.class, "article_id", false, "ARTICLE_ID");
    public final static Property Explore_query = new Property(9, String.class, "explore_query", false, "EXPLORE_QUERY");
    /**
     * Declared as String although the entity holds a Uri, because the column stores converted
     * text.
     */
    public final static Property Url = new Property(10, String.class, "url", false, "URL");
    public final static Property Club_id = new Property(11, long.class, "club_id", false, "CLUB_ID");
    public final static Property Market = new Property(12, String.class, "market", false, "MARKET");
    public final static Property Language = new Property(13, String.class, "language", false, "LANGUAGE");
  }

  private DaoSession daoSession;
  private final VintageLoader activityConverter = new VintageLoader();
  /**
   * This single converter instance is reused for both binding and reading the url column.
   */
  private final UriConverter urlConverter = new UriConverter();

  /**
   * The session is kept so that attachEntity can pass it on to each entity.
   */
  public NotificationParametersDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }


  /**
   * Without a session, daoSession stays null and attachEntity hands null to entities.
   */
  public NotificationParametersDao(DaoConfig config) {
    super(config);
  }
    
  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
    // against an existing table does nothing instead of failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // The column order here must match the Properties ordinals and the indices used in bindValues
    // and readEntity.
    SqlBuilder.execSql("CREATE TABLE ", constraint, "\"NOTIFICATION_PARAMETERS\" (" + //
        "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
        "\"USER_VINTAGE_ID\" INTEGER NOT NULL ," + // 1: user_vintage_id
        "\"VINTAGE_ID\" INTEGER NOT NULL ," + // 2: vintage_id
        "\"ACTIVITY\" TEXT," + // 3: activity
        "\"ACTIVITY_ID\" INTEGER NOT NULL ," + // 4: activity_id
        "\"USER_ID\" INTEGER NOT NULL ," + // 5: user_id
        "\"PO_ID\" TEXT," + // 6: po_id
        "\"CART_ID\" INTEGER NOT NULL ," + // 7: cart_id
        "\"ARTICLE_ID\" TEXT," + // 8: article_id
        "\"EXPLORE_QUERY\" TEXT," + // 9: explore_query
        "\"URL\" TEXT," + // 10: url
        "\"CLUB_ID\" INTEGER NOT NULL ," + // 11: club_id
        "\"MARKET\" TEXT," + // 12: market
        "\"LANGUAGE\" TEXT);", db); // 13: language
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists true the pieces form "DROP TABLE IF EXISTS \"NOTIFICATION_PARAMETERS\"", which
    // tolerates a missing table.
    LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"NOTIFICATION_PARAMETERS\"", db);
  }

  /**
   * Parameter indices are 1-based, so each index is the property ordinal plus one, for example Url
   * with ordinal 10 binds at 11.
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, NotificationParameters entity) {
    // Clearing first makes each field skipped below as null bind NULL, not a value left over from
    // an earlier use of the same statement.
    stmt.clearBindings();
 
    Long id = entity.getId();
    // A null id stays unbound, so an insert gets NULL for _id and SQLite assigns a new rowid.
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUser_vintage_id());
    stmt.bindLong(3, entity.getVintage_id());
 
    NotificationActivityType activity = entity.getActivity();
    if (activity != null) {
      // readEntity parses this text back with valueOf, so the stored text must equal an enum
      // constant name.
      stmt.bindString(4, VintageLoader.toDatabaseValue(activity));
    }
    stmt.bindLong(5, entity.getActivity_id());
    stmt.bindLong(6, entity.getUser_id());
 
    String po_id = entity.getPo_id();
    if (po_id != null) {
      stmt.bindString(7, po_id);
    }
    stmt.bindLong(8, entity.getCart_id());
 
    String article_id = entity.getArticle_id();
    if (article_id != null) {
      stmt.bindString(9, article_id);
    }
 
    String explore_query = entity.getExplore_query();
    if (explore_query != null) {
      stmt.bindString(10, explore_query);
    }
 
    Uri url = entity.getUrl();
    if (url != null) {
      // This overload converts the Uri with the static UriConverter.uriToString.
      stmt.bindString(11, UriConverter.uriToString(url));
    }
    stmt.bindLong(12, entity.getClub_id());
 
    String market = entity.getMarket();
    if (market != null) {
      stmt.bindString(13, market);
    }
 
    String language = entity.getLanguage();
    if (language != null) {
      stmt.bindString(14, language);
    }
  }

  /**
   * Uses the same parameter layout as the DatabaseStatement overload for Android's native
   * statement type.
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, NotificationParameters entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUser_vintage_id());
    stmt.bindLong(3, entity.getVintage_id());
 
    NotificationActivityType activity = entity.getActivity();
    if (activity != null) {
      stmt.bindString(4, VintageLoader.toDatabaseValue(activity));
    }
    stmt.bindLong(5, entity.getActivity_id());
    stmt.bindLong(6, entity.getUser_id());
 
    String po_id = entity.getPo_id();
    if (po_id != null) {
      stmt.bindString(7, po_id);
    }
    stmt.bindLong(8, entity.getCart_id());
 
    String article_id = entity.getArticle_id();
    if (article_id != null) {
      stmt.bindString(9, article_id);
    }
 
    String explore_query = entity.getExplore_query();
    if (explore_query != null) {
      stmt.bindString(10, explore_query);
    }
 
    Uri url = entity.getUrl();
    if (url != null) {
      // Here the url is bound at index 11 through AliasedColumnAppender using this DAO's
      // urlConverter.
      AliasedColumnAppender.bindUriColumn(urlConverter, url, stmt, 11);
    }
    stmt.bindLong(12, entity.getClub_id());
 
    String market = entity.getMarket();
    if (market != null) {
      stmt.bindString(13, market);
    }
 
    String language = entity.getLanguage();
    if (language != null) {
      stmt.bindString(14, language);
    }
  }

  @Override
  public final void attachEntity(NotificationParameters entity) {
    // The base class registers the entity first, and then the entity gets the session it needs for
    // its own DAO calls.
    super.attachEntity(entity);
    entity.__setDaoSession(daoSession);
  }

  @Override
  public Long getKey(NotificationParameters entity) {
    // A null entity yields a null key rather than an exception.
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(NotificationParameters entity) {
    // Requires a non-null entity, and answers whether the entity already has a row id.
    return entity.getId() != null;
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Column offset + 0 is _id, and SQL NULL becomes a null key.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
    
  /** @inheritdoc */
  @Override
  public NotificationParameters readEntity(Cursor cursor, int offset) {
    // Arguments follow the property ordinals from offset, so the row may begin partway into a
    // wider cursor. For activity, NotificationActivityType.valueOf throws IllegalArgumentException
    // when the stored text is not a constant name.
    com.soltator.databasemanager.vivinomodels.NotificationParameters entity = new com.soltator.databasemanager.vivinomodels.NotificationParameters( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.getLong(offset + 1), // user_vintage_id
        cursor.getLong(offset + 2), // vintage_id
        cursor.isNull(offset + 3) ? null : (cursor.getString(offset + 3) != null ? NotificationActivityType.valueOf(cursor.getString(offset + 3)) : NotificationActivityType.NONE), // activity
        cursor.getLong(offset + 4), // activity_id
        cursor.getLong(offset + 5), // user_id
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // po_id
        cursor.getLong(offset + 7), // cart_id
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // article_id
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // explore_query
        cursor.isNull(offset + 10) ? null : FeatureFlags.readUriColumn(cursor, offset + 10, urlConverter), // url
        cursor.getLong(offset + 11), // club_id
        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // market
        cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // language
    );
    return entity;
  }
     
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, NotificationParameters entity, int offset) {
    // Overwrites every field of an existing instance, using the same column layout as the
    // constructor-based overload.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setUser_vintage_id(cursor.getLong(offset + 1));
    entity.setVintage_id(cursor.getLong(offset + 2));
    // Parses activity the same way as the other overload, so unknown text throws here too.
    entity.setActivity(cursor.isNull(offset + 3) ? null : (cursor.getString(offset + 3) != null ? NotificationActivityType.valueOf(cursor.getString(offset + 3)) : NotificationActivityType.NONE));
    entity.setActivity_id(cursor.getLong(offset + 4));
    entity.setUser_id(cursor.getLong(offset + 5));
    entity.setPo_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setCart_id(cursor.getLong(offset + 7));
    entity.setArticle_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setExplore_query(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    // The url text is turned back into a Uri by FeatureFlags.readUriColumn with the shared
    // urlConverter.
    entity.setUrl(cursor.isNull(offset + 10) ? null : FeatureFlags.readUriColumn(cursor, offset + 10, urlConverter));
    entity.setClub_id(cursor.getLong(offset + 11));
    entity.setMarket(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setLanguage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
  }
    
  /** @inheritdoc */
  @Override
  public final Long updateKeyAfterInsert(NotificationParameters entity, long rowId) {
    // Because _id is an INTEGER PRIMARY KEY it is the SQLite rowid, so an insert returning 42 sets
    // the entity's id to 42 and returns 42.
    entity.setId(rowId);
    return rowId;
  }
        
}
