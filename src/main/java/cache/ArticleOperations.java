package cache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.article.ArticleDetail;
import app.article.ArticleGroup;
import app.article.ArticleSummary;
import app.database.ReadTask.DbReadTask;
import app.database.WriteTask.DbWriteTask;
import app.model.Titled;
import app.model.WineInfo;
import app.model.WineList;
import app.paging.ListPageRequest;
import app.paging.StringPageRequest;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The knowledge cache's steps for article lists and article details. Each value is kept as JSON
 * in one row: a list under its request's key, details under the article's id and url name. The
 * tables are created by the first step that touches them.
 */
public final class ArticleOperations {

    public static final String LIST_TABLE = "knowledge_article_list";
    public static final String DETAILS_TABLE = "knowledge_article_details";

    static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .registerTypeAdapter(WineInfo.Attribute.class, new AttributeAdapter())
            .create();

    /** Writes an article's attributes by their own class and reads them back as ArticleOptions. */
    static final class AttributeAdapter implements JsonSerializer<WineInfo.Attribute>, JsonDeserializer<WineInfo.Attribute> {
        @Override
        public JsonElement serialize(WineInfo.Attribute src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }

        @Override
        public WineInfo.Attribute deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return context.deserialize(json, ArticleDetail.ArticleOption.class);
        }
    }

    static final Type SUMMARIES = new TypeToken<ArrayList<ArticleSummary>>() {
    }.getType();

    private ArticleOperations() {
    }

    static void createListTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LIST_TABLE
                + " (list_key TEXT PRIMARY KEY, has_more INTEGER, articles TEXT)");
    }

    static void createDetailsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DETAILS_TABLE
                + " (id TEXT PRIMARY KEY, url_name TEXT, details TEXT)");
    }

    /** The summaries of a list as JSON; each item is an ArticleSummary. */
    static String summariesJson(WineList list) {
        ArrayList<ArticleSummary> summaries = new ArrayList<>(list.getWines().size());
        for (Titled item : list.getWines()) {
            summaries.add((ArticleSummary) item);
        }
        return GSON.toJson(summaries, SUMMARIES);
    }

    /** Reads the cached page of a list request; null when the page was never stored. */
    public static final class ListQuery implements DbReadTask<WineList> {
        public final ListPageRequest request;

        public ListQuery(ListPageRequest request) {
            this.request = request;
        }

        @Override
        public WineList run(SQLiteDatabase db) {
            createListTable(db);
            Cursor cursor = db.rawQuery("SELECT has_more, articles FROM " + LIST_TABLE + " WHERE list_key = ?",
                    new String[]{String.valueOf(request.computeKey())});
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                List<ArticleSummary> summaries = GSON.fromJson(cursor.getString(1), SUMMARIES);
                // A cached page is marked by the flag that a fetched page leaves false.
                return new ArticleGroup(request, new ArrayList<Titled>(summaries), true,
                        new ArticleGroup.FeatureFlags(cursor.getInt(0) != 0));
            } finally {
                cursor.close();
            }
        }
    }

    /** Stores a fetched page under its request's key, replacing an earlier copy. */
    public static final class ListWrite implements DbWriteTask {
        public final ListPageRequest request;
        public final WineList list;

        public ListWrite(ListPageRequest request, WineList list) {
            this.request = request;
            this.list = list;
        }

        @Override
        public void run(SQLiteDatabase db) {
            createListTable(db);
            db.execSQL("INSERT OR REPLACE INTO " + LIST_TABLE + " (list_key, has_more, articles) VALUES (?, ?, ?)",
                    new Object[]{String.valueOf(request.computeKey()), list.isLoading() ? 1 : 0, summariesJson(list)});
        }
    }

    /** Reads the cached details of the article the request names by id or url name. */
    public static final class DetailsQuery implements DbReadTask<WineInfo> {
        public final StringPageRequest request;

        public DetailsQuery(StringPageRequest request) {
            this.request = request;
        }

        @Override
        public WineInfo run(SQLiteDatabase db) {
            createDetailsTable(db);
            Cursor cursor = db.rawQuery("SELECT details FROM " + DETAILS_TABLE + " WHERE id = ? OR url_name = ?",
                    new String[]{request.cursor, request.cursor});
            try {
                return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), ArticleDetail.class) : null;
            } finally {
                cursor.close();
            }
        }
    }

    /** Stores fetched article details, replacing an earlier copy of the same article. */
    public static final class DetailsWrite implements DbWriteTask {
        public final WineInfo info;

        public DetailsWrite(WineInfo info) {
            this.info = info;
        }

        @Override
        public void run(SQLiteDatabase db) {
            createDetailsTable(db);
            ArticleDetail details = (ArticleDetail) info;
            db.execSQL("INSERT OR REPLACE INTO " + DETAILS_TABLE + " (id, url_name, details) VALUES (?, ?, ?)",
                    new Object[]{details.id, details.category, GSON.toJson(details)});
        }
    }
}
