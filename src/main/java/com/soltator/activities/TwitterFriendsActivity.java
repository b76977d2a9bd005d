/*
 * Lists the Twitter friends that the backend returns for the active Twitter session, and lets the
 * user follow them, open their profiles and tweet invites. onCreate builds the list header and
 * then either loads at once or first runs Twitter authorization, whose success saves the user name
 * and then loads. loadFriends switches the view flipper between the list, error and empty pages.
 * showFriends rebuilds a sorted, letter-sectioned adapter from the shared friends list, which
 * refreshSelfEntry and the follow-all sync task also rebuild through. Follow callbacks keep a set
 * of followed ids, which is returned to the caller as the activity result and saved to preferences
 * on exit.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.SurveyFragmentHolder;

import callbacks.FriendListActions;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendFriendActionWorker;

import app.util.CompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import app.listeners.FriendsSyncActivity;
import app.listeners.TwitterFriendsCallback;

import app.navigation.ActivityNavigator;

import org.json.JSONObject;

import app.util4.FeatureFlags;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.ui.RankSectionAdapter;
import app.ui.UserFollowAdapter;

import app.util2.LoginGate;
import app.util2.TwitterSessionHelper;
import app.util2.UserUtils;

import soltator.web.app.R;

public class TwitterFriendsActivity extends BaseFragmentActivity implements View.OnClickListener, FriendListActions, QuestionDialogFragment.QuestionCallbacks, app.contracts.UserSelectionHost {

    /**
     * Backend users shown in the list; a non-empty load result replaces it wholesale, and
     * showFriends' sort reorders it in place.
     */
    public List<UserBackend> friends = new ArrayList<>();

    /**
     * Top-level list adapter holding one UserFollowAdapter section per initial letter; each
     * showFriends call clears and refills it.
     */
    public RankSectionAdapter sectionAdapter;
    public ListView friendsList;
    /**
     * Soltator ids followed during this visit. Being a set, following the same id twice counts
     * once, and insertion order is kept.
     */
    public LinkedHashSet<Long> followedIds = new LinkedHashSet<>();
    /**
     * Tweet text for the header button; it is null until showFriends has run, and the header
     * button does nothing while it is empty.
     */
    public String shareMessage;
    /**
     * Counts unfollow callbacks; it is reported as users unfollowed in the finish analytics, never
     * in the result intent.
     */
    public int invitedCount = 0;
    /**
     * Created only when onCreate finds no Twitter session; onActivityResult forwards results to it
     * so the authorization flow can complete.
     */
    public com.twitter.sdk.android.core.identity.TwitterAuthClient authHelper;
    public ViewFlipper viewFlipper;
    /**
     * Set after the first showFriends pass, so later rebuilds don't add to
     * UserFollowAdapter.instanceCount again.
     */
    public boolean listLoaded = false;
    public SpannableTextView titleText;
    public SpannableTextView profileText;
    public TextView errorMessageText;
    public TextView tryAgainText;
    /**
     * Friends with visibility none who are not followed and have no pending or ignored request;
     * each showFriends pass recomputes it.
     */
    public int unfollowableCount = 0;
    public LinearLayout tellAFriendLayout;
    /**
     * Serves as the zero reset for the saved counts, as the invited count in every result, and as
     * the flipper page index used by FriendsSyncTask.
     */
    public final static int DEFAULT_VALUE = 0;


    /**
     * Opens the profile of the given user.
     */
    @Override
    public void onUserSelected(UserBackend user) {
        // Only a non-zero soltator id opens a profile, so friends without an account are ignored on
        // click.
        UsersFbFriends fbFriend = UserUtils.userToFbFriend(user, null, null);
        // Stored statically even when the id is zero, so the selection is recorded for friends
        // without an account too.
        FriendsSyncActivity.selectedFriend = fbFriend;
        if (fbFriend.getFriend_soltatorId() != 0){
            ActivityNavigator.openUserProfile(this, fbFriend.getFriend_soltatorId());
        }
    }

    @Override
    public void onFollowed(Long id) {
        // Re-sets the result after each change, so a finish by any path returns the current count;
        // e.g. following ids 5, 7, then 5 again reports 2.
        followedIds.add(id);
        setResult(Activity.RESULT_OK, new Intent().putExtra("tw_followed_count", followedIds.size()).putExtra("tw_invited_count", DEFAULT_VALUE));
    }
    @Override
    public void onUnfollowed(Long id) {
        // An unfollow of an id that is not in the set still increments invitedCount, while the set
        // stays unchanged.
        invitedCount ++;
        followedIds.remove(id);
        setResult(Activity.RESULT_OK, new Intent().putExtra("tw_followed_count", followedIds.size()).putExtra("tw_invited_count", DEFAULT_VALUE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request-code check so the Twitter authorization started in onCreate
        // receives its result.
        if (authHelper != null) {
            authHelper.onActivityResult(requestCode, resultCode, data);
        }
        // For request code 2, RESULT_OK refreshes the self entry when FriendsSyncActivity holds a
        // self friend; any other result code closes this screen through finishWithResult.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK){
                   if (FriendsSyncActivity.getSelfFriend() != null) {
                   UsersFbFriends user = FriendsSyncActivity.getSelfFriend();
                   user.toString();
                   refreshSelfEntry();
                   }
               }

            else
                finishWithResult();
        }
    }

    /**
     * Swaps the entry whose soltator id matches the self friend for a fresh conversion of it, then
     * rebuilds the list; with no match the list is only rebuilt. Requires
     * FriendsSyncActivity.getSelfFriend() to be non-null whenever friends is non-empty.
     */
    public void refreshSelfEntry() {
        if (friends == null || friends.isEmpty())
            return;
        int selfIndex = -1;
        for (int i = 0; i < friends.size(); i++) {
            UsersFbFriends fr = UserUtils.userToFbFriend(friends.get(i), null, null);
            // Throws if the self friend or a friend's soltator id is null, because equals is called
            // on the friend's id.
            if (fr.getFriend_soltatorId().equals(FriendsSyncActivity.getSelfFriend().getFriend_soltatorId())) {
                selfIndex = i;
                break;
            }
        }
        if (selfIndex != -1) {
            // Removing then inserting at the same index keeps the position, e.g. a match at index
            // 3 leaves the new entry at index 3, though showFriends re-sorts by alias afterwards.
            friends.remove(selfIndex);
            UserBackend user = UserUtils.fbFriendToUser(FriendsSyncActivity.getSelfFriend());
            friends.add(selfIndex, user);
        }
        showFriends();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        analytics.trackScreen("Android - Add Friends - Twitter Friends");

        setContentView( R.layout.socialmedia_friends_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Runs before any list is shown, so the section adapter exists and the saved counts start
        // at zero.
        init();
        
        friendsList = (ListView) findViewById(R.id.lstFriends);
        viewFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
        errorMessageText = (TextView) findViewById(R.id.txtErrorMessage);
        tryAgainText = (TextView) findViewById(R.id.txtTryAgain);
        Button retry = (Button) findViewById(R.id.btnRetry);
        retry.setOnClickListener(this);
        final LayoutInflater inflater = getLayoutInflater();
        View header = inflater.inflate(R.layout.different_channels_headerview, null);
        LinearLayout sendInvites = (LinearLayout) header.findViewById(R.id.sendinviteparent);
        sendInvites.setOnClickListener(this);
        titleText = (SpannableTextView) header.findViewById(com.facebook.R.id.title);
        profileText = (SpannableTextView) header.findViewById(R.id.twitterprofile);
        profileText.setVisibility(View.VISIBLE);

        ((ImageView)header.findViewById(com.facebook.R.id.icon)).setBackgroundResource(R.drawable.icon_twitter);
        ((TextView)header.findViewById(R.id.sendinvite)).setText(getString(R.string.tweet_this));
        // The header is added as non-selectable and holds the title, the profile text and the
        // tweet button; it stays above the sections once showFriends sets the adapter.
        friendsList.addHeaderView(header, null, false);

        // Makes the tweet button's parent wrap its content in both directions, whatever size the
        // header layout gives it.
        ViewGroup.LayoutParams lp = sendInvites.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sendInvites.setLayoutParams(lp);

        // With a connection and a session the load starts now, and with no connection the error
        // page shows. With a connection but no session nothing loads here, and the authorization
        // below loads on success.
        if (CompatUtils.isNetworkConnected()) {
            if (TwitterSessionHelper.isTwitterLoggedIn()){
                loadFriends();
            }
        } else
            showNoConnection();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(TwitterFriendsActivity.this);
        // Authorization runs whenever there is no session, even offline. Failure closes the
        // screen; success saves the Twitter user name that the tweet button needs, then loads.
        if (!TwitterSessionHelper.isTwitterLoggedIn()) {
            authHelper = new com.twitter.sdk.android.core.identity.TwitterAuthClient();
            authHelper.authorize(this, new com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.TwitterSession>() {

                @Override
                public void failure(com.twitter.sdk.android.core.TwitterException error) {
                    finish();
                }

                @Override
                public void success(com.twitter.sdk.android.core.Result success) {
                        String twitterUserName = ((com.twitter.sdk.android.core.TwitterSession) success.data).getUserName();
                        preferences.edit().putString("twitter_user_name", twitterUserName).apply();
                        loadFriends();
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Sets the result again on destroy; a back press reports the follow count set whenever the
        // follows change. The invited count is always 0.
        Intent in = new Intent();
        in.putExtra("tw_followed_count", followedIds.size());
        in.putExtra("tw_invited_count", DEFAULT_VALUE);
        setResult(Activity.RESULT_OK, in);
        super.onDestroy();
    }

    /**
     * Requires an active Twitter session, because the session and its token are used directly. The
     * backend receives the Twitter user id and a credential of the form token|secret, e.g. token
     * t1 and secret s1 give t1|s1.
     */
    public void loadFriends() {
        final com.twitter.sdk.android.core.TwitterSession session = (com.twitter.sdk.android.core.TwitterSession) com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().getActiveSession();
        TwitterAuthToken authToken = (TwitterAuthToken) session.getAuthToken();
        String token = authToken.token + "|" + authToken.secret;
        String user = String.valueOf(session.getId());
        apiService.getSocialFriends(SocialNetwork.twitter, user, token).enqueue(new retrofit2.Callback<List<UserBackend>>() {
            @Override
            public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
                if (response.isSuccessful()) {
                    List<UserBackend> friendlist = response.body();
                    // A null or empty body is not treated as an error: it shows flipper page 3
                    // with the first-of-your-friends text and a tell-a-friend layout wired to
                    // onClick.
                    if (friendlist != null && !friendlist.isEmpty()){
                        friends = friendlist;
                        viewFlipper.setDisplayedChild(1);
                        showFriends();
                    } else {
                        if (viewFlipper == null)
                            viewFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
                        if (viewFlipper != null){
                            viewFlipper.setDisplayedChild(3);
                            TextView txtFirst = (TextView) findViewById(R.id.txtFirst);
                            txtFirst.setText(getString(R.string.you_are_first_of_your_twitter_friends_to_use_soltator));
                            tellAFriendLayout = (LinearLayout) findViewById(R.id.tellAFriendAboutSoltatorLayout);
                            tellAFriendLayout.setOnClickListener(TwitterFriendsActivity.this);
                        }
                    }
                } else {
                    // An unsuccessful HTTP status reuses the failure path with a null throwable,
                    // which onFailure never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
                // The text depends on connectivity when the failure arrives: while connected it
                // shows the network connectivity message, offline the no-internet one; both land
                // on flipper page 2.
                if (CompatUtils.isNetworkConnected()) {
                    errorMessageText.setText(getResources().getString(R.string.networkconnectivity_title));
                    tryAgainText.setText(getResources().getString(R.string.networkconnectivity_desc));
                } else {
                    errorMessageText.setText(getResources().getString(R.string.no_internet_connection));
                    tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
                }
                viewFlipper.setDisplayedChild(2);
            }
        });
    }

    public void showNoConnection(){
        errorMessageText.setText(getResources().getString(R.string.no_internet_connection));
        tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
        viewFlipper.setDisplayedChild(2);
    }

    /**
     * Zeroes the saved followed and invited counts for this visit, creates the section adapter
     * with list_header as its separator row, and resets the shared instance counter that
     * showFriends increments.
     */
    public void init() {
        preferences.edit().putInt("TWITTER_FOLLOWED_COUNT", DEFAULT_VALUE).apply();
        preferences.edit().putInt("TWITTER_INVITED_COUNT", DEFAULT_VALUE).apply();

        sectionAdapter = new RankSectionAdapter(this);
        sectionAdapter.separatorLayout = R.layout.list_header;
        UserFollowAdapter.instanceCount = 0;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button returns the counts through finishWithResult instead of a plain finish.
            case android.R.id.home:
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View v) {
        // Retry shows page 0 first, then repeats the onCreate decision: load when connected and
        // signed in, show the no-connection page when offline.
        if (v.getId() == R.id.btnRetry) {
            viewFlipper.setDisplayedChild(0);
            if (CompatUtils.isNetworkConnected()) {

                if (TwitterSessionHelper.isTwitterLoggedIn()){
                    loadFriends();
                }
            } else
                showNoConnection();
        } else if (v.getId() == R.id.tellAFriendAboutSoltatorLayout) {
            // friends is null-checked for the count sent with the invite analytics.
            int total = friends == null ? 0 : friends.size();
            analytics.trackEvent(AnalyticsEvent.FOLLOW_FRIENDS_INVITE_BUTTON, "Total friends using the app", total, "Followings", unfollowableCount, "Channel", "Twitter");
            sendInvite();
        } else if (v.getId() == R.id.sendinviteparent) {
            // Tweets only when authorization has saved a Twitter user name and showFriends has
            // built the share message; otherwise the click does nothing. The reply goes to a
            // TwitterFriendsCallback bound to this activity.
            String userName = preferences.getString("twitter_user_name", "");
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(shareMessage)){
                final Boolean fade = false;
                StatusesService statusesService = com.twitter.sdk.android.core.TwitterCore.getInstance().getApiClient().getStatusesService();
                statusesService.update(shareMessage, null, fade, null, null, null, fade, fade, null).enqueue(new TwitterFriendsCallback(TwitterFriendsActivity.this));
            }
        }
    }
    
    /**
     * Tweets the app's tell-a-friend message, the same way the header's tweet button sends the
     * share message.
     */
    public void sendInvite() {
        final Boolean fade = false;
        StatusesService statusesService = com.twitter.sdk.android.core.TwitterCore.getInstance().getApiClient().getStatusesService();
        statusesService.update(getString(R.string.tell_a_friend_twitter_message), null, fade, null, null, null, fade, fade, null).enqueue(new TwitterFriendsCallback(TwitterFriendsActivity.this));
    }

    /**
     * Writes the followed count to preferences and to the result intent, finishes with a slide
     * animation, then logs the follow and unfollow totals. friends must be non-null here.
     */
    public void finishWithResult() {
        preferences.edit().putInt("TWITTER_FOLLOWED_COUNT", followedIds.size()).apply();
        preferences.edit().putInt("TWITTER_INVITED_COUNT", DEFAULT_VALUE).apply();

        Intent in = new Intent();
        in.putExtra("tw_followed_count", followedIds.size());
        in.putExtra("tw_invited_count", DEFAULT_VALUE);
        setResult(Activity.RESULT_OK, in);
        finish();
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
        // Runs after finish(), which only schedules the close, so both events still fire from this
        // call.
        analytics.trackEvent(AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Users followed", followedIds.size(), "Total friends using the app", friends.size(), "Followings", unfollowableCount, "Channel", "Twitter");
        analytics.trackEvent(AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW, "Users unfollowed", invitedCount, "Total friends using the app", friends.size(), "Followings", unfollowableCount, "Channel", "Twitter");
        
    }

    /**
     * Rebuilds everything shown from friends. It sorts by alias, sets the title count and share
     * text, then walks the list once to count unfollowable friends, auto-follow on the first visit
     * and file each friend under the section for the alias's first letter. Friends with an empty
     * alias get no section, so they are not listed.
     */
    public void showFriends() {
       
        String userName = preferences.getString("twitter_user_name", "");
        unfollowableCount = 0;
        sectionAdapter.clearSections();
       
        // Sorting first puts the sections in letter order and sorts users within each; e.g. alex,
        // Anna, bob gives section A with alex and Anna, then section B with bob.
        Collections.sort(friends, new AliasComparator());

        titleText.setText(String.format(getString(R.string.you_have_x_friends_on_twitter_using_soltator), friends.size()));
        String seo = preferences.getString("user_seo", "");
        // With a stored user seo, the share text names the user and links their profile page;
        // without it, both the share text and the profile text fall back to the generic
        // tell-a-friend message.
        if (!TextUtils.isEmpty(seo)) {
            seo = "http://www.winelog.example/users/" + preferences.getString("user_seo", "");
            shareMessage = getString(R.string.twitter_tweet) + " " + userName + " " + seo;
            profileText.setText(String.format(getString(R.string.i_am_on_soltator_you_can_follow_me_here), userName));
        } else {
            shareMessage = getString(R.string.tell_a_friend_twitter_message);
            profileText.setText(R.string.tell_a_friend_twitter_message);
        }
        List<String> sectionIds = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            UserBackend user = friends.get(i);
            UsersFbFriends friend = UserUtils.userToFbFriend(user, null,null);
            if (UserVisibility.none.equals(friend.getVisibility()) && !friend.getIs_following() &&
                !(RequestStatusType.pending.equals(friend.getRequest_status()) || RequestStatusType.ignored.equals(friend.getRequest_status()))) {
                unfollowableCount++;
                // Guarded by listLoaded so a rebuild after the first pass does not count the same
                // friends twice.
                if(!listLoaded){
                    UserFollowAdapter.instanceCount++;
                }
            }
            // Only on the first visit and with at most five friends, each friend with visibility
            // all is marked followed locally. Those with both a user id and a soltator id also get
            // a follow sent through SendFriendActionWorker and are counted through onFollowed.
            if (preferences.getBoolean("first_time_visitTwitterFriendsActivity", true) && (friends.size() <=5) && UserVisibility.all.equals(friend.getVisibility())){
                    friend.setIs_following(true);
                    if (friend.getUser_id() != null && friend.getFriend_soltatorId() != null){
                        SendFriendActionWorker.sendFriendAction(friend.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.FOLLOWING);
                        onFollowed(friend.getFriend_soltatorId());
                        user.relationship.setIs_followed_by_me(true);
                        user.relationship.setFollow_requested(false);
                    }
            }
            if (!TextUtils.isEmpty(friend.getAlias())) {
                // The key is the upper-cased first character, so aliases starting with a and with
                // A share one section.
                String id = "" + friend.getAlias().toUpperCase().charAt(0);
                // An existing key appends to that section's adapter; a new key creates a one-item
                // adapter and registers it under the key.
                if (sectionIds.contains(id)) {
                    UserFollowAdapter adapter = (UserFollowAdapter) sectionAdapter.getSectionAdapter(id);
                    if (adapter != null) {
                        adapter.users.add(user);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ArrayList<UserBackend> sectionItems = new ArrayList<>();
                    sectionItems.add(user);
                    sectionIds.add(id);
                    UserFollowAdapter adapter = new UserFollowAdapter(TwitterFriendsActivity.this, sectionItems);
                    sectionAdapter.addSection(id, adapter);
                }
            }
        }
        // The first-visit flag is cleared after every pass, even when no friend was auto-followed,
        // so the auto-follow runs at most once while preferences persist.
        FeatureFlags.putBooleanPref(preferences, "first_time_visitTwitterFriendsActivity", false);
        listLoaded = true;
        viewFlipper.setDisplayedChild(1);
        // Saving and restoring the list state around setAdapter keeps the scroll position when the
        // list is rebuilt, for example after refreshSelfEntry.
        Parcelable state = friendsList.onSaveInstanceState();
        friendsList.setAdapter(sectionAdapter);
        friendsList.onRestoreInstanceState(state);
    }

    /**
     * Orders friends by alias ignoring case, with null or empty aliases last; two empty aliases
     * compare equal. Items must be UserBackend or the cast throws.
     */
    public class AliasComparator implements Comparator<Object> {

        @Override
        public int compare(Object obj1, Object obj2) {
            User user1 = (UserBackend) obj1;
            User user2 = (UserBackend) obj2;
            String alias1 = user1.getAlias();
            String alias2 = user2.getAlias();
            if (!TextUtils.isEmpty(alias1) && !TextUtils.isEmpty(alias2)) {
                // Entries with an empty alias sort after all others.
                return ((user1.getAlias().compareToIgnoreCase(user2.getAlias())));
            } else {
                // E.g. alias1 empty and alias2 "bob" give Boolean.compare(true, false), which is
                // positive, so alias1 sorts after.
                return Boolean.compare(TextUtils.isEmpty(alias1), TextUtils.isEmpty(alias2));
            }
        }

    }

    /**
     * Started by onYes: it shows flipper page 0, calls LoginGate.requireLogin from doInBackground,
     * then rebuilds the list with showFriends.
     */
    public class FriendsSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            showFriends();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            viewFlipper.setDisplayedChild(DEFAULT_VALUE);
        }

        @Override
        public Void doInBackground(Void... params) {
            LoginGate.requireLogin(TwitterFriendsActivity.this, new SurveyFragmentHolder(TwitterFriendsActivity.this, 12));
            return null;
        }
    }

    @Override
    public void onResume() {
        // An intent with request code 2 must also carry a result_data bundle. A non-null user in
        // it triggers refreshSelfEntry, which reads the self friend from FriendsSyncActivity
        // rather than this user.
        int requestCode = getIntent().getIntExtra("request_code", -1);
        if (requestCode != -1) {
            if (requestCode == 2) {
                   Bundle friendBundle = getIntent().getBundleExtra("result_data");
                   UsersFbFriends user = (UsersFbFriends) friendBundle.getSerializable("user");
                   if (user != null) {
                       user.toString();
                       refreshSelfEntry();
                   }
               }
        }
        super.onResume();
    }

    @Override
    public void onYes(int id) {
        // The dialog id is ignored, so any yes answer starts the sync task.
        new FriendsSyncTask().execute(null, null);
    }

    @Override
    public void onNoAction() {
    }

    @Override
    public void onNo() {
    }

    @Override
    public void showFollowAllDialog(int sendInviteCount) {
        // Removes any dialog already shown under the notificationDialog tag before showing the new
        // one, and adds the transaction to the back stack.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // sendInviteCount fills the count placeholder in the follow_all_x_frnds text.
        String message = getString(R.string.follow_all_x_frnds, sendInviteCount);
         QuestionDialogFragment.newInstance(0, message, null, getString(R.string.follow_all), getString(R.string.no_thanks)).show(ft, "notificationDialog");
    }

    @Override
    public void onFriendChosen(UsersFbFriends friend) {
        // Same profile rule as onUserSelected, for a friend that is already in UsersFbFriends
        // form.
        FriendsSyncActivity.selectedFriend = friend;
        if (friend.getFriend_soltatorId() != 0) {
            ActivityNavigator.openUserProfile(TwitterFriendsActivity.this, friend.getFriend_soltatorId());
        }
    }

    @Override
    public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
    }
}
