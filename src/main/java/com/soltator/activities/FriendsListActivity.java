/*
 * Shows one user's followers or followings as a paged list; the task_name extra picks the mode,
 * with "get_followers_people" (any case) meaning followers and anything else, null included,
 * meaning followings. Each page of 50 users comes from the API and is written into the local
 * OtherFollowers table. The table is then read back for this owner and turned into UsersFbFriends
 * lists. buildFollowersItems or buildFollowingItems turns those lists into the shared items list
 * that the adapter shows. Scrolling to the end advances offset or mutualOffset and loads more, and
 * the footer's visibility marks a request in flight. The ViewFlipper shows child 1 for the list,
 * child 2 for empty or failed loads and child 3 when offline.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;

import com.soltator.databasemanager.othermodels.FollowersListType;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.OtherFollowersDao;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.ViewUtils;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.ui.PeopleIFollowAdapter;
import app.util.CompatUtils;
import app.contracts.FriendClickListener;
import app.listeners.FriendsListResponseCallback;
import app.listeners.FriendsSyncActivity;
import app.core.DatabaseHelper;
import app.errors.ErrorParser;
import app.util2.MessageDialogs;
import app.util2.UserUtils;
import app.ui.listitems.CountSeparatorItem;
import app.ui.listitems.ListItem;
import app.navigation.ActivityNavigator;
import app.social.friends.FollowingRowBinder;
import app.tallelia.UserViewHolder;

import soltator.web.app.R;

import retrofit2.Response;

public class FriendsListActivity extends BaseFragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener, FriendClickListener, UserViewHolder.RefreshListener
{
    private static final String TAG = "FriendsListActivity";

    /**
     * Profile owner whose lists are shown, read from the "userId" extra with 0 as default; it is
     * the API argument and the Owner_id stored on and filtered for every row.
     */
    public long userId;

    /**
     * From the "user_name" extra; when null, onCreate asks the API for the user and
     * buildFollowingItems formats an empty name instead.
     */
    public String userName;

    public ListView listView;

    public PeopleIFollowAdapter adapter;

    /**
     * Mode string, only ever compared case-insensitively with "get_followers_people"; every other
     * value selects the following mode.
     */
    public String taskName;

    /**
     * Child 0 is shown again on retry, 1 holds the list, 2 is used for both the empty state and
     * failed requests, and 3 for no network.
     */
    public ViewFlipper stateFlipper;

    public TextView descriptionText;

    public TextView emptyMessageText;

    /**
     * Handed to the adapter at creation and never reassigned; the builders clear and refill this
     * same list and then notify the adapter.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Header count for the following mode only, taken from the "followers" or "followings" extra
     * or from the user info reply; followers headers use list sizes instead.
     */
    public int totalCount = 0;

    /**
     * Offset of the main page request, starting at 0 and growing by 50 per scrolled page; the
     * builders also read it so the empty state appears only for the first page.
     */
    public int offset = 0;

    /**
     * Offset of the mutual-followers request, starting at 0 and grown by 50 only from the scroll
     * handler.
     */
    public int mutualOffset = 0;

    /**
     * In followers mode, holds the rows stored under common_list, shown as the first section.
     */
    public final ArrayList<UsersFbFriends> followers = new ArrayList<>();

    /**
     * In following mode, holds every stored following; in followers mode it holds the other_list
     * rows, the second section of followers.
     */
    public final ArrayList<UsersFbFriends> followings = new ArrayList<>();

    /**
     * Visible while a page request is pending; the scroll handler starts no new request while it
     * shows, and stored replies hide it.
     */
    public View pendingFooter;

    /**
     * True only when the last main page came back full with 50 entries; while true, scrolling
     * loads main pages before any mutual page.
     */
    public boolean hasMore = false;
    /**
     * Starts true and gates mutual-follower requests, both on scroll and after each main followers
     * page.
     */
    public boolean mutualHasMore = true;

    /**
     * Turns one page of backend users into OtherFollowers rows and upserts them, then reloads both
     * follower lists from the table and rebuilds the list. A null or empty page skips the storing
     * but still reloads and rebuilds, so the footer is hidden and the view refreshed even after a
     * final empty page.
     */
    public static void storeFollowers(final FriendsListActivity activity,
                                      final List<UserBackend> pFollowers,
                                      final boolean isCommonFollower)
    {
        activity.pendingFooter.setVisibility(View.GONE);
        if (pFollowers != null && pFollowers.isEmpty() == false)
        {
            final Long userId = activity.userId;
            final FollowersType followersType = FollowersType.followers;
            for (final UserBackend userBackend : pFollowers)
            {
                // map the backend user to a stored follower row
                final OtherFollowers followers2 = new OtherFollowers();
                followers2.setAlias(userBackend.getAlias());
                followers2.setFeatured(userBackend.getIs_featured());
                // The logo URL is set only when image, its variations and the small square are all
                // present; otherwise the row keeps no logo.
                final WineImageBackend image = userBackend.image;
                if (image != null)
                {
                    final ImageVariations variations = image.variations;
                    if (variations != null)
                    {
                        final Uri smallSquare = variations.small_square;
                        if (smallSquare != null)
                        {
                            followers2.setUser_logo(smallSquare.toString());
                        }
                    }
                }
                final UserStatistics statistics = userBackend.statistics;
                // Without statistics both the ratings count and the followers count fall back to
                // 0.
                followers2.setRates(statistics != null ? statistics.getRatings_count().intValue() : 0);
                followers2.setFollowers(statistics != null ? statistics.getFollowers_count() : 0);
                followers2.setVisibility(userBackend.getVisibility());
                final UserRelationship relationship = userBackend.relationship;
                // With a relationship, a pending follow request maps to pending and anything else
                // to none, and is_follow mirrors is_followed_by_me; without one only the status is
                // set, to none.
                if (relationship != null)
                {
                    if (relationship.getFollow_requested())
                    {
                        followers2.setRequest_status(RequestStatusType.pending);
                    }
                    else
                    {
                        followers2.setRequest_status(RequestStatusType.none);
                    }
                    if (relationship.getIs_followed_by_me())
                    {
                        followers2.setIs_follow(Boolean.TRUE);
                    }
                    else
                    {
                        followers2.setIs_follow(Boolean.FALSE);
                    }
                }
                else
                {
                    followers2.setRequest_status(RequestStatusType.none);
                }
                // The list name decides which activity list the row is read back into below:
                // common_list rows go to followers, other_list rows to followings.
                if (isCommonFollower)
                {
                    followers2.setArray_name(FollowersListType.common_list);
                }
                else
                {
                    followers2.setArray_name(FollowersListType.other_list);
                }
                if (userBackend.getId() != null)
                {
                    followers2.setUser_id(userBackend.getId());
                }
                else if (userId != null)
                {
                    followers2.setOwner_id(userId);
                }
                followers2.setType(followersType);
                // Tagging each row with the profile owner lets the Owner_id filters below find it.
                followers2.setOwner_id(activity.userId);
                // Upsert: a row whose key is already stored is replaced instead of duplicated, so
                // a repeated page does not double entries.
                DatabaseHelper.getOtherFollowersDao2().insertOrReplace(followers2);
            }
        }

        // Reads every common_list follower row of this owner, not only this page, so pages pile up
        // across calls; init empties the table on each launch.
        final org.greenrobot.greendao.query.QueryBuilder commonQuery = DatabaseHelper.getOtherFollowersDao2().queryBuilder();
        commonQuery.where(OtherFollowersDao.Properties.Owner_id.eq(activity.userId),
                        new org.greenrobot.greendao.query.WhereCondition[]{OtherFollowersDao.Properties.Array_name.eq(FollowersListType.common_list), OtherFollowersDao.Properties.Type.eq(FollowersType.followers)});
        final List<OtherFollowers> followersList = commonQuery.list();
        // Cleared first because the query returns all stored pages; appending would repeat earlier
        // rows.
        activity.followers.clear();
        for (final OtherFollowers followers : followersList)
        {
            activity.followers.add(UserUtils.followersToFbFriend(followers));
        }

        // Non-mutual followers are loaded into followings, which serves as the second section in
        // followers mode.
        final org.greenrobot.greendao.query.QueryBuilder otherQuery = DatabaseHelper.getOtherFollowersDao2().queryBuilder();
        otherQuery.where(OtherFollowersDao.Properties.Owner_id.eq(activity.userId),
                       new org.greenrobot.greendao.query.WhereCondition[]{OtherFollowersDao.Properties.Array_name.eq(FollowersListType.other_list), OtherFollowersDao.Properties.Type.eq(FollowersType.followers)});
        final List<OtherFollowers> list = otherQuery.list();

        activity.followings.clear();
        for (final OtherFollowers followers : list)
        {
            activity.followings.add(UserUtils.followersToFbFriend(followers));
        }
        activity.buildFollowersItems();
    }

    /**
     * Shows the parsed server message in a snackbar; when the body cannot be parsed into an
     * ErrorResponse nothing is shown.
     */
    public static void showError(final FriendsListActivity activity,
                                 final ResponseBody errorBody)
    {
        final ErrorResponse error = ErrorParser.parseError(errorBody);

        if (error != null)
        {
            MessageDialogs.showSnackbarMessage(activity, error.getError().message);
        }
    }

    @Override
    public final void onFriendChanged()
    {

    }

    /**
     * Request code 2 matches the profile opened in onFriendClick. On RESULT_OK, the friend
     * selected there is swapped back into each list at its old index, then the rows are rebuilt
     * for the active mode. For example, if that friend sat at index 3 of followers, index 3 is
     * removed and the selected friend is inserted at 3, so the row keeps its place.
     */
    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode,
                                       final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2)
        {
            if (resultCode == RESULT_OK)
            {
                if (this.followers != null && !followers.isEmpty())
                {
                    int selectedPosition = -1;
                    for (final UsersFbFriends friend : followers)
                    {
                        if (friend.getFriend_soltatorId().equals(FriendsSyncActivity.getSelectedFriend().getFriend_soltatorId()))
                        {
                            selectedPosition = this.followers.indexOf(friend);
                        }
                    }
                    if (selectedPosition != -1)
                    {
                        this.followers.remove(selectedPosition);
                        this.followers.add(selectedPosition, FriendsSyncActivity.getSelectedFriend());
                    }
                }

                if (followings != null && !followings.isEmpty())
                {
                    int selectedPosition = -1;
                    for (final UsersFbFriends friend : followings)
                    {
                        if (friend.getFriend_soltatorId().equals(FriendsSyncActivity.getSelectedFriend().getFriend_soltatorId()))
                        {
                            selectedPosition = this.followings.indexOf(friend);
                        }
                    }
                    if (selectedPosition != -1)
                    {
                        this.followings.remove(selectedPosition);
                        this.followings.add(selectedPosition, FriendsSyncActivity.getSelectedFriend());
                    }
                }

                // Rebuild matches the mode so the sections shown stay the same.
                if ("get_followers_people".equalsIgnoreCase(taskName))
                {
                    buildFollowersItems();
                }
                else
                {
                    buildFollowingItems();
                }
            }
        }
    }

    @Override
    public final void onUnfollowFriend(final Long id)
    {

    }

    @Override
    public final void onFollowFriend(final Long id)
    {

    }

    @Override
    public final void onItemRemoved(final int index)
    {

    }

    @Override
    public final void onUserUpdated(final UserBackend user)
    {

    }

    /**
     * The selection is kept in the static FriendsSyncActivity.selectedFriend, which
     * onActivityResult reads back; a soltator id of 0 opens no profile, but the selection is still
     * stored.
     */
    @Override
    public final void onFriendClick(final UsersFbFriends user)
    {
        FriendsSyncActivity.selectedFriend = user;
        if (user.getFriend_soltatorId() != 0)
        {
            ActivityNavigator.openUserProfileWithResult(this, user.getFriend_soltatorId(), 2, false);
        }
    }

    @Override
    public final void onFacebookLoginResult(final JSONObject data,
                                   final boolean newIntent)
    {

    }

    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState)
    {
        // load the next page once the list is scrolled to its end
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            && view.getLastVisiblePosition() >= view.getCount() - 1)
        {
            // Main pages come first; after the first page a scroll raises offset from 0 to 50, and
            // fetchPage then asks for entries 50 to 99.
            if (hasMore)
            {
                // A visible footer means a request is still pending, so repeated idle events do
                // not send a second one.
                if (pendingFooter.getVisibility() != View.VISIBLE)
                {
                    pendingFooter.setVisibility(View.VISIBLE);
                    offset += 50;

                    fetchPage();
                }
            }
            else if (mutualHasMore)
            {
                // Mutual followers exist only in followers mode; the following mode stops once
                // hasMore is false.
                if ("get_followers_people".equalsIgnoreCase(taskName))
                {
                    if (pendingFooter.getVisibility() != View.VISIBLE)
                    {
                        pendingFooter.setVisibility(View.VISIBLE);
                        mutualOffset += 50;

                        // The reply is handled by FriendsListResponseCallback bound to this
                        // activity.
                        apiService.getMutualFollowers(userId, mutualOffset, 50).enqueue(new FriendsListResponseCallback(this));
                    }
                }
            }
        }
    }

    @Override
    public final void onScroll(final AbsListView view,
                               final int firstVisibleItem,
                               final int visibleItemCount,
                               final int totalItemCount)
    {

    }

    /**
     * Redraws the rows after a view holder reports a change; the items themselves are left as they
     * are.
     */
    @Override
    public final void onRefresh()
    {
        adapter.notifyDataSetChanged();
    }

    public final void showEmptyState()
    {
        // Uses child 2, the same one failed requests show, filling in the owner name and a
        // mode-specific message.
        stateFlipper.setDisplayedChild(2);
        descriptionText.setText(userName);
        if ("get_followers_people".equalsIgnoreCase(taskName))
        {
            emptyMessageText.setText(getString(R.string.does_not_have_any_follower));
        }
        else
        {
            emptyMessageText.setText(getString(R.string.is_not_following_anyone));
        }
    }

    /**
     * Builds up to two sections, each a count header followed by one row per friend: mutual
     * followers first, then the other followers. An empty list gets no header at all.
     */
    public final void buildFollowersItems()
    {
        items.clear();
        if (followers.isEmpty() == false)
        {
            final String text = getString(R.string.otheruser_people_who_follow);
            // The count is the section's own size, not totalCount; 3 mutual followers format
            // xx_peoples with 3.
            final String value = String.format(getString(R.string.xx_peoples), followers.size());

            items.add(new CountSeparatorItem(this, text, value));
            for (int i = 0; i < followers.size(); i++)
            {
                final UsersFbFriends object = followers.get(i);
                items.add(new FollowingRowBinder(this, object, FriendsListActivity.this, FriendsListActivity.this));
            }
        }
        if (followings.isEmpty() == false)
        {

            final String text0 = getString(R.string.otheruser_other_follower);
            final String value0 = String.format(getString(R.string.xx_peoples), followings.size());

            items.add(new CountSeparatorItem(this, text0, value0));
            for (int i = 0; i < followings.size(); i++)
            {
                final UsersFbFriends object = followings.get(i);
                items.add(new FollowingRowBinder(this, object, FriendsListActivity.this, FriendsListActivity.this));
            }
        }

        // Only the first page can show the empty state; an empty later page keeps the rows already
        // loaded.
        if (offset == 0
            && followers.isEmpty()
            && followings.isEmpty())
        {
            showEmptyState();
        }
        else
        {
            // List state is saved before notifying and restored after, so appending a page does
            // not jump back to the top.
            final Parcelable state = listView.onSaveInstanceState();
            adapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(state);
            stateFlipper.setDisplayedChild(1);
        }
    }

    /**
     * Builds a single section of followings headed by the owner's name and totalCount, using the
     * same empty-state and scroll-keeping steps as buildFollowersItems.
     */
    public final void buildFollowingItems()
    {
        items.clear();
        if (followings.isEmpty() == false)
        {
            String name;
            if (userName == null)
            {
                name = "";
            }
            else
            {
                name = userName;
            }
            // Uppercasing with Locale.ENGLISH keeps the name's case mapping the same on every
            // device language.
            final String text0 = String.format(getString(R.string.otheruser_people_who), name.toUpperCase(Locale.ENGLISH));
            // The header shows the total from the extra or user info, so 120 followings with 50
            // loaded reads 120.
            final String value0 = String.format(getString(R.string.xx_peoples), totalCount);
            items.add(new CountSeparatorItem(this, text0, value0));

            for (int i = 0; i < followings.size(); i++)
            {
                final UsersFbFriends object = followings.get(i);
                items.add(new FollowingRowBinder(this, object, FriendsListActivity.this, FriendsListActivity.this));
            }
        }

        if (offset == 0
            && followings.isEmpty())
        {
            showEmptyState();
        }
        else
        {
            final Parcelable state = listView.onSaveInstanceState();
            adapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(state);
            stateFlipper.setDisplayedChild(1);
        }
    }

    /**
     * Requests the page at offset in pages of 50 for the active mode. Without a network it shows
     * child 3 and sends nothing, and a failed call shows child 2. A successful followers reply is
     * stored as non-mutual and then chains a mutual request. A successful following reply is
     * stored, read back and rebuilt here.
     */
    public final void fetchPage()
    {
        if (CompatUtils.isNetworkConnected())
        {
            if ("get_followers_people".equalsIgnoreCase(taskName))
            {
                apiService.getFollowers(userId, offset, 50).enqueue(new retrofit2.Callback<List<UserBackend>>()
                {
                    @Override
                    public final void onFailure(final retrofit2.Call<List<UserBackend>> call,
                                        final Throwable throwable)
                    {
                        stateFlipper.setDisplayedChild(2);
                    }

                    @Override
                    public final void onResponse(final retrofit2.Call<List<UserBackend>> call,
                                        final Response<List<UserBackend>> response)
                    {
                        if (response.isSuccessful())
                        {
                            final List<UserBackend> data = response.body();
                            // A page smaller than 50, or a null body, is taken as the last one.
                            hasMore = data != null && data.size() >= 50;
                            storeFollowers(FriendsListActivity.this, data, false);

                            // The mutual request uses mutualOffset unchanged, so on the first load
                            // it asks for the first mutual page.
                            if (mutualHasMore)
                            {
                                apiService.getMutualFollowers(userId, mutualOffset, 50).enqueue(new FriendsListResponseCallback(FriendsListActivity.this));
                            }
                        }
                        else
                        {
                            stateFlipper.setDisplayedChild(2);
                            showError(FriendsListActivity.this, response.errorBody());
                        }
                    }
                });
            }
            else
            {
                apiService.getFollowing(userId, offset, 50).enqueue(new retrofit2.Callback<List<UserBackend>>()
                {
                    @Override
                    public final void onFailure(final retrofit2.Call<List<UserBackend>> call,
                                        final Throwable throwable)
                    {
                        stateFlipper.setDisplayedChild(2);
                    }

                    @Override
                    public final void onResponse(final retrofit2.Call<List<UserBackend>> call,
                                        final Response<List<UserBackend>> response)
                    {
                        if (response.isSuccessful())
                        {
                            final List<UserBackend> data = response.body();
                            final Long userId = FriendsListActivity.this.userId;
                            final FollowersType followersType = FollowersType.followings;

                            // Hidden before storing so the footer no longer marks a request as
                            // pending.
                            pendingFooter.setVisibility(View.GONE);
                            if (data != null && data.isEmpty() == false)
                            {
                                for (final UserBackend userBackend : data)
                                {
                                    // UserUtils builds the row for this owner with type
                                    // followings, in place of the manual mapping done in
                                    // storeFollowers.
                                    final OtherFollowers followers = UserUtils.userToFollowers(userBackend, userId, followersType);
                                    DatabaseHelper.getOtherFollowersDao2().insertOrReplace(followers);
                                }
                            }
                            // A full page of 50 means more may follow, while 49 or a null body
                            // ends the main paging.
                            hasMore = data != null && data.size() >= 50;
                            final org.greenrobot.greendao.query.QueryBuilder followingQuery = DatabaseHelper.getOtherFollowersDao2().queryBuilder();
                            // Unlike the followers queries there is no list-name filter: every
                            // followings row of this owner is read back.
                            followingQuery.where(OtherFollowersDao.Properties.Owner_id.eq(FriendsListActivity.this.userId),
                                               new org.greenrobot.greendao.query.WhereCondition[]{OtherFollowersDao.Properties.Type.eq(FollowersType.followings)});
                            final List<OtherFollowers> followersList = followingQuery.list();

                            followings.clear();
                            for (final OtherFollowers followers : followersList)
                            {
                                followings.add(UserUtils.followersToFbFriend(followers));
                            }
                            buildFollowingItems();
                        }
                        else
                        {
                            stateFlipper.setDisplayedChild(2);
                            showError(FriendsListActivity.this, response.errorBody());
                        }
                    }
                });
            }
        }
        else
        {
            stateFlipper.setDisplayedChild(3);
        }
    }

    /**
     * Retry shows child 0 again and repeats the request at the current offset.
     */
    @Override
    public void onClick(final View v)
    {
        final int id = v.getId();
        if (id == R.id.btnRetry)
        {
            stateFlipper.setDisplayedChild(0);
            fetchPage();
        }
    }

    /**
     * Reads the launch extras, picking the total count key by mode with 0 as default, then empties
     * the cache table.
     */
    public final void init()
    {
        userId = getIntent().getLongExtra("userId", 0L);
        userName = getIntent().getStringExtra("user_name");
        taskName = getIntent().getStringExtra("task_name");
        try
        {
            if ("get_followers_people".equalsIgnoreCase(taskName))
            {
                totalCount = getIntent().getIntExtra("followers", 0);
            }
            else
            {
                totalCount = getIntent().getIntExtra("followings", 0);
            }
        }
        catch (final NumberFormatException e)
        {
            Log.e(TAG, "Exception: ", e);
        }

        // Deletes every OtherFollowers row, not just this owner's. The builders read the whole
        // stored table, so leftovers would otherwise show; this runs before fetchPage stores
        // anything.
        DatabaseHelper.getOtherFollowersDao2().deleteAll();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users_followers);
        init();
        stateFlipper = ((ViewFlipper) findViewById(R.id.viewflipper));
        final Button btnRetry = (Button) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        stateFlipper = ((ViewFlipper) findViewById(R.id.viewflipper));
        listView = ((ListView) findViewById(R.id.listView));
        descriptionText = (TextView) findViewById(R.id.txtDiscription);
        emptyMessageText = (TextView) findViewById(R.id.txtname);
        // The adapter gets the shared items list, which the builders refill.
        adapter = new PeopleIFollowAdapter(this, items);
        final LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the ListView for its layout params but not attached; addFooterView
        // attaches it.
        pendingFooter = mInflater.inflate(R.layout.pending_layout, listView, false);
        pendingFooter.setVisibility(View.GONE);
        // The footer is added before setAdapter, which older platform versions require for footer
        // views.
        listView.addFooterView(pendingFooter);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Data is fetched before the name is known. A later user info reply rebuilds the items for
        // the active mode.
        fetchPage();

        if (userName == null)
        {
            // Requests the info of userId when no name was passed in.
            apiService.getUserInfo(userId, true, true).enqueue(new retrofit2.Callback<UserBackend>()
            {
                @Override
                public final void onFailure(final retrofit2.Call<UserBackend> call,
                                    final Throwable throwable)
                {
                    // Do nothing
                }

                @Override
                public final void onResponse(final retrofit2.Call<UserBackend> call,
                                    final Response<UserBackend> response)
                {
                    if (response.isSuccessful())
                    {
                        final UserBackend data = response.body();
                        // totalCount is filled with the count matching the mode.
                        if ("get_followers_people".equalsIgnoreCase(taskName))
                        {
                            // A reply without statistics sets the total to 0.
                            totalCount = data.statistics != null ? data.statistics.getFollowers_count() : 0;
                        }
                        else
                        {
                            totalCount = data.statistics != null ? data.statistics.getFollowings_count() : 0;
                        }
                        getSupportActionBar().setSubtitle(data.getAlias());

                        // Rebuilt for the active mode; only the following header reads totalCount.
                        if ("get_followers_people".equalsIgnoreCase(taskName))
                        {
                            buildFollowersItems();
                        }
                        else
                        {
                            buildFollowingItems();
                        }
                    }
                    else
                    {
                        showError(FriendsListActivity.this, response.errorBody());
                    }
                }
            });
        }
        else
        {
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setSubtitle(userName);
        }
        // The title follows the mode, the subtitle the user's name or alias.
        if ("get_followers_people".equalsIgnoreCase(taskName))
        {
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(R.string.followers);
        }
        else
        {
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(R.string.following);
        }

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        ViewUtils.setActionBarTypeface(this);
    }
}
