/*
 * Drives a friend-finding screen built from a search query, a row of source pills and a sectioned
 * list adapter. With no source selected, a typed query goes to searchUsers, which sends a paged
 * "@query" request over the socket held in friendsSearchClient; answers come back through
 * ScanAdapterListener. With a source selected, that source's friend list is fetched once after the
 * login it needs. setFriendsResult caches the list per source, and showFriends then filters it
 * locally on every query. setSource, onQueryTextChange and searchFriends share searchQuery,
 * currentSource and those caches. pendingRequests counts outstanding loads and drives the
 * adapter's registerNowSection.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.BasicUser;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.BaseFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PaginatedRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.tallelia.UserViewHolder;
import app.callbacks.CallbackDispatcher;
import app.callbacks.SurveyFragmentHolder;
import app.contracts.GoogleCallbacks;
import app.contracts.LoginCallbacks;
import app.contracts.SearchQueryListener;
import app.contracts.SourceCallbacks;
import app.dialog.listeners.ClickDispatcher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import app.social2.NoFriendsBinder;
import app.social2.NoMatchesBinder;
import app.comparators.PriceComparator;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import app.ui.FeedSectionsAdapter;
import app.ui.SourcePillsAdapter;
import app.ui.UserInfo;
import app.util.CompatUtils;
import app.util2.GoogleSignInManager;
import app.util2.MessageDialogs;
import app.util2.OneShotFlag;
import app.util2.SocialConnector;
import app.util2.TwitterSessionHelper;
import app.util2.UploadHolder;
import app.util2.UserUtils;
import auth.AuthSessionBase;
import auth.TwitterClientProvider;
import auth.TwitterUserSession;

import soltator.web.app.R;

public class FindFriendsFragment2 extends BaseFragment implements SourceCallbacks, LoginCallbacks, NoMatchesBinder.Callbacks, NoFriendsBinder.SearchTermProvider, GoogleCallbacks, SearchQueryListener {
    public static final int DEFAULT_ITEMS = 0;
    /**
     * Stays null until a query or source search sets it; getQuery reads null as "" so callers can
     * split and test it directly.
     */
    public String searchQuery;
    public RecyclerView pillsRecycler;
    public PaginatedRecyclerView friendsRecycler;
    public FeedSectionsAdapter friendsAdapter;
    public SourcePillsAdapter sourceAdapter;
    public TextView followAllButton;
    public TextView unfollowAllButton;
    public View followAllView;
    public boolean awaitingFacebookLogin;
    /**
     * Offset sent with each socket search page; onQueryTextChange resets it to 0 and clears
     * loadingMore, and searchUsers sends nothing while loadingMore is true.
     */
    public int searchOffset = 0;
    public boolean loadingMore = false;
    public UploadHolder friendsSearchClient;
    public SoltatorGoRestInterface restApi;
    public SourcePillsAdapter.Source currentSource;
    /**
     * facebookFriends, gmailFriends and twitterFriends are per-source caches filled by
     * setFriendsResult; null means not loaded yet, which makes searchFriends start that source's
     * login or fetch instead of filtering locally.
     */
    public List<User> facebookFriends;
    public AccessToken accessToken;
    public List<User> gmailFriends;
    public List<User> twitterFriends;
    /**
     * Kept so onActivityResult can pass request code 140 results to the same client whose
     * authorize call started the flow.
     */
    public TwitterAuthClient socialLoginHelper;
    /**
     * Each counted request raises this and expands registerNowSection; decrementPendingRequests
     * collapses the section once it falls to zero or below.
     */
    public int pendingRequests = 0;
    /**
     * searchUsers proceeds only when consume() returns true; searchFriends arms it whenever the
     * device is offline.
     */
    public final OneShotFlag searchThrottle = new OneShotFlag();
    
    @Override
    public final String getQuery() {
        String query = this.searchQuery;
        return query == null ? "" : query;
    }
    
    /**
     * Selecting a source, or null to clear it, hides web content, collapses the ratings section
     * and hides the ratings group. It then marks the pill as selected and reruns searchFriends
     * with the current query, so a pill switch shows that source's cached list or starts its
     * login.
     */
    @Override
    public final void setSource(SourcePillsAdapter.Source source) {
        Objects.toString(source);
        this.currentSource = source;
        this.friendsAdapter.setWebContentVisible(false);
        this.friendsAdapter.ratingsSection.collapse();
        this.friendsAdapter.setRatingsGroupVisible(false);
        View pillsRecycler = this.pillsRecycler;
        // The pill row is revealed the first time a source is picked.
        if (pillsRecycler.getVisibility() == View.GONE) {
            AnimationUtils.showView(pillsRecycler);
            // The first reveal of the pill row also turns off the ratings footer.
            this.friendsAdapter.setRatingsVisible(false);
        }
        if (SourcePillsAdapter.Source.TWITTER.equals(source)) {
            this.pillsRecycler.scrollToPosition(2);
        }
        SourcePillsAdapter sourcePillsAdapter = this.sourceAdapter;
        sourcePillsAdapter.selectedSource = source;
        sourcePillsAdapter.notifyDataSetChanged();
        // Clearing the source hides the follow-all bar, which showFriends only brings up while a
        // source is selected.
        if (source == null) {
            AnimationUtils.hideView(this.followAllView);
        }
        searchFriends(getQuery());
    }
    
    /**
     * With a source selected, the list is narrowed to users matching the query and the follow-all
     * bar is updated before display; with no source, for example socket search results, the list
     * is shown exactly as given.
     */
    public final void showFriends(List<User> friends) {
        FeedSectionsAdapter friendsAdapter = this.friendsAdapter;
        if (friendsAdapter == null) {
            return;
        }
        if (this.currentSource != null) {
            this.friendsAdapter.setRatingsGroupVisible(false);
            LinkedList<User> linkedList = new LinkedList<>(friends);
            if (!TextUtils.isEmpty(getQuery())) {
                // Keep only users whose alias contains any word of the query
                String[] querySplit = getQuery().split(" ");
                Iterator<User> userIterator = linkedList.iterator();
                while (userIterator.hasNext()) {
                    User user = userIterator.next();
                    boolean keepUser = false;
                    for (String queryPart : querySplit) {
                        // Flag 2 is Pattern.CASE_INSENSITIVE and quote makes each word literal;
                        // for example the query "ann lee" keeps the alias "Joanna" through "ann"
                        // and drops "Bob".
                        if (Pattern.compile(Pattern.quote(queryPart), 2).matcher(user.getAlias()).find()) {
                            keepUser = true;
                            break;
                        }
                    }
                    if (!keepUser) {
                        userIterator.remove();
                    }
                }
            }
            // An empty filtered list turns the ratings group back on, after setSource and the
            // start of this method had turned it off.
            if (linkedList.isEmpty()) {
                this.friendsAdapter.setRatingsGroupVisible(true);
            }
            // The follow-all bar needs at least three filtered users, and both button texts carry
            // that filtered count; with two matches the bar is hidden if it is showing.
            if (linkedList.size() >= 3) {
                this.followAllButton.setText(getString(R.string.follow_all_x_friends, new Object[]{linkedList.size()}));
                this.unfollowAllButton.setText(getString(R.string.unfollow_all_x_friends, new Object[]{linkedList.size()}));
                // Both buttons are hidden first so that exactly one of them is made visible after
                // the scan.
                followAllButton.setVisibility(View.GONE);
                unfollowAllButton.setVisibility(View.GONE);
                int defaultFlag = UserViewHolder.DEFAULT_FLAG;
                boolean allFollowed;
                Iterator<User> iter = linkedList.iterator();
                // The scan stops at the first user who is neither followed nor requested.
                // Visibility only chooses between canFollow and canRequest, and one of them is
                // always true in that case. For example, three followed users plus one pending
                // request give allFollowed true.
                while (true) {
                    if (iter.hasNext()) {
                        User user = iter.next();
                        UserVisibility visibility = UserViewHolder.effectiveVisibility(user);
                        UserRelationship relationship = user.getUserRelationship();
                        boolean followRequested = relationship != null && relationship.getFollow_requested();
                        boolean isFollowing = relationship != null && relationship.getIs_followed_by_me();
                        boolean canFollow = false;
                        boolean canRequest = false;
                        if (!followRequested && !isFollowing) {
                            if (visibility != null && !visibility.equals(UserVisibility.authorized)) {
                                canRequest = true;
                            } else {
                                canFollow = true;
                            }
                        }
                        if (canFollow || canRequest) {
                            allFollowed = false;
                            break;
                        }
                    } else {
                        allFollowed = true;
                        break;
                    }
                }
                // Unfollow-all is shown only when everyone is already followed or requested.
                if (!allFollowed) {
                    followAllButton.setVisibility(View.VISIBLE);
                } else {
                    unfollowAllButton.setVisibility(View.VISIBLE);
                }
                View view = this.followAllView;
                // 8 is View.GONE; the bar is animated in only from GONE, so a bar that is already
                // visible is left as it is.
                if (8 == view.getVisibility()) {
                    AnimationUtils.showView(view);
                }
            } else if (this.followAllView.getVisibility() == View.VISIBLE) {
                AnimationUtils.hideView(this.followAllView);
            }
            // The filtered list replaces the argument, so the adapter below receives only the
            // matching users.
            friends = linkedList;
        }
        FeedSectionsAdapter adapter = this.friendsAdapter;
        // Every user is wrapped in a UserInfo item; an empty list still reaches setItems, with no
        // items.
        ArrayList<app.social2.UserSearchBinder.UserItem> items = new ArrayList<>();
        if (!friends.isEmpty()) {
            for (User user : friends) {
                items.add(new UserInfo(user));
            }
        }
        adapter.setItems(items, true);
    }

    /**
     * Records the query, then branches on connectivity and on whether a source is selected. A
     * cached source list is shown immediately in both the online and offline cases. A missing
     * source list triggers that source's sign-in or fetch, but only when online.
     */
    public final void searchFriends(String query) {
        searchQuery = query;
        boolean isNetworkConnected = CompatUtils.isNetworkConnected();
        List<User> friends = null;
        if (isNetworkConnected) {
            if (this.currentSource != null) {
                resetFooterState();
                switch (this.currentSource) {
                    case FACEBOOK:
                        friends = this.facebookFriends;
                        break;
                    case GOOGLE:
                        friends = this.gmailFriends;
                        break;
                    case TWITTER:
                        friends = this.twitterFriends;
                        break;
                }
                // A cached list needs no network call; showFriends filters it by the query that
                // was just stored.
                if (friends != null) {
                    showFriends(friends);
                    return;
                }
                // The list is emptied while the selected source's login or fetch is under way.
                this.friendsAdapter.clearItems();
                switch (this.currentSource) {
                    case FACEBOOK:
                        this.awaitingFacebookLogin = true;
                        ArrayList<String> readPermissions = new ArrayList<>(Collections.singletonList("user_friends"));
                        // With an accessToken on the fragment, only a refresh asking for
                        // "user_friends" is made. Otherwise a full read-permission login runs with
                        // "user_friends" plus UserUtils.FACEBOOK_PERMISSIONS.
                        if (this.accessToken != null) {
                            AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenCallback(this, readPermissions));
                            return;
                        }
                        readPermissions.addAll(Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
                        LoginManager.getInstance().logInWithReadPermissions((Activity) getActivity(), readPermissions);
                        return;
                    case GOOGLE:
                        signInWithGoogle();
                        return;
                    case TWITTER:
                        // An active Twitter session goes straight to the friends request.
                        // Otherwise authorize runs through a client stored in socialLoginHelper,
                        // which onActivityResult later feeds.
                        if (TwitterSessionHelper.isTwitterLoggedIn()) {
                            loadTwitterFriends();
                            return;
                        } else {
                            this.socialLoginHelper = new TwitterAuthClient();
                            this.socialLoginHelper.authorize(getActivity(), new TwitterConnectCallback(this));
                            return;
                        }
                    default:
                        return;
                }
            } else {
                // With no source selected, an empty query brings back the story and web content
                // sections, and a non-empty query goes to the socket search.
                this.friendsAdapter.clearItems();
                if (!TextUtils.isEmpty(query)) {
                    searchUsers(query);
                } else {
                    this.friendsAdapter.setStoryVisible(true);
                    this.friendsAdapter.setWebContentVisible(true);
                }
            }
        } else {
            // Offline, the throttle is armed, cached source friends are still shown, and every
            // other case, including no source, gets the snackbar.
            this.searchThrottle.arm();
            if (this.currentSource != null) {
                resetFooterState();
                switch (this.currentSource) {
                    case FACEBOOK:
                        friends = this.facebookFriends;
                        break;
                    case GOOGLE:
                        friends = this.gmailFriends;
                        break;
                    case TWITTER:
                        friends = this.twitterFriends;
                        break;
                }
                if (friends != null) {
                    showFriends(friends);
                    return;
                }
            }
            MessageDialogs.showSnackbarResource(getActivity(), R.string.please_make_sure_you_are_online);
        }
    }

    /**
     * The state shown when a source fetch returns nothing or fails, as loadTwitterFriends uses it:
     * the ratings section expands and web content shows.
     */
    public static void showNoResults(FindFriendsFragment2 fragment) {
        fragment.friendsAdapter.ratingsSection.expand();
        fragment.friendsAdapter.setWebContentVisible(true);
    }

    /**
     * Pre-decrement, so a count of 1 becomes 0 and collapses the section.
     */
    public static void decrementPendingRequests(FindFriendsFragment2 fragment) {
        if (--fragment.pendingRequests <= 0) {
            fragment.friendsAdapter.registerNowSection.collapse();
        }
    }

    /**
     * Converts each UserBackend through saveUser. When a source is selected, the users are sorted
     * with PriceComparator(3) and cached under that source. They are then displayed, so a list of
     * 5 backend users becomes 5 cached Users that are shown through showFriends filtering.
     */
    public static void setFriendsResult(FindFriendsFragment2 fragment, List<UserBackend> users) {
        List<User> sortedUsers = new ArrayList<>();
        if (!users.isEmpty()) {
            for (Object obj : users) {
                sortedUsers.add(app.social.UserUtils.saveUser((UserBackend) obj));
            }
        }
        if (fragment.currentSource != null) {
            Collections.sort(sortedUsers, new PriceComparator(3));
            switch (fragment.currentSource) {
                case FACEBOOK:
                    fragment.facebookFriends = sortedUsers;
                    break;
                case GOOGLE:
                    fragment.gmailFriends = sortedUsers;
                    break;
                case TWITTER:
                    fragment.twitterFriends = sortedUsers;
                    break;
            }
        }
        fragment.showFriends(sortedUsers);
    }

    /**
     * Runs only while the host activity is alive. A stored gmail_access_token leads to a fresh
     * sign-in intent requesting the contacts.readonly scope and a server auth code. With no stored
     * token, the manager's own signIn is used.
     */
    public final void signInWithGoogle() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            String accessToken = CoreApplication.instance.getWineListPreferences().getString("gmail_access_token", "");
            if (!TextUtils.isEmpty(accessToken)) {
                GoogleSignInManager signIn = GoogleSignInManager.getInstance();
                ComponentActivity hostActivity = getActivity();
                signIn.pendingListener = this;
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                        .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID", true)
                        .build();
                // The client and this fragment, as pendingListener, are kept on the shared
                // GoogleSignInManager, whose handleActivityResult receives every result in
                // onActivityResult.
                hostActivity.startActivityForResult((signIn.signInClient = GoogleSignIn.getClient(hostActivity, options)).getSignInIntent(), 9002);
            } else {
                GoogleSignInManager.getInstance().signIn(getActivity(), this);
            }
        }
    }

    /**
     * Skipped while loadingMore is set or the throttle refuses. Otherwise the request is counted
     * in pendingRequests and scroll paging is turned off while the page request is out.
     */
    public final void searchUsers(String query) {
        if (!this.loadingMore && this.searchThrottle.consume()) {
            this.friendsRecycler.disableOnScrollListener();
            int i = this.pendingRequests + 1;
            this.pendingRequests = i;
            if (i > 0) {
                this.friendsAdapter.registerNowSection.expand();
            }
            UploadHolder uploadHolder = this.friendsSearchClient;
            int offset = this.searchOffset;
            try {
                WebSocketSearchRequest request = new WebSocketSearchRequest();
                // For example, the query "ann" with searchOffset 40 sends search "@ann", limit 20,
                // offset 40 under request id "1".
                request.id = "1";
                request.payload = new WebSocketSearchRequestPayload();
                request.payload.search = "@" + query;
                request.payload.limit = Integer.valueOf(20);
                request.payload.offset = Integer.valueOf(offset);
                // A send that doesn't go out (socket not open yet) ends as no result, re-arming the throttle.
                if (!uploadHolder.socket.send(request)) {
                    ((ScanAdapterListener) uploadHolder.owner).onNoResults();
                }
            } catch (Exception e) {
                ((ScanAdapterListener) uploadHolder.owner).onNoResults();
            }
        }
    }

    /**
     * Needs an active Twitter session; searchFriends calls it only after isTwitterLoggedIn returns
     * true.
     */
    public final void loadTwitterFriends() {
        AuthSessionBase session = (TwitterUserSession) TwitterClientProvider.getInstance().sessionManager.getActiveSession();
        TwitterAuthToken authToken = (TwitterAuthToken) session.getAuthToken();
        // The social token joins token and secret with a pipe, for example token "abc" and secret
        // "xyz" give "abc|xyz".
        String socialToken = authToken.token + "|" + authToken.secret;
        this.restApi.getSocialFriends(SocialNetwork.twitter, String.valueOf(session.getId()), socialToken).enqueue(new Callback<List<UserBackend>>() {
            @Override
            public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                // Responses that arrive after the activity is gone or finishing are dropped, and
                // the same guard applies in onFailure.
                if (FindFriendsFragment2.this.getActivity() != null && !FindFriendsFragment2.this.getActivity().isFinishing()) {
                    if (response.isSuccessful()) {
                        List<UserBackend> responseBody = response.body();
                        if (responseBody == null || responseBody.isEmpty()) {
                            FindFriendsFragment2.showNoResults(FindFriendsFragment2.this);
                        } else {
                            FindFriendsFragment2.setFriendsResult(FindFriendsFragment2.this, responseBody);
                        }
                    } else {
                        // A non-success HTTP status is routed to onFailure with a null throwable,
                        // so it gets the same error toast and no-results state as a network
                        // failure.
                        onFailure(call, null);
                    }
                }
            }

            @Override
            public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
                if (FindFriendsFragment2.this.getActivity() != null && !FindFriendsFragment2.this.getActivity().isFinishing()) {
                    CoreApplication.showToast(R.string.error);
                    FindFriendsFragment2.showNoResults(FindFriendsFragment2.this);
                }
            }
        });
    }

    /**
     * Hides the ratings, story and web content footers before a source list or a typed search
     * fills the list.
     */
    public final void resetFooterState() {
        this.friendsAdapter.setRatingsVisible(false);
        this.friendsAdapter.setStoryVisible(false);
        this.friendsAdapter.setWebContentVisible(false);
    }

    /**
     * True when any one of the three launch flags is set on a live activity's intent.
     */
    public final boolean hasLaunchExtra() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity().getIntent() != null) {
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
                return true;
            }
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                return true;
            }
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for Facebook friends only when permission was granted and the current token is
     * non-empty and includes "user_friends"; any other case clears the source.
     */
    public final void loadFacebookFriends(JSONObject jsonObject, boolean permissionGranted) {
        String token = null;
        if (permissionGranted && AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()) && AccessToken.getCurrentAccessToken().getPermissions() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends")) {
            String id = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", "");
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            }
            // With no stored Facebook user id, the method returns without a request and without
            // resetting the source.
            if (!TextUtils.isEmpty(id)) {
                this.restApi.getSocialFriends(SocialNetwork.facebook, id, token).enqueue(new UsersResponseCallback(this));
                return;
            }
            return;
        }
        setSource(null);
    }

    /**
     * Empty when no source is selected, otherwise the source's title resource as a string.
     */
    @Override
    public final String getSourceTitle() {
        SourcePillsAdapter.Source source = this.currentSource;
        return source != null ? getString(source.titleRes) : "";
    }

    /**
     * The term the empty states name: the selected source's title.
     */
    @Override
    public final String getSearchTerm() {
        return getSourceTitle();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the Google sign-in manager first, whatever its request code.
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            // A successful Facebook login result stops here; the login flow
            // handles it.
            if (bundle != null && bundle.containsKey("com.facebook.LoginFragment:Result") && resultCode == Activity.RESULT_OK) {
                return;
            }
        }
        // Twitter results reach the client only if an authorize call created it; otherwise they
        // are ignored.
        if (requestCode == 140) {
            TwitterAuthClient twitterLoginFlow = this.socialLoginHelper;
            if (twitterLoginFlow != null) {
                twitterLoginFlow.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Binds the views and click handlers, sets up both adapters, and decides whether the pill row
     * starts visible. It then applies any launch source, starts two counted ranking requests, and
     * finally creates the socket search client.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_friends, container, false);
        followAllView = view.findViewById(R.id.follow_all);
        followAllButton = view.findViewById(R.id.follow_all_button);
        unfollowAllButton = view.findViewById(R.id.unfollow_all_button);
        pillsRecycler = view.findViewById(R.id.pills_recycler_view);
        friendsRecycler = view.findViewById(R.id.recycler_view);
        unfollowAllButton.setOnClickListener(new ViewClickHandler(this, 1));
        followAllButton.setOnClickListener(new ClickDispatcher(this, 2));
        sourceAdapter = new SourcePillsAdapter(this);
        pillsRecycler.setAdapter(sourceAdapter);
        friendsAdapter = new FeedSectionsAdapter(getActivity(), this);
        try {
            // If the host activity does not implement NoMatchesBinder.Callbacks, the cast fails,
            // the exception is logged and the callbacks stay unset.
            friendsAdapter.ratingsGroupSection.callbacks = (NoMatchesBinder.Callbacks) getActivity();
        } catch (Exception e) {
            Log.e("FindFriendsFragment", "Exception", e);
        }
        friendsAdapter.ratingsSection.provider = this;
        // A stored Facebook or Twitter user name counts as a connected source, and so does a
        // connected Gmail account checked just after.
        boolean hasLocalFriends = CoreApplication.instance.getWineListPreferences().getString("facebook_user_name", null) != null || CoreApplication.instance.getWineListPreferences().getString("twitter_user_name", null) != null;
        if (hasLaunchExtra() || hasLocalFriends || androidx.compose.foundation.lazy.layout.a_2.isGmailConnected()) {
            pillsRecycler.setVisibility(View.VISIBLE);
        } else {
            friendsAdapter.setRatingsVisible(true);
        }
        friendsRecycler.setAdapter(friendsAdapter);
        friendsRecycler.addOnLoadMoreListener(new SurveyFragmentHolder(this, 20));
        // Each set launch flag calls setSource in the order Facebook, Google, Twitter, and each
        // call runs its own search; when several are set, the last one stays selected.
        if (hasLaunchExtra()) {
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
                setSource(SourcePillsAdapter.Source.FACEBOOK);
            }
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                setSource(SourcePillsAdapter.Source.GOOGLE);
            }
            if (getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false)) {
                setSource(SourcePillsAdapter.Source.TWITTER);
            }
        }
        // Top users for the stored country and the featured users are both counted, so
        // pendingRequests rises by two here.
        int i = this.pendingRequests + 1;
        this.pendingRequests = i;
        if (i > 0) {
            this.friendsAdapter.registerNowSection.expand();
        }
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        this.restApi.topUsers(country, 0, 10).enqueue(new RankingsCallback(this, country));
        int i2 = this.pendingRequests + 1;
        this.pendingRequests = i2;
        if (i2 > 0) {
            this.friendsAdapter.registerNowSection.expand();
        }
        this.restApi.getFeaturedUsers(0, 10).enqueue(new RecommendedUsersCallback(this));
        // The socket search client is tied to the view lifecycle owner and reports back through
        // ScanAdapterListener.
        this.friendsSearchClient = new UploadHolder(new ScanAdapterListener(this), getViewLifecycleOwner());
        return view;
    }

    @Override
    public final void onTryNewSearch() {
    }

    /**
     * Google sign-in for the friend search failed: handled as a failed Gmail authorisation.
     */
    @Override
    public final void onLoginFailed() {
        onGmailAuthFailed();
    }

    /**
     * Google sign-in for the friend search succeeded: its token connects the account.
     */
    @Override
    public final void onGoogleSignedIn(String token, String email) {
        onGoogleTokenReceived(token, email);
    }

    @Override
    public final void onLoginCancelled() {
    }

    /**
     * The stored Gmail token is cleared so the next signInWithGoogle takes the manager's signIn
     * path; the source is then cleared too.
     */
    @Override
    public final void onGmailAuthFailed() {
        String accessToken = CoreApplication.instance.getWineListPreferences().getString("gmail_access_token", "");
        if (!TextUtils.isEmpty(accessToken)) {
            CoreApplication.instance.getWineListPreferences().edit().putString("gmail_access_token", "").apply();
        }
        CoreApplication.showToastMessage(getString(R.string.gmail_auth_fail));
        setSource(null);
    }

    /**
     * Connects only when a Google user id is stored, passing the new token to connectGoogle.
     */
    @Override
    public final void onGoogleTokenReceived(String token, String successCallback) {
        String googleId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
        if (!TextUtils.isEmpty(googleId)) {
            new SocialConnector();
            SocialConnector.connectGoogle(googleId, token, new CallbackDispatcher(8, this, token));
        }
    }

    /**
     * A new query restarts paging at offset 0. An empty query restores the default sections and
     * clears the list when no source is selected. A search runs only for a non-empty query or
     * while a source is selected.
     */
    @Override
    public final void onQueryTextChange(String query) {
        if (this.friendsAdapter == null) {
            return;
        }
        this.searchQuery = query;
        this.searchOffset = 0;
        this.loadingMore = false;
        if (!TextUtils.isEmpty(query)) {
            resetFooterState();
        } else {
            if (!androidx.compose.foundation.lazy.layout.a_2.isGmailConnected()) {
                this.friendsAdapter.setRatingsVisible(true);
            }
            if (this.currentSource == null) {
                this.friendsAdapter.setStoryVisible(true);
                this.friendsAdapter.setWebContentVisible(true);
            }
        }
        this.friendsAdapter.setRatingsGroupVisible(false);
        if (this.currentSource == null && TextUtils.isEmpty(query)) {
            this.friendsAdapter.clearItems();
        }
        if (!TextUtils.isEmpty(query) || this.currentSource != null) {
            searchFriends(query);
        }
    }

    /**
     * Rebinds every row on return, so visible rows are redrawn from their current data.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.friendsAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the user search answers from the socket thread and hands them to the UI thread: a
     * page of users (DispatchRunnable kind 16), or no results and failures (g_2 kind 21).
     */
    public static final class ScanAdapterListener implements UploadHolder.Owner {
        public final FindFriendsFragment2 fragment;

        public ScanAdapterListener(FindFriendsFragment2 fragment) {
            this.fragment = fragment;
        }

        public final void searchForDeparture(List<BasicUser> users) {
            // Answers that arrive after the activity is gone or finishing are dropped instead of
            // being posted.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new androidx.lifecycle.DispatchRunnable(16, this, users));
            }
        }

        public final void onNoResults() {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new androidx.activity.g_2(this, 21));
            }
        }
    }
}
