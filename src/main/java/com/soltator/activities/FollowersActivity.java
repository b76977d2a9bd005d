/*
 * Shows the current user's followers and pending follow requests. Both lists are fetched from the
 * API in pages of 50 and cached in the UsersFbFriends table with screen 2. populateList reads them
 * back from that table to build the list. onCreate calls loadFollowers, and each successful
 * followers response chains into loadFollowerRequests while hasMoreRequests holds. Scrolling to
 * the end pages followers first and requests after that. The ViewFlipper shows child 1 for the
 * list, 2 when empty and 3 on error, and the retry button shows child 0 while it reloads. Back and
 * Up both clear the new-friend flag on every cached row before the screen closes.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserRelationshipDao;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.UsersFbFriendsDao;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.ViewUtils;

import app.contracts.FriendClickListener;
import app.core.DatabaseHelper;
import events.FollowersChangedEvent;
import app.listeners.FriendsSyncActivity;
import app.navigation.ActivityNavigator;
import app.social.friends.FollowerRowBinder;
import app.ui.FollowersAdapter;
import app.ui.listitems.CountSeparatorItem;
import app.ui.listitems.ListItem;
import app.util.CompatUtils;
import app.util2.UserUtils;
import app.errors.ErrorParser;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

public class FollowersActivity extends BaseFragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener, FriendClickListener
{

  public final String logTag = "FollowersActivity";
  public ArrayList<ListItem> items;
  public FollowersAdapter adapter;
  public View pendingView;
  /**
   * Raised by 50 for each page requested by scrolling. At 0, the first page clears the cache
   * before the new rows are written.
   */
  public int followersOffset = 0;
  public int requestsOffset = 0;
  public ListView listView;
  public ArrayList<UsersFbFriends> followRequests = new ArrayList<>();
  public ArrayList<UsersFbFriends> followers = new ArrayList<>();
  /**
   * Taken from the "followers" extra. If the extra is missing it stays 0, and populateList then
   * uses the loaded list size.
   */
  public int followersCount = 0;
  /**
   * Stays false until the first followers response sets it from the page size.
   */
  public boolean hasMoreFollowers = false;
  /**
   * Starts true so that the first followers response goes on to load the first page of requests.
   */
  public boolean hasMoreRequests = true;
  public ViewFlipper viewFlipper;
  public TextView errorMessageView;
  public String userName;
  public TextView tryAgainView;
  public long userId;
  /**
   * The row tapped last. onActivityResult refreshes it from UserRelationship after the profile
   * screen returns.
   */
  public UsersFbFriends selectedFriend;

  {
    // Created before onCreate. The adapter wraps this same list, so clearing and refilling it
    // changes what the adapter shows.
    items = new ArrayList<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    analytics.trackScreen("Android - Profile - Followers");

    setContentView(R.layout.followers);

    Bundle extras = getIntent().getExtras();

    // Without the extra, followersCount stays 0 and the header falls back to the number of loaded
    // followers.
    if (extras != null && extras.containsKey("followers"))
    {
      followersCount = extras.getInt("followers");
    }

    ((Button) findViewById(R.id.btnRetry)).setOnClickListener(this);
    viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
    listView = (ListView) findViewById(R.id.listView);
    // Every cache query and insert below filters on or stamps this id.
    userId = CoreApplication.getUserId();
    userName = getIntent().getStringExtra("user_name");

    ((TextView) findViewById(R.id.txtAddFriends)).setOnClickListener(this);
    getSupportActionBar().setSubtitle(userName);


    adapter = new FollowersAdapter(this, items);

    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    // The footer spinner starts hidden. onScrollStateChanged uses its visibility to tell whether a
    // page load is in flight, and populateList hides it again.
    pendingView = inflater.inflate(R.layout.pending_layout, null, false);
    pendingView.setVisibility(View.GONE);
    // Added before setAdapter, which older ListView versions require for footers.
    listView.addFooterView(pendingView);
    listView.setAdapter(adapter);
    listView.setOnScrollListener(this);

    errorMessageView = (TextView) findViewById(R.id.txtErrorMessage);
    tryAgainView = (TextView) findViewById(R.id.txtTryAgain);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    ViewUtils.setActionBarTypeface(this);

    loadFollowers();
  }


  /**
   * cause is null when the call itself failed. A parsed server error is shown as a toast and the
   * screen closes. Anything else switches to error child 3, with text chosen by connectivity.
   */
  public void handleError(ResponseBody cause)
  {
    ErrorResponse errorResponse = ErrorParser.parseError(cause);

    if (errorResponse != null && errorResponse.getError() != null)
    {
      Toast.makeText(getApplicationContext(), errorResponse.getError().getMessage(), Toast.LENGTH_SHORT).show();
      supportFinishAfterTransition();
      return;
    }
    else
    {
      viewFlipper.setDisplayedChild(3);
      // When connected, the generic network-problem text is shown; when offline, the no-connection
      // text.
      if (CompatUtils.isNetworkConnected())
      {
        errorMessageView.setText(getString(R.string.networkconnectivity_title));
        tryAgainView.setText(getString(R.string.networkconnectivity_desc));
      }
      else
      {
        errorMessageView.setText(getString(R.string.no_internet_connection));
        tryAgainView.setText(getString(R.string.try_again_when_you_are_online));
      }
    }
  }

  /**
   * With loadFromDb true, both lists are read back from the cache. With false, the in-memory lists
   * are used as they stand, as onActivityResult does after patching them. Either way, items is
   * rebuilt as a requests header and its rows, then a followers header and its rows, and each
   * section is left out when its list is empty.
   */
  public void populateList(boolean loadFromDb)
  {
    pendingView.setVisibility(View.GONE);

    if (loadFromDb)
    {
      org.greenrobot.greendao.query.QueryBuilder followRequestQueryBuilder = DatabaseHelper.getUsersFbFriendsDao2().queryBuilder();
      // Requests are the screen-2 rows for this user with Follower_request_status true. The
      // followers query below uses false.
      followRequestQueryBuilder.where(
          UsersFbFriendsDao.Properties.User_id.eq(userId),
          new org.greenrobot.greendao.query.WhereCondition[]{
              UsersFbFriendsDao.Properties.Follower_request_status.eq(true),
              UsersFbFriendsDao.Properties.Screen.eq(2)
          }
      );
      List<UsersFbFriends> fRequests = followRequestQueryBuilder.list();
      followRequests.clear();
      if (fRequests != null && fRequests.size() > 0)
      {
        followRequests.addAll(fRequests);
      }

      org.greenrobot.greendao.query.QueryBuilder followerQueryBuilder = DatabaseHelper.getUsersFbFriendsDao2().queryBuilder();
      followerQueryBuilder.where(
          UsersFbFriendsDao.Properties.User_id.eq(userId),
          new org.greenrobot.greendao.query.WhereCondition[]{
              UsersFbFriendsDao.Properties.Follower_request_status.eq(false),
              UsersFbFriendsDao.Properties.Screen.eq(2)
          }
      );
      List<UsersFbFriends> followerFriends = followerQueryBuilder.list();
      followers.clear();
      if (followerFriends != null && followerFriends.size() > 0)
      {
        followers.addAll(followerFriends);
      }

    }

    // Create list items
    items.clear();
    //Add follow requests section
    if ((followRequests != null && !followRequests.isEmpty()))
    {
      // The header shows the request count formatted into xx_peoples. For example, 3 cached
      // requests give that string with 3.
      items.add(new CountSeparatorItem(this, getString(R.string.follow_requests_peoples), String.format(getString(R.string.xx_peoples), followRequests.size())));
      for (int i = 0; i < followRequests.size(); i++)
      {
        UsersFbFriends fRequest = followRequests.get(i);
        items.add(new FollowerRowBinder(this, preferences, fRequest, this));
      }
    }

    //Add followers section
    if (followers != null && !followers.isEmpty())
    {
      // A count that came in the intent is kept. Otherwise the first non-empty list size is
      // stored, for example 50 after one page, and later calls keep it.
      if (followersCount == 0)
      {
        followersCount = followers.size();
      }
      items.add(new CountSeparatorItem(this, getResources().getString(R.string.followers), String.format(getString(R.string.xx_peoples), followersCount)));
      for (int i = 0; i < followers.size(); i++)
      {
        UsersFbFriends follower = followers.get(i);
        items.add(new FollowerRowBinder(this, preferences, follower, this));
      }
    }

    // Create parcelable to save state.
    Parcelable state = listView.onSaveInstanceState();
    listView.setAdapter(adapter);
    listView.onRestoreInstanceState(state);

    viewFlipper.setDisplayedChild(1);
  }

  public void loadFollowers()
  {
    // Requests 50 followers starting at followersOffset.
    apiService.getFollowers(CoreApplication.getUserId(), followersOffset, 50).enqueue(new retrofit2.Callback<List<UserBackend>>()
    {
      @Override
      public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable throwable)
      {
        handleError(null);
      }

      @Override
      public void onResponse(retrofit2.Call<List<UserBackend>> call, Response<List<UserBackend>> response)
      {
        if (response.isSuccessful())
        {
          List<UserBackend> users = response.body();

          // Only the first page clears the old cache. It deletes this user's screen-2 rows unless
          // New_friend is true, so rows flagged as new survive until markFollowersSeen runs.
          if (followersOffset == 0)
          {
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUsersFbFriendsDao2().queryBuilder();
            queryBuilder.where(
                UsersFbFriendsDao.Properties.User_id.eq(userId),
                new org.greenrobot.greendao.query.WhereCondition[]{
                    UsersFbFriendsDao.Properties.Screen.eq(2),
                    UsersFbFriendsDao.Properties.New_friend.notEq(true)
                }
            );
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
          }

          if (users != null && !users.isEmpty())
          {
            for (UserBackend friend : users)
            {
              // Each row is tagged screen 2 so that the populateList queries find it, and is
              // marked not new.
              UsersFbFriends f = UserUtils.userToFbFriend(friend, userId, false);
              f.setNew_friend(false);
              f.setScreen(2);
              DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(f);
            }
          }

          // Followers are shown right away, before the requests call returns.
          populateList(true);

          // A full page means there may be more. For example, 50 rows give true and 37 give false.
          // A null body gives false.
          hasMoreFollowers = users != null && users.size() >= 50;

          // The empty view is shown here only when no requests load follows, because otherwise the
          // requests callback makes that decision.
          if (hasMoreRequests)
          {
            loadFollowerRequests();
          }
          else if (followers.isEmpty() && followRequests.isEmpty())
          {
            viewFlipper.setDisplayedChild(2);
          }
        }
        else
        {
          handleError(response.errorBody());
        }

      }
    });
  }

  public void loadFollowerRequests()
  {
    // When offline, no call is made and error child 3 is shown with whatever text the error views
    // already hold.
    if (CompatUtils.isNetworkConnected())
    {
      apiService.getFollowerRequests(CoreApplication.getUserId(), requestsOffset, 50).enqueue(new retrofit2.Callback<List<UserBackend>>()
      {
        @Override
        public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable throwable)
        {
          handleError(null);
        }

        @Override
        public void onResponse(retrofit2.Call<List<UserBackend>> call, Response<List<UserBackend>> response)
        {
          List<UserBackend> users;
          if (response.isSuccessful())
          {
            users = response.body();
            if (users != null && !users.isEmpty())
            {
              for (UserBackend friend : users)
              {
                // Request rows are tagged screen 2 like followers, but New_friend is not reset
                // here.
                UsersFbFriends f = UserUtils.userToFbFriend(friend, userId, true);
                f.setScreen(2);
                DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(f);
              }
            }

            populateList(true);

            // Same paging rule as for followers: a page of 50 or more may be followed by another.
            hasMoreRequests = users != null && users.size() >= 50;

            if (followers.isEmpty() && followRequests.isEmpty())
            {
              viewFlipper.setDisplayedChild(2);
            }
          }
          else
          {
            handleError(response.errorBody());
          }
        }


      });
    }
    else
    {
      viewFlipper.setDisplayedChild(3);
      return;
    }
  }

  /**
   * Every screen-2 row for this user is loaded, has New_friend set to false and is saved one by
   * one. Only then does the screen close, so both back and Up finish through here.
   */
  public void markFollowersSeen()
  {
    //After followers screen is seen marked all new followers i.e. isNewFriend = true => false
    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUsersFbFriendsDao2().queryBuilder();
    queryBuilder.where(
        UsersFbFriendsDao.Properties.User_id.eq(userId),
        new org.greenrobot.greendao.query.WhereCondition[]{
            UsersFbFriendsDao.Properties.Screen.eq(2)
        }
    );

    List<UsersFbFriends> frnds = queryBuilder.list();
    for (UsersFbFriends friend : frnds)
    {
      friend.setNew_friend(false);
      DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(friend);
    }
    supportFinishAfterTransition();
  }

  @Override
  public void onUnfollowFriend(Long friend_id)
  {
  }

  @Override
  public void onFollowFriend(Long friend_id)
  {
  }

  @Override
  public void onUserUpdated(UserBackend friend)
  {

  }

  @Override
  public void onFriendChanged()
  {
    // A change reported for a friend rebuilds the list from the cache.
    populateList(true);
  }


  @Override
  public void onBackPressed()
  {
    // super is not called; markFollowersSeen finishes the activity itself.
    markFollowersSeen();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      markFollowersSeen();
      return true;

    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onFacebookLoginResult(JSONObject friend, boolean success)
  {

  }


  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Fires once scrolling stops with the last index visible. For example, with 20 rows plus the
    // footer the count is 21, so a last visible position of 20 triggers it. Followers are paged
    // until exhausted, then requests. The visible footer blocks a second request while one is
    // running.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    {
      if (view.getLastVisiblePosition() >= view.getCount() - 1 - 0)
      {
        if (hasMoreFollowers)
        {
          if (pendingView.getVisibility() != View.VISIBLE)
          {
            pendingView.setVisibility(View.VISIBLE);
            // The offset is raised before the call, so the second page is requested at offset 50.
            followersOffset += 50;
            loadFollowers();
          }
        }
        else
        {
          if (hasMoreRequests)
          {
            if (pendingView.getVisibility() != View.VISIBLE)
            {
              pendingView.setVisibility(View.VISIBLE);
              requestsOffset += 50;
              loadFollowerRequests();
            }
          }
        }
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {

  }

  @Override
  public void onItemRemoved(int pos)
  {

  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FollowersChangedEvent event)
  {
    // Reloads from the first page of both endpoints, so the cache is cleared and rebuilt.
    followersOffset = 0;
    requestsOffset = 0;
    // Reset so that the followers response chains into a fresh first page of requests.
    hasMoreRequests = true;
    loadFollowers();
  }

  @Override
  public void onFriendClick(UsersFbFriends friend)
  {

    selectedFriend = friend;
    // The tapped row is shared through a static field with the profile screen. The profile opens
    // only for a non-null, non-zero id, with request code 1, which onActivityResult checks.
    FriendsSyncActivity.currentFriend = friend;
    if (friend.getFriend_soltatorId() != null && friend.getFriend_soltatorId() != 0)
    {
      ActivityNavigator.openUserProfileWithResult(this, friend.getFriend_soltatorId(), 1, false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only for request code 1 and only when the profile screen left an updated friend behind.
    if (requestCode == 1 && FriendsSyncActivity.getUpdatedFriend() != null)
    {
      // Find the position which needs to be updated
      if (followers != null && !followers.isEmpty())
      {
        int position = -1;
        // The loop keeps the index of the last row with the same id. That row is then replaced in
        // place, so the list order stays the same.
        for (UsersFbFriends fr : followers)
        {
          if (fr != null && fr.getFriend_soltatorId() != null && FriendsSyncActivity.getUpdatedFriend().getFriend_soltatorId() != null &&
              fr.getFriend_soltatorId().equals(FriendsSyncActivity.getUpdatedFriend().getFriend_soltatorId()))
          {
            position = followers.indexOf(fr);
          }
        }
        if (position != -1)
        {
          followers.remove(position);
          followers.add(position, FriendsSyncActivity.getUpdatedFriend());
        }
      }
      if (followRequests != null && !followRequests.isEmpty())
      {
        int position = -1;
        // The same in-place replacement, applied to the pending requests.
        for (UsersFbFriends fr : followRequests)
        {
          // Same null checks on the ids as the followers loop.
          if (fr != null && fr.getFriend_soltatorId() != null &&
              fr.getFriend_soltatorId().equals(FriendsSyncActivity.getUpdatedFriend().getFriend_soltatorId()))
          {
            position = followRequests.indexOf(fr);
          }
        }
        if (position != -1)
        {
          followRequests.remove(position);
          followRequests.add(position, FriendsSyncActivity.getUpdatedFriend());
        }
      }

      // The follow state is re-read from the UserRelationship row with the friend's id.
      // is_following copies is_followed_by_me, and a pending follow request maps to pending,
      // otherwise none.
      if (selectedFriend != null && selectedFriend.getFriend_soltatorId() != null && selectedFriend.getFriend_soltatorId() != 0)
      {
        // update the selected friend with is_following
        org.greenrobot.greendao.query.QueryBuilder queryBuilder2 = DatabaseHelper.getDaoSession().getUserRelationshipDao().queryBuilder();
        queryBuilder2.where(UserRelationshipDao.Properties.Id.eq(selectedFriend.getFriend_soltatorId()), new org.greenrobot.greendao.query.WhereCondition[0]);
        List<UserRelationship> users = queryBuilder2.build().list();
        if (users != null && !users.isEmpty())
        {
          UserRelationship u = users.get(0);
          selectedFriend.setIs_following(u.getIs_followed_by_me());
          if (u.getFollow_requested())
          {
            selectedFriend.setRequest_status(RequestStatusType.pending);
          }
          else
          {
            selectedFriend.setRequest_status(RequestStatusType.none);
          }
          try
          {
            // Any exception from saving or reloading the entity is swallowed, so the list rebuild
            // below still runs.
            selectedFriend.update();
            selectedFriend.refresh();
          }
          catch (Exception e)
          {

          }


        }
      }
      // Rebuilds from the patched in-memory lists rather than the cache.
      populateList(false);
    }
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.btnRetry:
        // Retry shows child 0 and reloads from the current followersOffset.
        viewFlipper.setDisplayedChild(0);
        loadFollowers();
        break;
      case R.id.txtAddFriends:
        if (CompatUtils.isNetworkConnected())
        {
          // When the "profile_modified" preference is missing it counts as true. True opens the
          // find-friends screen and false opens registration.
          if (preferences.getBoolean("profile_modified", true))
          {
            startActivity(new Intent(this, FindFriendsActivity.class));
          }
          else
          {
            startActivity(new Intent(this, RegisterActivity.class));
          }
        }
        else
        {
          // When offline, only a message is shown and no screen opens.
          showMessage(getString(R.string.no_internet_connection));
        }
        break;
    }
  }

}
