/*
 * Maps Adventure objects to rows of the ADVENTURE table and back, as a greenDAO DAO. Twenty
 * columns share one position scheme: the ordinal in Properties is the column order in createTable,
 * the bind index minus one in bindValues, and the cursor index minus offset in readEntity. The two
 * bindValues overloads write an entity into an insert or update statement, turning lists, images
 * and promotions into JSON text, the enum into its name, booleans into 1/0 and dates into
 * milliseconds. The readEntity methods reverse this through converter instances. attachEntity
 * hands the DAO's session to each loaded entity.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Image;
import com.soltator.databasemanager.othermodels.Promotion;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converters.ChaptersConverter;
import converters.ColorsConverter;
import converters.FollowersAdapter;
import converters.JsonUtil;
import converters.TopListBandItemAdapter;
import converters.TypeConverter;

/**
 * DAO for table "ADVENTURE".
 */
public class AdventureDao extends AbstractDao<Adventure, Long> {

    public static final String TABLENAME = "ADVENTURE";

    /**
     * Properties of entity Adventure.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal; adding, removing or reordering a property
         * means shifting the same position in createTable, both bindValues methods and both
         * readEntity methods. The true flag marks "_id" as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Colors = new Property(3, String.class, "colors", false, "COLORS");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property IntroMessageStarted = new Property(5, String.class, "introMessageStarted", false, "INTRO_MESSAGE_STARTED");
        public final static Property IntroMessageUnlock = new Property(6, String.class, "introMessageUnlock", false, "INTRO_MESSAGE_UNLOCK");
        public final static Property Chapters = new Property(7, String.class, "chapters", false, "CHAPTERS");
        public final static Property AdventureDetails = new Property(8, String.class, "adventureDetails", false, "ADVENTURE_DETAILS");
        public final static Property BadgeImage = new Property(9, String.class, "badgeImage", false, "BADGE_IMAGE");
        public final static Property CardImage = new Property(10, String.class, "cardImage", false, "CARD_IMAGE");
        /**
         * Boxed types (Integer, Long) are nullable columns, while primitive int and boolean
         * properties map to NOT NULL columns that are always bound.
         */
        public final static Property ChallengesCount = new Property(11, Integer.class, "challengesCount", false, "CHALLENGES_COUNT");
        public final static Property TotalVotes = new Property(12, Long.class, "totalVotes", false, "TOTAL_VOTES");
        public final static Property Promotions = new Property(13, String.class, "promotions", false, "PROMOTIONS");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as any non-zero short meaning true.
         */
        public final static Property Started = new Property(14, boolean.class, "started", false, "STARTED");
        /**
         * Dates are stored as INTEGER milliseconds from Date.getTime().
         */
        public final static Property StartedAt = new Property(15, Date.class, "startedAt", false, "STARTED_AT");
        public final static Property Completed = new Property(16, boolean.class, "completed", false, "COMPLETED");
        public final static Property CompletedProgress = new Property(17, int.class, "completedProgress", false, "COMPLETED_PROGRESS");
        public final static Property CompletedChallengesCount = new Property(18, int.class, "completedChallengesCount", false, "COMPLETED_CHALLENGES_COUNT");
        public final static Property AllChallengesCount = new Property(19, int.class, "allChallengesCount", false, "ALL_CHALLENGES_COUNT");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null to entities.
     */
    private DaoSession daoSession;

    /**
     * These converters are used only when reading rows; writing serializes through JsonUtil or
     * FollowersAdapter.serializer instead. imageConverter parses the IMAGE column and
     * promotionsConverter only supplies the list type for promotions.
     */
    private final TopListBandItemAdapter imageConverter = new TopListBandItemAdapter();
    private final ColorsConverter colorsConverter = new ColorsConverter();
    private final TypeConverter typeConverter = new TypeConverter();
    private final ChaptersConverter chaptersConverter = new ChaptersConverter();
    private final FollowersAdapter promotionsConverter = new FollowersAdapter();

    public AdventureDao(DaoConfig config) {
        super(config);
    }

    public AdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns declared NOT NULL correspond exactly to the primitive properties (id, started,
        // completed and the three int counts), which bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVENTURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT," + // 2: image
                "\"COLORS\" TEXT," + // 3: colors
                "\"TYPE\" TEXT," + // 4: type
                "\"INTRO_MESSAGE_STARTED\" TEXT," + // 5: introMessageStarted
                "\"INTRO_MESSAGE_UNLOCK\" TEXT," + // 6: introMessageUnlock
                "\"CHAPTERS\" TEXT," + // 7: chapters
                "\"ADVENTURE_DETAILS\" TEXT," + // 8: adventureDetails
                "\"BADGE_IMAGE\" TEXT," + // 9: badgeImage
                "\"CARD_IMAGE\" TEXT," + // 10: cardImage
                "\"CHALLENGES_COUNT\" INTEGER," + // 11: challengesCount
                "\"TOTAL_VOTES\" INTEGER," + // 12: totalVotes
                "\"PROMOTIONS\" TEXT," + // 13: promotions
                "\"STARTED\" INTEGER NOT NULL ," + // 14: started
                "\"STARTED_AT\" INTEGER," + // 15: startedAt
                "\"COMPLETED\" INTEGER NOT NULL ," + // 16: completed
                "\"COMPLETED_PROGRESS\" INTEGER NOT NULL ," + // 17: completedProgress
                "\"COMPLETED_CHALLENGES_COUNT\" INTEGER NOT NULL ," + // 18: completedChallengesCount
                "\"ALL_CHALLENGES_COUNT\" INTEGER NOT NULL );"); // 19: allChallengesCount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVENTURE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Adventure entity) {
        // Nullable fields are skipped rather than bound when null, so clearing first resets every
        // parameter to NULL; without it a reused statement would keep values bound for the
        // previous entity.
        stmt.clearBindings();
 
        // id is a primitive long, so it is always bound; bind index 1 is column 0, _id.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Image image = entity.getImage();
        if (image != null) {
            // The Image object is stored as JSON text; reading it back goes through
            // imageConverter.
            stmt.bindString(3, JsonUtil.toJson(image));
        }
 
        List<String> colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(4, JsonUtil.toJson(colors));
        }
 
        Adventure.Type type = entity.getType();
        if (type != null) {
            // The enum is stored by its constant name, which readEntity passes to
            // Adventure.Type.valueOf, so renaming a constant makes existing rows unreadable.
            stmt.bindString(5, type.name());
        }
 
        String introMessageStarted = entity.getIntroMessageStarted();
        if (introMessageStarted != null) {
            stmt.bindString(6, introMessageStarted);
        }
 
        String introMessageUnlock = entity.getIntroMessageUnlock();
        if (introMessageUnlock != null) {
            stmt.bindString(7, introMessageUnlock);
        }
 
        List<Chapter> chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(8, JsonUtil.toJson(chapters));
        }
 
        String adventureDetails = entity.getAdventureDetails();
        if (adventureDetails != null) {
            stmt.bindString(9, adventureDetails);
        }
 
        String badgeImage = entity.getBadgeImage();
        if (badgeImage != null) {
            stmt.bindString(10, badgeImage);
        }
 
        String cardImage = entity.getCardImage();
        if (cardImage != null) {
            stmt.bindString(11, cardImage);
        }
 
        Integer challengesCount = entity.getChallengesCount();
        if (challengesCount != null) {
            // The Integer is unboxed and widened to long for bindLong; a null count leaves the
            // column NULL after clearBindings.
            stmt.bindLong(12, challengesCount);
        }
 
        Long totalVotes = entity.getTotalVotes();
        if (totalVotes != null) {
            stmt.bindLong(13, totalVotes);
        }
 
        ArrayList<Promotion> promotions = entity.getPromotions();
        if (promotions != null) {
            // Promotions are written with the same static serializer that readEntity uses, with
            // promotionsConverter.listType, to parse them back.
            stmt.bindString(14, FollowersAdapter.serializer.toJson(promotions));
        }
        // Example: started true binds 1, false binds 0; readEntity turns 1 back into true.
        stmt.bindLong(15, entity.getStarted() ? 1L: 0L);
 
        Date startedAt = entity.getStartedAt();
        if (startedAt != null) {
            // Example: a Date whose getTime() is 1000 is stored as 1000 and rebuilt as new
            // Date(1000) on read.
            stmt.bindLong(16, startedAt.getTime());
        }
        stmt.bindLong(17, entity.getCompleted() ? 1L: 0L);
        // The int fields are widened to long and bound even when zero, matching their NOT NULL
        // columns.
        stmt.bindLong(18, entity.getCompletedProgress());
        stmt.bindLong(19, entity.getCompletedChallengesCount());
        stmt.bindLong(20, entity.getAllChallengesCount());
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; a change
     * to one overload must be copied to the other or the two write paths store different data.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Adventure entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Image image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, JsonUtil.toJson(image));
        }
 
        List<String> colors = entity.getColors();
        if (colors != null) {
            stmt.bindString(4, JsonUtil.toJson(colors));
        }
 
        Adventure.Type type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type.name());
        }
 
        String introMessageStarted = entity.getIntroMessageStarted();
        if (introMessageStarted != null) {
            stmt.bindString(6, introMessageStarted);
        }
 
        String introMessageUnlock = entity.getIntroMessageUnlock();
        if (introMessageUnlock != null) {
            stmt.bindString(7, introMessageUnlock);
        }
 
        List<Chapter> chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(8, JsonUtil.toJson(chapters));
        }
 
        String adventureDetails = entity.getAdventureDetails();
        if (adventureDetails != null) {
            stmt.bindString(9, adventureDetails);
        }
 
        String badgeImage = entity.getBadgeImage();
        if (badgeImage != null) {
            stmt.bindString(10, badgeImage);
        }
 
        String cardImage = entity.getCardImage();
        if (cardImage != null) {
            stmt.bindString(11, cardImage);
        }
 
        Integer challengesCount = entity.getChallengesCount();
        if (challengesCount != null) {
            stmt.bindLong(12, challengesCount);
        }
 
        Long totalVotes = entity.getTotalVotes();
        if (totalVotes != null) {
            stmt.bindLong(13, totalVotes);
        }
 
        ArrayList<Promotion> promotions = entity.getPromotions();
        if (promotions != null) {
            stmt.bindString(14, FollowersAdapter.serializer.toJson(promotions));
        }
        stmt.bindLong(15, entity.getStarted() ? 1L: 0L);
 
        Date startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindLong(16, startedAt.getTime());
        }
        stmt.bindLong(17, entity.getCompleted() ? 1L: 0L);
        stmt.bindLong(18, entity.getCompletedProgress());
        stmt.bindLong(19, entity.getCompletedChallengesCount());
        stmt.bindLong(20, entity.getAllChallengesCount());
    }

    @Override
    public Adventure readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 0, name is read
        // from column 1, with offset 5 from column 6. The argument order must match the Adventure
        // constructor's parameter order.
        Adventure entity = new Adventure(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 2)), // image
            cursor.isNull(offset + 3) ? null : (List) colorsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // colors
            cursor.isNull(offset + 4) ? null : Adventure.Type.valueOf(cursor.getString(offset + 4)), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // introMessageStarted
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // introMessageUnlock
            cursor.isNull(offset + 7) ? null : (List) chaptersConverter.convertToEntityProperty(cursor.getString(offset + 7)), // chapters
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // adventureDetails
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // badgeImage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cardImage
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // challengesCount
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // totalVotes
            cursor.isNull(offset + 13) ? null : (ArrayList) FollowersAdapter.serializer.fromJson(cursor.getString(offset + 13), promotionsConverter.listType), // promotions
            cursor.getShort(offset + 14) != 0, // started
            cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)), // startedAt
            cursor.getShort(offset + 16) != 0, // completed
            cursor.getInt(offset + 17), // completedProgress
            cursor.getInt(offset + 18), // completedChallengesCount
            cursor.getInt(offset + 19) // allChallengesCount
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the current cursor row, using the same
     * column positions and NULL handling as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Adventure entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setColors(cursor.isNull(offset + 3) ? null : (List) colorsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant of
        // Adventure.Type.
        entity.setType(cursor.isNull(offset + 4) ? null : Adventure.Type.valueOf(cursor.getString(offset + 4)));
        entity.setIntroMessageStarted(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntroMessageUnlock(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapters(cursor.isNull(offset + 7) ? null : (List) chaptersConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setAdventureDetails(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBadgeImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCardImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChallengesCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTotalVotes(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        // The raw ArrayList cast matches the ArrayList<Promotion> that bindValues wrote.
        entity.setPromotions(cursor.isNull(offset + 13) ? null : (ArrayList) FollowersAdapter.serializer.fromJson(cursor.getString(offset + 13), promotionsConverter.listType));
        entity.setStarted(cursor.getShort(offset + 14) != 0);
        entity.setStartedAt(cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)));
        entity.setCompleted(cursor.getShort(offset + 16) != 0);
        entity.setCompletedProgress(cursor.getInt(offset + 17));
        entity.setCompletedChallengesCount(cursor.getInt(offset + 18));
        entity.setAllChallengesCount(cursor.getInt(offset + 19));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the entity's first position.
        return cursor.getLong(offset + 0);
    }

    @Override
    public final void attachEntity(Adventure entity) {
        super.attachEntity(entity);
        // Lets the entity reach the session and its DAOs after it is loaded or inserted.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(Adventure entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(Adventure entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final Long updateKeyAfterInsert(Adventure entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's row id is the _id value, so the
        // new row id becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
}
