/*
 * Serializable search filter with a nested SearchSelection: a picked search result with its wine
 * id, name, rating, ratings count and type, plus an optional source, list position and source id.
 * Each constructor fills a different subset of these fields and leaves the rest at Java defaults.
 * findWineStyleLevel maps a selection's ratings count onto a wine style level read from the local
 * database.
 */
package app.callbacks3;

import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;

import app.core.DatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SearchFilter implements Serializable {
    public static final class SearchSelection implements Serializable {
        public String name;
        public Integer position;
        public float rating;
        public int ratingsCount;
        public Source source;
        public String sourceName;
        public Long sourceId;
        public TypeOf type;
        public long wineId;

        /**
         * Full form, and the only constructor that sets source; position stays null.
         */
        public SearchSelection(long j, String str, float f, int i, TypeOf typeOf, Source source2, String str2, Long l) {
            this.wineId = j;
            this.name = str;
            this.rating = f;
            this.ratingsCount = i;
            this.type = typeOf;
            this.source = source2;
            this.sourceName = str2;
            this.sourceId = l;
        }

        public SearchSelection(long j, String str, float f, int i, TypeOf typeOf) {
            this.wineId = j;
            this.name = str;
            this.rating = f;
            this.ratingsCount = i;
            this.type = typeOf;
        }

        /**
         * Loads every style level sorted by ratings-count threshold, highest first, and returns
         * the first one the selection reaches, which is the highest threshold not above
         * ratingsCount. With thresholds 100, 50 and 10 and a count of 60, 100 fails and 50
         * matches. Returns null when the count is below every threshold or the table is empty.
         */
        public final WineStyleLevel findWineStyleLevel() {
            WineStyleLevelDao dao = DatabaseHelper.getWineStyleLevelDao();
            org.greenrobot.greendao.query.QueryBuilder<WineStyleLevel> queryBuilder = dao.queryBuilder();
            queryBuilder.orderDesc(WineStyleLevelDao.Properties.Thresholds_ratings_count);
            List<WineStyleLevel> levels = queryBuilder.list();
            for (WineStyleLevel wineStyleLevel : levels) {
                if (this.ratingsCount >= wineStyleLevel.getThresholds_ratings_count().intValue()) {
                    return wineStyleLevel;
                }
            }
            return null;
        }

        /**
         * Selection with only an id, name, type and source name. Rating and count are zero and
         * sourceId is null, so findWineStyleLevel matches only a level whose threshold is 0 or
         * below.
         */
        public SearchSelection(long j, String str, TypeOf typeOf, String str2) {
            this(j, str, 0.0f, 0, typeOf, str2, (Long) null);
        }

        public SearchSelection(long j, String str, float f, int i, TypeOf typeOf, String str2, Long l) {
            this.wineId = j;
            this.name = str;
            this.rating = f;
            this.ratingsCount = i;
            this.type = typeOf;
            this.sourceName = str2;
            this.sourceId = l;
        }

        /**
         * Only constructor that records a list position; the source fields stay null.
         */
        public SearchSelection(long j, String str, float f, int i, int i2, TypeOf typeOf) {
            this.wineId = j;
            this.name = str;
            this.rating = f;
            this.ratingsCount = i;
            this.type = typeOf;
            this.position = Integer.valueOf(i2);
        }
    }

    public SearchFilter() {
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }
}
