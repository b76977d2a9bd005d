/*
 * Loads two leaderboards, top users for a country and a user's friends, each through the REST
 * interface with its own LoadStatus and Ranks LiveData. Offsets and limits are read at call time,
 * so callers change them before calling a load method to page. Each load method skips work while
 * its own state is RUNNING, then posts RUNNING, enqueues the request and posts SUCCESSFUL with the
 * body or FAILED.
 */
package com.soltator.viewModels;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.retrofit.SoltatorGoRestInterface;

import featured.LoadStatus;

import app.network3.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankViewModel extends ViewModel {

    /**
     * Paging window for the top-users request; with offset 0 and limit 3 the first three entries
     * are asked for.
     */
    public int topUsersOffset = 0;
    public int topUsersLimit = 3;
    public int friendsOffset = 0;
    public int friendsLimit = 3;

    /**
     * Null means no friends request can be made; loadFriendsRankings then does nothing.
     */
    @Nullable
    public Long userId;

    public final MutableLiveData<LoadStatus> topUsersState = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> friendsState = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> otherState = new MutableLiveData<>();

    public final MutableLiveData<Ranks> topUsers = new MutableLiveData<>();
    public final MutableLiveData<Ranks> friendsRanks = new MutableLiveData<>();
    public final MutableLiveData<Rankings> rankings = new MutableLiveData<>();

    public String countryCode;
    public SoltatorGoRestInterface restInterface;

    public RankViewModel(SavedStateHandle arguments, SoltatorGoRestInterface restInterface) {
        this.restInterface = restInterface;
        // An empty or missing "countryCode" argument falls back to the session country, so
        // countryCode is set whenever the session provides one.
        this.countryCode = TextUtils.isEmpty((CharSequence) arguments.get("countryCode")) ? UserSession.getCountry4() : (String) arguments.get("countryCode");
        userId = (Long) arguments.get("arg_user_id");
    }

    /**
     * Takes every dependency from the session and application rather than from saved arguments.
     */
    public RankViewModel() {
        restInterface = UserSession.getRestInterface();
        countryCode = UserSession.getCountry4();
        userId = CoreApplication.getUserId();
    }

    public final void loadTopUsers() {
        // Prevents a second request while one is in flight; the check reads the value already
        // applied to the LiveData.
        if (topUsersState.getValue() == LoadStatus.RUNNING) return;
        topUsersState.postValue(LoadStatus.RUNNING);
        SoltatorGoRestInterface soltatorAPI = restInterface;
        soltatorAPI.topUsers(countryCode, topUsersOffset, topUsersLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onFailure(@NonNull Call<Ranks> call, @NonNull Throwable t) { topUsersState.postValue(LoadStatus.FAILED); }

            @Override
            public void onResponse(@NonNull Call<Ranks> call, @NonNull Response<Ranks> response) {
                if (response.isSuccessful()) {
                    topUsersState.postValue(LoadStatus.SUCCESSFUL);
                    // The body is posted as is and may be null on a successful response without
                    // content.
                    topUsers.postValue(response.body());
                } else {
                    topUsersState.postValue(LoadStatus.FAILED);
                }
            }
        });
    }

    public final void loadFriendsRankings() {
        LoadStatus loadStatus = friendsState.getValue();
        // Unlike loadTopUsers this also requires a user id; when it is null, friendsState is left
        // unchanged.
        if (loadStatus != LoadStatus.RUNNING && userId != null) {
            friendsState.postValue(LoadStatus.RUNNING);
            restInterface.friendsRankings(userId, friendsOffset, friendsLimit).enqueue(new Callback<Ranks>() {
                @Override
                public void onFailure(@NonNull Call<Ranks> call, @NonNull Throwable t) {
                    friendsState.postValue(LoadStatus.FAILED);
                }

                @Override
                public void onResponse(@NonNull Call<Ranks> call, @NonNull Response<Ranks> response) {
                    if (response.isSuccessful()) {
                        Ranks ranks = response.body();
                        friendsState.postValue(LoadStatus.SUCCESSFUL);
                        friendsRanks.postValue(ranks);
                    } else {
                        friendsState.postValue(LoadStatus.FAILED);
                    }
                }
            });
        }
    }
}
