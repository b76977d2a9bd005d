/*
 * Pages featured users from a REST endpoint by numeric offset for the Paging library's
 * PageKeyedDataSource. loadInitial starts at offset 0, and loadAfter continues from the key the
 * previous page returned. Both go through loadFeaturedUsers, which runs the network call
 * asynchronously and hands the result to a LoadCallback implementation that wraps the paging
 * callback. Progress is published on loadingState as RUNNING, then SUCCESSFUL or FAILED, so
 * observers can follow each request.
 */
package featured;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import androidx.paging.PageKeyedDataSource;

import java.util.ArrayList;
import java.util.List;

import app.social.UserUtils;

import app.network3.UserSession;
import app.callbacks.CallbackDispatcher2;
import app.callbacks.SurveyFragmentHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeaturedUsersDataSource extends PageKeyedDataSource<Long, User> {
    /**
     * Written with postValue so it can be updated from the network callback thread; observers may
     * see only the latest of several quick successive values.
     */
    public MutableLiveData<LoadStatus> loadingState = new MutableLiveData<>();

    public interface LoadCallback {
        void onUsersLoaded(ArrayList users, Long nextKey);
    }

    /**
     * The next key is the current offset plus loadSize, so key 0 with loadSize 20 yields next key
     * 20. Offsets advance by the requested size even when fewer users come back. The long key is
     * narrowed to int for the request.
     */
    public final void loadFeaturedUsers(final Long key, final int loadSize, final LoadCallback callback) {
        loadingState.postValue(LoadStatus.RUNNING);
        UserSession.getServiceClient().getRestInterface()
                .getFeaturedUsers(key.intValue(), loadSize)
                .enqueue(new Callback<List<UserBackend>>() {
                    @Override
                    public void onFailure(Call<List<UserBackend>> call, Throwable t) {
                        loadingState.postValue(LoadStatus.FAILED);
                    }

                    @Override
                    public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                        if (response.isSuccessful()) {
                            List<UserBackend> users = response.body();
                            // A null or empty body is treated like an unsuccessful response: it
                            // falls through to FAILED and the callback is not invoked.
                            if (users != null && !users.isEmpty()) {
                                ArrayList userList = new ArrayList(users.size());
                                for (UserBackend userBackend : users) {
                                    // Each backend record goes through UserUtils.saveUser, and
                                    // that call's return value is what the page holds.
                                    userList.add(UserUtils.saveUser(userBackend));
                                }
                                // The status is posted before the page is handed to the callback.
                                loadingState.postValue(LoadStatus.SUCCESSFUL);
                                callback.onUsersLoaded(userList, key.longValue() + loadSize);
                                return;
                            }
                        }
                        loadingState.postValue(LoadStatus.FAILED);
                    }
                });
    }

    /**
     * The first page starts at offset 0.
     */
    @Override
    public final void loadInitial(LoadInitialParams<Long> params, LoadInitialCallback<Long, User> callback) {
        loadFeaturedUsers(0L, params.requestedLoadSize, new SurveyFragmentHolder(callback, 0));
    }

    /**
     * Pages only run forward; nothing comes before the first one.
     */
    @Override
    public final void loadBefore(LoadParams<Long> params, PageKeyedDataSource.LoadCallback<Long, User> callback) {
    }

    @Override
    public final void loadAfter(LoadParams<Long> params, PageKeyedDataSource.LoadCallback<Long, User> callback) {
        loadFeaturedUsers(params.key, params.requestedLoadSize, new CallbackDispatcher2(callback, 0));
    }
}
