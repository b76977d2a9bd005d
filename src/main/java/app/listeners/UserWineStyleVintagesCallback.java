/*
 * Retrofit callback that turns a user's rated vintages for a style into review list rows. Each
 * returned entry becomes a UserVintageUnifiedBackend that carries a review built from the entry,
 * the entry's vintage and the locally loaded user, and is appended to the list passed in. If that
 * list is non-empty afterwards, a new WineReviewListAdapter is attached to the activity's recycler
 * view.
 */
package app.listeners;

import android.view.View;
import com.soltator.CoreApplication;
import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import app.ui.WineReviewListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.core.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public final class UserWineStyleVintagesCallback implements Callback<UserWineStyleVintages[]> {
    public final AllUserWineStyleVintagesActivity activity;
    public final long userId;
    public final List vintages;

    public UserWineStyleVintagesCallback(AllUserWineStyleVintagesActivity activity, long userId, ArrayList vintages) {
        this.activity = activity;
        this.userId = userId;
        this.vintages = vintages;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<UserWineStyleVintages[]> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<UserWineStyleVintages[]> call, Response<UserWineStyleVintages[]> response) {
        if (response.isSuccessful()) {
            // The progress bar is hidden here on success; an unsuccessful response leaves it showing.
            activity.progressBar.setVisibility(View.GONE);
            // The user is loaded once from the local DAO, and the same object is set on every row.
            User user = DatabaseHelper.getUserDao2().load(userId);
            UserWineStyleVintages[] body = response.body();
            boolean flag = false;
            for (UserWineStyleVintages entry : body) {
                UserVintageUnifiedBackend backend = new UserVintageUnifiedBackend();
                (backend.review = new ReviewBackend()).setId(entry.getId());
                // The rating is copied only when present, so a null rating leaves the review's own
                // default in place.
                if (entry.getRating() != null) {
                    backend.review.setRating(entry.getRating());
                }
                backend.review.setNote(entry.getNote());
                backend.review.setCreated_at(entry.getCreatedAt());
                backend.vintage = entry.getVintage();
                backend.user = user;
                // Rows are appended to the shared list, so any entries already in it stay ahead of
                // the new ones.
                vintages.add(backend);
            }
            // The check is on the whole list, not the response, so an empty response still builds
            // an adapter when the list already held rows.
            if (!vintages.isEmpty()) {
                // The flag is true only when the list belongs to a user other than the signed-in
                // one; otherwise the local false is passed.
                WineReviewListAdapter adapter = new WineReviewListAdapter(activity, userId, userId != CoreApplication.getUserId() ? true : flag);
                adapter.actionType = UserVintageUnified.ActionType.WAS_RATED;
                List list = vintages;
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                activity.recyclerView.setAdapter(adapter);
            }
        }
    }
}
