/*
 * Loads the likes for a comment feed item from a Retrofit call and shows them in the feed's likes
 * adapter, with the like of the user from CoreApplication.getUserId() placed first. On success the
 * server list is copied, reordered or extended for that user, and then replaces the adapter's
 * likes. Failures are ignored and leave the shown list as it was.
 */
package app.listeners;

import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.feed.LikesAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.CommentAdapterHolder;

import java.util.ArrayList;
import java.util.Arrays;

public final class LikesLoadCallback implements Callback<LikeBasic[]> {
    public final CommentFeedActivity activity;

    public LikesLoadCallback(final CommentFeedActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onResponse(final Call<LikeBasic[]> apiCall, final Response<LikeBasic[]> apiResponse) {
        if (apiResponse.isSuccessful()) {
            // The 100 is only an initial capacity, so longer lists still fit. An empty body leaves
            // this list empty, and the adapter is then cleared.
            final ArrayList<LikeBasic> arrayList = new ArrayList<>(100);
            final LikeBasic[] like_basics = apiResponse.body();
            if (like_basics.length > 0) {
                arrayList.addAll(Arrays.asList(like_basics));
                final ActivityItemBase activity_item_base = this.activity.activityItem;
                if (activity_item_base != null) {
                    final UserContext user_context = activity_item_base.user_context;
                    // The user's like is moved or added only when the item's user context has a
                    // like id that is non-null and non-zero. With an empty server list nothing is
                    // added, because this check sits inside the non-empty branch.
                    if (user_context != null && user_context.getLike_id() != null && this.activity.activityItem.user_context.getLike_id() != 0L) {
                        // Put the current user's like first, adding it if the server list lacks it.
                        boolean found = false;
                        for (final LikeBasic like_basic : arrayList) {
                            if (CoreApplication.getUserId() == like_basic.user.getId()) {
                                found = true;
                                // Removing inside the for-each loop works only because the loop
                                // breaks right after. For [A, B, C] where B is the user's like,
                                // the list becomes [B, A, C].
                                arrayList.remove(like_basic);
                                arrayList.add(0, like_basic);
                                break;
                            }
                        }
                        if (!found) {
                            // The added like carries only the like id from the user context and a
                            // user holding the current user id. Its other fields stay at their
                            // defaults.
                            final LikeBasic like_basic2 = new LikeBasic();
                            final UserBackend user_backend = new UserBackend();
                            like_basic2.id = this.activity.activityItem.user_context.getLike_id();
                            user_backend.setId(CoreApplication.getUserId());
                            like_basic2.user = user_backend;
                            arrayList.add(0, like_basic2);
                        }
                    }
                }
            }
            // Without an adapter holder the loaded likes are dropped. Otherwise the adapter's list
            // is replaced in place, not appended to, before refresh.
            final CommentAdapterHolder holder = this.activity.adapterHolder;
            if (holder != null) {
                final LikesAdapter adapter = holder.infoPresenter;
                adapter.likes.clear();
                adapter.likes.addAll(arrayList);
                holder.infoPresenter.refresh();
            }
        }
    }

    @Override
    public void onFailure(final Call<LikeBasic[]> apiCall, final Throwable t) {
    }
}
