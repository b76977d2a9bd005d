/*
 * Fetches the signed-in user's Facebook friends from the server and tracks friend ids in the
 * pref_non_followed_friends set in the wine list preferences. With auto-follow off, every friend
 * the user does not follow is added to the set. With auto-follow on, each unfollowed friend not
 * yet in the set is followed if their visibility is all or authorized, and is then added either
 * way, so later runs skip them. The set is written back only when it is non-empty.
 */
package app.jobs;

import android.content.SharedPreferences;
import android.util.ArraySet;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Facebook friends sync job.
 */
public final class FacebookFriendsSyncJob extends BaseApiJob {
    public FacebookFriendsSyncJob() {
        // Built with plain priority-1 Params, so unlike newParams it neither requires network nor
        // sets a group.
        super(new com.birbit.android.jobqueue.Params(1));
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        // Without a non-zero user id and a current access token the job finishes doing nothing.
        if (CoreApplication.getUserId() != 0 && AccessToken.getCurrentAccessToken() != null) {
            final SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
            Set<String> follows = preferences.getStringSet("pref_non_followed_friends", null);

            // The stored set is copied into a new ArraySet before changes, since a set returned by
            // getStringSet must not be modified.
            final Set<String> nonFollowedFriendsSet = new ArraySet<>();
            if (follows != null) {
                nonFollowedFriendsSet.addAll(follows);
            }

            final retrofit2.Response<List<UserBackend>> response = api().getSocialFriends(SocialNetwork.facebook,
                    AccessToken.getCurrentAccessToken().getUserId(),
                    AccessToken.getCurrentAccessToken().getToken()).execute();
            if (response.isSuccessful()) {
                List<UserBackend> friendsBackend = response.body();
                if (friendsBackend != null && !friendsBackend.isEmpty()) {
                    if (!preferences.getBoolean("prefs_fb_autofollow_friends", false)) {
                        for (UserBackend friend : friendsBackend) {
                            UserRelationship relationship = friend.relationship;
                            if (relationship != null && !relationship.getIs_followed_by_me()) {
                                nonFollowedFriendsSet.add(String.valueOf(friend.getId()));
                            }
                        }
                    } else if (preferences.getBoolean("prefs_fb_autofollow_friends", false)) {
                        for (UserBackend friend : friendsBackend) {
                            UserRelationship relationship = friend.relationship;
                            if (relationship != null) {
                                if (!relationship.getIs_followed_by_me()) {
                                    if (!nonFollowedFriendsSet.contains(String.valueOf(friend.getId()))) {
                                        // Do not follow everyone
                                        if (friend.getVisibility().equals(UserVisibility.all)
                                                || friend.getVisibility().equals(UserVisibility.authorized)) {
                                            try {
                                                // Pauses 2 seconds before each follow, so N follows
                                                // add about 2N seconds to this run; an interrupt is
                                                // ignored.
                                                Thread.sleep(2000);
                                            } catch (Exception ex) {
                                            }
                                            // The follow runs asynchronously; its result goes to
                                            // FollowUserCallback, and this job does not wait for
                                            // it.
                                            api().followUser(friend.getId()).enqueue(new FollowUserCallback());
                                        }

                                        // Added even when the visibility check skipped the follow,
                                        // so such friends are not checked again on later runs.
                                        nonFollowedFriendsSet.add(String.valueOf(friend.getId()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!nonFollowedFriendsSet.isEmpty()) {
                preferences.edit().putStringSet("pref_non_followed_friends", new HashSet<>(nonFollowedFriendsSet)).apply();
            }
        }
    }

    @Override
    public final void onAdded() {
        // Empty
    }

    /**
     * Called when a job is cancelled.
     */
    @Override
    public final void onCancel(int runCount, Throwable e) {
    }

    @Override
    public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable e, int runCount, int maxRunCount) {
        // Returns null instead of using BaseApiJob's policy, which leaves the decision to the
        // queue library.
        return null;
    }
}
