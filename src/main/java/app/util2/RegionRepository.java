/*
 * Writes region data from the server into the local database. replaceUserRatedRegions swaps a
 * user's whole set of rated regions inside one transaction. saveRegion inserts or updates a single
 * region, links it to the given wine or winery, and copies its image and statistics onto the
 * stored row.
 */
package app.util2;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserRatedRegionBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import app.core.DatabaseHelper;
import app.util2.ImageUtils;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class RegionRepository {

    /**
     * Deletes every existing row for this user and then inserts the new list, both in one
     * transaction, so an exception thrown partway also rolls back the delete. An empty list leaves
     * the user with no rows.
     */
    public static void replaceUserRatedRegions(long userId, List<UserRatedRegionBackend> result) {
        DatabaseHelper.beginTransaction();
        try {
            QueryBuilder query = DatabaseHelper.getUserRatedRegionDao().queryBuilder();
            WhereCondition userCondition = UserRatedRegionDao.Properties.UserId.eq(userId);
            WhereCondition[] moreConditions = new WhereCondition[0];
            query.where(userCondition, moreConditions);
            // Deletes without detaching, so entities for this user that were already loaded stay
            // in the DAO's cache.
            query.buildDelete().executeDeleteWithoutDetachingEntities();

            for (UserRatedRegionBackend backend : result) {
                UserRatedRegion entity = new UserRatedRegion(userId, backend.regionId, backend.levelId,
                        backend.ratingsAverage, backend.ratingsCount);
                DatabaseHelper.getUserRatedRegionDao().insertOrReplace(entity);
            }
            // Reached only when every insert succeeded; without this flag, endTransaction in the
            // finally block rolls everything back.
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /**
     * Returns null when region is null, and otherwise the stored row after the update. A new
     * region is inserted and then reloaded so the later changes apply to the DAO's copy. An
     * existing row keeps its stored fields except the parent id, which is taken from the incoming
     * region.
     */
    public static Region saveRegion(RegionBackend region, WineBackend wine, WineryBackend winery) {
        Region r = null;
        if (region != null) {
            r = DatabaseHelper.getRegionDao().load(region.getId());

            // For a new region, the wine and winery are pointed at the incoming object, not at the
            // reloaded row.
            if (r == null) {
                DatabaseHelper.getRegionDao().insert(region);

                if (wine != null) {
                    wine.setLocal_region(region);
                }

                if (winery != null) {
                    winery.setLocal_region(region);
                }

                r = DatabaseHelper.getRegionDao().load(region.getId());
            } else {
                if (wine != null) {
                    wine.setLocal_region(r);
                }

                if (winery != null) {
                    winery.setLocal_region(r);
                }

                r.setParent_id(region.getParent_id());
            }

            // The image is applied only when it has variations; otherwise the stored background
            // image id is left unchanged.
            if (region.background_image != null && region.background_image.variations != null) {
                ImageUtils.prepareImage(region.background_image);
                r.setBackground_image_id(region.background_image.getLocation());
            }

            if (region.statistics != null) {
                r.setSub_regions_count(region.statistics.subRegionsCount);
            }

            // The row is saved again because the fields set above changed after the first insert,
            // and detach then removes it from the DAO's cache.
            DatabaseHelper.getRegionDao().insertOrReplace(r);
            DatabaseHelper.getRegionDao().detach(r);
        }
        return r;
    }
}
