/*
 * Caches a list of communities by upserting one Community row per entry in list order, each
 * matched on its id and holding the id and site URL. An empty list writes nothing.
 */
package app.cache.cases;

import static app.database.DatabaseUtil.placeholder;
import static app.database.DatabaseUtil.upsert;

import android.content.ContentValues;

import domain.CommunityData;
import app.database.WriteTask.DbWriteTask;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public final class CommunityWriter implements DbWriteTask {
    public final List<CommunityData> communities;

    public CommunityWriter(List<CommunityData> communities) {
        this.communities = communities;
    }

    @Override
    public void run(SQLiteDatabase db) {
        for (CommunityData community : this.communities) {
            ContentValues values = new ContentValues();
            values.put("id", community.getId());
            values.put("site_url", community.getSiteUrl());
            // These rows are the targets of the community foreign keys in CaseFeed and
            // CaseFeedElement.
            upsert(
                db,
                "Community",
                values,
                placeholder("id"),
                community.getId());
        }
    }
}
