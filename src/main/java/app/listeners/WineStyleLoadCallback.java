/*
 * Takes a list of wine style ids from a Retrofit response, loads the matching wine styles from the
 * local greenDAO database, and installs them as the recommendation adapter of the all-wine-styles
 * screen. Failures and empty id lists leave the screen as it was.
 */
package app.listeners;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import app.core.DatabaseHelper;
import org.greenrobot.greendao.Property;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.ui.WineStylesAdapter;

import java.util.List;

public final class WineStyleLoadCallback implements Callback<List<Integer>> {
    public final AllWinesStylesActivity activity;

    public WineStyleLoadCallback(AllWinesStylesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Integer>> apiCall, Response<List<Integer>> apiResponse) {
        if (apiResponse.isSuccessful()) {
            List<Integer> result = apiResponse.body();
            if (!result.isEmpty()) {
                // The flipper switches to child 2 for any non-empty id list, even when none of the
                // ids are found locally.
                this.activity.contentFlipper.setDisplayedChild(2);
                QueryBuilder queryBuilder = DatabaseHelper.getWineStyleDao2().queryBuilder();
                Property columnProperty = WineStyleDao.Properties.Id;
                // The IN condition returns only ids that exist locally, so missing ids are
                // skipped. No order is requested, so rows follow the database's order rather than
                // the order of the id list.
                queryBuilder.where(columnProperty.in(result.toArray()), new WhereCondition[0]);
                List recommendationResultList = queryBuilder.list();
                // The adapter is replaced and updateAdapters is called only when at least one row
                // matched.
                if (recommendationResultList != null && recommendationResultList.size() > 0) {
                    this.activity.recommendationAdapter = new WineStylesAdapter(this.activity, recommendationResultList);
                    this.activity.updateAdapters();
                }
            }
        }

    }

    @Override
    public void onFailure(Call<List<Integer>> apiCall, Throwable th) {
    }
}
