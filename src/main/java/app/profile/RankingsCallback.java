/*
 * Receives country rankings for the find-friends screen. It saves each ranked user locally and
 * shows the ranks in the adapter's story section, with title as the country code. Each response or
 * failure that arrives while the activity is alive decrements the fragment's pending request count
 * once. If the activity is null or finishing, nothing happens, and the counter is left as it is.
 */
package app.profile;

import android.app.Activity;

import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import app.social.UserUtils;
import app.social2.PopularInCountryBinder;
import app.ui.FeedSectionsAdapter;

public final class RankingsCallback implements retrofit2.Callback<Ranks> {

    public final String title;
    public final FindFriendsFragment2 fragment;

    public RankingsCallback(FindFriendsFragment2 fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onFailure(retrofit2.Call<Ranks> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        } else {
            FindFriendsFragment2.decrementPendingRequests(fragment);
            return;
        }
    }

    @Override
    public void onResponse(retrofit2.Call<Ranks> call, retrofit2.Response<Ranks> response) {
        Activity activity = fragment.getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        }
        if(response.isSuccessful()) {
            Ranks rankings = (Ranks)response.body();
            // A null or empty ranking list leaves the story section unchanged but still counts as
            // a finished request.
            if(rankings.getRankings() != null && !rankings.getRankings().isEmpty()) {
                for (Rank rank : rankings.getRankings()) {
                    UserBackend user = rank.user;
                    // Ranks without a user are still shown; they are only skipped for saving.
                    if (user != null) {
                        UserUtils.saveUser(user);
                    }
                }
                FeedSectionsAdapter adapter = fragment.friendsAdapter;
                List<Rank> ranks = rankings.getRankings();
                PopularInCountryBinder binder = adapter.storySection;
                binder.countryCode = title;
                binder.ranks = ranks;
                binder.refresh();
                // With a launch extra present, the story section is filled but then hidden.
                if(fragment.hasLaunchExtra()) {
                    fragment.friendsAdapter.setStoryVisible(false);
                }
            }
        }
        FindFriendsFragment2.decrementPendingRequests(fragment);
    }

}
