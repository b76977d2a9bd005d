/*
 * Keeps one stored interaction row per home card type in the local database, counting how often
 * each type was interacted with and when that last happened. Each call looks up the row for the
 * given type: the first call for a type inserts it with weight 1, and later calls add 1 to its
 * weight and refresh its timestamp.
 */
package app.util2;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.databasemanager.vivinomodels.WineBandInteractionDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.cards.HomeCardType;
import app.core.DatabaseHelper;

import java.util.Date;
import java.util.List;

public final class BandTracker {

    /**
     * Synchronized on the class, so two calls through this method cannot both see no row for a new
     * type and insert it twice.
     */
    public static synchronized void recordInteraction(HomeCardType cardType) {
        QueryBuilder<WineBandInteraction> queryBuilder = DatabaseHelper.getDaoSession().getWineBandInteractionDao().queryBuilder();
        queryBuilder.where(WineBandInteractionDao.Properties.ViewType.eq(cardType), new WhereCondition[0]);
        queryBuilder.limit(1);

        List<WineBandInteraction> interactionQueryResult = queryBuilder.list();

        if (interactionQueryResult.isEmpty()) {
            WineBandInteraction wineBandInteraction = new WineBandInteraction();
            wineBandInteraction.setViewType(cardType);
            wineBandInteraction.setWeight(1);
            wineBandInteraction.setLastInteracted(new Date());
            DatabaseHelper.getDaoSession().getWineBandInteractionDao().insert(wineBandInteraction);
        } else {
            WineBandInteraction wineBandInteraction = interactionQueryResult.get(0);
            // For example, a row with weight 3 becomes weight 4, and its timestamp is updated in
            // the same write.
            wineBandInteraction.setWeight(wineBandInteraction.getWeight() + 1);
            wineBandInteraction.setLastInteracted(new Date());
            wineBandInteraction.update();
        }
    }
}
