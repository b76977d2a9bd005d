package cache;

import app.database.WriteTask.DbWriteTask;
import app.model.WineList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The knowledge cache's steps for data categories: the articles last fetched under a category.
 */
public final class CategoryOperations {

    public static final String ARTICLES_TABLE = "knowledge_category_articles";

    private CategoryOperations() {
    }

    /** Stores a fetched article list under its category name, replacing an earlier copy. */
    public static final class ArticleListWrite implements DbWriteTask {
        public final String category;
        public final WineList list;

        public ArticleListWrite(String category, WineList list) {
            this.category = category;
            this.list = list;
        }

        @Override
        public void run(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + ARTICLES_TABLE + " (category TEXT PRIMARY KEY, articles TEXT)");
            db.execSQL("INSERT OR REPLACE INTO " + ARTICLES_TABLE + " (category, articles) VALUES (?, ?)",
                    new Object[]{category, ArticleOperations.summariesJson(list)});
        }
    }
}
