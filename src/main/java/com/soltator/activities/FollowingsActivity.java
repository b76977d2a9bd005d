/*
 * Shows the signed-in user's followed people in a sectioned list, backed by a local table of
 * friend rows. Pages of 50 followed users are fetched from the backend, written into that table
 * and then read back by reloadFriendLists, which splits them into new friends, followed people and
 * people not followed, each under a count header. A view flipper switches between a waiting state,
 * the list, an empty view and an error view. Scrolling to the bottom requests the next page, a
 * broadcast re-fetches, and leaving the screen clears the new-friend flag on every stored row.
 */
package com.soltator.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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

import app.ui.PeopleIFollowAdapter;
import contracts.JsonCallback;
import app.core.DatabaseHelper;
import app.errors.ErrorParser;
import app.social.friends.FollowingBadgeRowBinder;
import app.ui.listitems.CountSeparatorItem;
import app.ui.listitems.ListItem;
import app.util2.UserUtils;
import app.util.CompatUtils;
import app.tallelia.UserViewHolder;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingsActivity extends BaseFragmentActivity
    implements AbsListView.OnScrollListener, View.OnClickListener, JsonCallback, UserViewHolder.RefreshListener, app.contracts.FollowingListener {

  public final String logTag = FollowingsActivity.class.getSimpleName();
  public ViewFlipper viewFlipper;
  public ListView listView;
  public PeopleIFollowAdapter adapter;
  public long userId;
  public String userName;
  public View pendingFooter;
  public TextView errorMessageView;
  public TextView tryAgainView;
  public RefreshFollowingsListBroadcastReceiver refreshReceiver;
  /**
   * Backend paging position: 0 for the first page, then 50, 100 and so on as more pages are
   * requested by scrolling.
   */
  public int offset = 0;
  /**
   * Total shown in the followed-section header; it can exceed the loaded rows, since it comes from
   * the launching intent or from the server statistics rather than from the list.
   */
  public int followingsCount = 0;
  /**
   * True when the last page came back full (50 rows), so another page may exist.
   */
  public boolean hasMore = false;
  public ArrayList<ListItem> items = new ArrayList<ListItem>();
  /**
   * Kept so the header's count can be rewritten in place after the user info is fetched again,
   * without rebuilding the list.
   */
  public CountSeparatorItem header;
  /**
   * The row whose follow state is re-read from the stored relationship when request code 2
   * returns.
   */
  public UsersFbFriends selectedFriend;
  public ArrayList<UsersFbFriends>
      newFriends =
      new ArrayList<>();
  public ArrayList<UsersFbFriends>
      followingFriends =
      new ArrayList<>();
  public ArrayList<UsersFbFriends>
      notFollowingFriends =
      new ArrayList<>();
  /**
   * Set by the refresh broadcast and cleared the next time the followed section is built.
   */
  public boolean refreshRequested = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    analytics.trackScreen("Android - Profile - Following");

    setContentView(R.layout.people_i_follow);

    ((Button) this.findViewById(R.id.btnRetry)).setOnClickListener(this);
    // Every local query in this class filters on this id, so the rows of other users in the same
    // table are never touched.
    userId = CoreApplication.getUserId();

    // A bad or missing extra leaves the count at 0 until the user info fetch in onActivityResult
    // replaces it.
    try {
      followingsCount = getIntent().getIntExtra("followings", 0);
    } catch (Exception e) {
      // keep the default count
    }

    userName = getIntent().getStringExtra("user_name");

    viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
    listView = (ListView) findViewById(R.id.listView);
    ((TextView) this.findViewById(R.id.txtAddFriends)).setOnClickListener(this);
    adapter = new PeopleIFollowAdapter(this, items);
    // The footer is part of the list's item count and acts as the busy flag for paging:
    // onScrollStateChanged only loads when it is hidden, and reloadFriendLists hides it again.
    pendingFooter =
        ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pending_layout, listView, false);
    pendingFooter.setVisibility(View.GONE);
    listView.addFooterView(pendingFooter);
    listView.setAdapter(adapter);
    listView.setOnScrollListener(this);

    errorMessageView = (TextView) this.findViewById(R.id.txtErrorMessage);
    tryAgainView = (TextView) this.findViewById(R.id.txtTryAgain);
    refreshReceiver = new RefreshFollowingsListBroadcastReceiver();
    IntentFilter filter = new IntentFilter("refreshFollowingsList");
    // Registered here and unregistered in onDestroy, so broadcasts can trigger re-fetches for the
    // activity's whole lifetime.
    registerReceiver(refreshReceiver, filter);
    fetchFollowings();
    getSupportActionBar().setSubtitle(userName);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    ViewUtils.setActionBarTypeface(this);
  }

  /**
   * Requests one page at the current offset. On success the rows are stored and the lists are
   * rebuilt from the table; on failure the error view or a toast is shown.
   */
  public void fetchFollowings() {
    apiService.getFollowing(CoreApplication.getUserId(), offset, 50).enqueue(new Callback<List<UserBackend>>() {
      @Override
      public void onResponse(Call<List<UserBackend>> apiCall, Response<List<UserBackend>> response) {
        if (response.isSuccessful()) {
          List<UserBackend> userBackends = response.body();
          // Only the first page clears old followed rows, so people no longer followed disappear.
          // Rows flagged as new friends survive this delete and keep their own section.
          if (offset == 0) { // First page
            // Drop the cached followings that are not new friends
            QueryBuilder deleteQuery = DatabaseHelper.getUsersFbFriendsDao().queryBuilder();
            deleteQuery.where(UsersFbFriendsDao.Properties.User_id.eq(userId),
                UsersFbFriendsDao.Properties.Screen.eq(1), UsersFbFriendsDao.Properties.New_friend.notEq(true));
            deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
          }
          int count = 0;
          if (userBackends != null && userBackends.size() > 0) {
            // All inserts of a page run in one transaction; it is marked successful only after the
            // last insert, so a throwing insert leaves it unmarked.
            DatabaseHelper.beginTransaction();
            try {
              for (UserBackend apiFriend : userBackends) {
                // Each backend user becomes a row with the screen value used by every query here,
                // flagged as a member and as not new.
                UsersFbFriends friend = UserUtils.userToFbFriend(apiFriend, userId, null);
                friend.setScreen(1);
                friend.setIs_soltator_member(true);
                friend.setNew_friend(false);
                DatabaseHelper.getUsersFbFriendsDao().insertOrReplace(friend);
              }
              count = userBackends.size();
              DatabaseHelper.setTransactionSuccessful();
            } finally {
              DatabaseHelper.endTransaction();
            }
          }
          reloadFriendLists();
          // A full page keeps paging open: 50 rows gives true, while 37 gives false and stops
          // further loads. An empty or null body gives 0 and also stops.
          hasMore = count >= 50;
        } else {
          showFollowingsError(FollowingsActivity.this, response.errorBody());
        }
      }

      @Override
      public void onFailure(Call<List<UserBackend>> apiCall, Throwable throwable) {
        Log.e(logTag, String.valueOf(throwable.getMessage()));
        showFollowingsError(FollowingsActivity.this, null);
      }
    });
  }

  /**
   * When parsing yields no error object, the error view is shown with a text chosen by
   * connectivity. When the server sends an error message, it is toasted and the screen closes
   * instead.
   */
  public static void showFollowingsError(FollowingsActivity followingsActivity, ResponseBody error) {
    ErrorResponse errorResponse = ErrorParser.parseError(error);
    if (errorResponse == null || errorResponse.getError() == null) {
      followingsActivity.viewFlipper.setDisplayedChild(3);
      if (CompatUtils.isNetworkConnected()) {
        followingsActivity.errorMessageView.setText(followingsActivity.getString(R.string.networkconnectivity_title));
        followingsActivity.tryAgainView.setText(followingsActivity.getString(R.string.networkconnectivity_desc));
      } else {
        followingsActivity.errorMessageView.setText(followingsActivity.getString(R.string.no_internet_connection));
        followingsActivity.tryAgainView.setText(followingsActivity.getString(R.string.try_again_when_you_are_online));
      }
    } else {
      Toast.makeText(followingsActivity.getApplicationContext(), errorResponse.getError().getMessage(), Toast.LENGTH_SHORT).show();
      followingsActivity.supportFinishAfterTransition();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    final int lastItem = view.getLastVisiblePosition();

    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // getCount includes the footer, so with 60 rows the count is 61 and the last visible
      // position must reach 60. The footer check stops a second request while one is pending.
      if (lastItem >= view.getCount() - 1 - 0 && hasMore && pendingFooter.getVisibility() != View.VISIBLE) {
        pendingFooter.setVisibility(View.VISIBLE);
        // The offset is advanced before the request, so the callback sees offset > 0 and skips the
        // first-page delete.
        offset += 50;
        fetchFollowings();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 returns after a friend's row was opened; that friend's follow state is copied
    // from the stored relationship before the lists are rebuilt. A null or zero soltator id skips
    // the lookup.
    if (requestCode == 2) {
      if (selectedFriend != null && selectedFriend.getFriend_soltatorId() != null && selectedFriend.getFriend_soltatorId() != 0L) {
        QueryBuilder qb = DatabaseHelper.getDaoSession().getUserRelationshipDao().queryBuilder();
        qb.where(UserRelationshipDao.Properties.Id.eq(selectedFriend.getFriend_soltatorId()));
        List<UserRelationship> userRelationships = qb.build().list();
        if (userRelationships != null && !userRelationships.isEmpty()) {
          selectedFriend.setIs_following((userRelationships.get(0).getIs_followed_by_me()));
          try {
            selectedFriend.update();
            selectedFriend.refresh();
          } catch (Exception e) {
            Log.e(logTag, "Exception", e);
          }
        }
      }
      reloadFriendLists();
      adapter.notifyDataSetChanged();
    }

    // Runs after every result, not only request code 2, so the header's total follows changes made
    // on screens opened from here.
    apiService.getUserInfo(userId, true, true).enqueue(new Callback<UserBackend>() {
      @Override
      public void onResponse(Call<UserBackend> apiCall, Response<UserBackend> response) {
        if (response.isSuccessful()) {
          UserBackend user = response.body();
          CountSeparatorItem header;
          // A missing statistics object counts as 0 followings.
          int followingCount = (int) (user.statistics != null ? user.statistics.getFollowings_count() : 0);
          FollowingsActivity.this.followingsCount = followingCount;
          header = FollowingsActivity.this.header;
          // The header exists only after a list with followed rows has been built; otherwise only
          // the stored count changes and the next rebuild uses it.
          if (header != null) {
            header.title = getString(R.string.people_i_follow).toUpperCase(
                Locale.ENGLISH);
            header.count = followingsCount + " " + getString(R.string.peoples).toUpperCase(Locale.ENGLISH);
            adapter.notifyDataSetChanged();
          }
        }
      }

      @Override
      public void onFailure(Call<UserBackend> apiCall, Throwable throwable) {

      }
    });
  }

  @Override
  public void onRefresh() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnRetry:
        // The retry fetch uses the current offset, which is not reset here, so a failed later page
        // is retried at that same offset.
        viewFlipper.setDisplayedChild(0);
        fetchFollowings();
        return;
      case R.id.txtAddFriends:
        if (CompatUtils.isNetworkConnected()) {
          // A missing preference counts as true, which opens friend search; only an explicit false
          // goes to registration instead.
          boolean profileModified = preferences.getBoolean("profile_modified", true);
          if (profileModified) {
            // Request code 0 only triggers the header refresh in onActivityResult, not the request
            // code 2 branch that re-reads a friend.
            startActivityForResult(new Intent(this, FindFriendsActivity.class), 0);
          } else {
            startActivity(new Intent(this, RegisterActivity.class));
          }
        } else {
          showMessage(getString(R.string.no_internet_connection));
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

  /**
   * Back does not call super; dismissNewFriends clears the flags and then finishes, which sets the
   * result.
   */
  @Override
  public void onBackPressed() {
    dismissNewFriends();
  }

  public void dismissNewFriends() {
    QueryBuilder
        qb =
        DatabaseHelper.getUsersFbFriendsDao().queryBuilder();
    // Every stored row of this user and screen is rewritten with the new-friend flag off, so the
    // new-friends section is empty on the next visit.
    qb.where(UsersFbFriendsDao.Properties.User_id.eq(userId), UsersFbFriendsDao.Properties.Screen.eq(1));
    List<UsersFbFriends> updatedUsers = qb.list();
    for (UsersFbFriends f : updatedUsers) {
      f.setNew_friend(false);
      DatabaseHelper.getUsersFbFriendsDao().insertOrReplace(f);
    }
    finish();
  }

  @Override
  public void finish() {
    Intent i = new Intent();
    // The caller receives the number of followed rows loaded so far, not the server total.
    i.putExtra("FOLLOW", followingFriends.size());
    setResult(RESULT_OK, i);
    super.finish();
  }

  @Override
  public void onPause() {
    // Same flag clearing as dismissNewFriends but without finishing, so leaving the screen in any
    // way also consumes the new-friend state.
    QueryBuilder
        qb =
        DatabaseHelper.getUsersFbFriendsDao().queryBuilder();
    qb.where(UsersFbFriendsDao.Properties.User_id.eq(userId), UsersFbFriendsDao.Properties.Screen.eq(1));
    List<UsersFbFriends> updatedUsers = qb.list();
    for (UsersFbFriends f : updatedUsers) {
      f.setNew_friend(false);
      DatabaseHelper.getUsersFbFriendsDao().insertOrReplace(f);
    }
    super.onPause();
  }

  @Override
  public void onJsonLoaded(JSONObject json, boolean success) {
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.followings, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {

      case android.R.id.home:
        dismissNewFriends();
        return true;

      case R.id.action_add_friends: {
        if (CompatUtils.isNetworkConnected()) {
          boolean profileModified = preferences.getBoolean("profile_modified", true);
          if (profileModified) {

            Intent intent = new Intent(this, FindFriendsActivity.class);
            intent.putExtra("from", "FollowingsActivity");
            intent.putExtra("screen", 1);
            // Request code 1 also only triggers the header refresh on return.
            startActivityForResult(intent, 1);
          } else {
            startActivity(new Intent(this, RegisterActivity.class));
          }
        } else {
          showMessage(getString(R.string.no_internet_connection));
        }
        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Unregistering a receiver that is no longer registered throws, so the error is logged
      // rather than crashing teardown.
      unregisterReceiver(refreshReceiver);
    } catch (Exception e) {
      Log.e(logTag, "Error", e);
    }
  }

  /**
   * Rebuilds the three lists from the table and the flat adapter items from them. Non-new rows go
   * to the followed section when approved or following, and to the other section when neither
   * holds.
   */
  public void reloadFriendLists() {
    pendingFooter.setVisibility(View.GONE);
    newFriends.clear();
    QueryBuilder newFriendsQuery = DatabaseHelper.getUsersFbFriendsDao().queryBuilder();
    newFriendsQuery.where(UsersFbFriendsDao.Properties.User_id.eq(userId),
        UsersFbFriendsDao.Properties.New_friend.eq(true), UsersFbFriendsDao.Properties.Screen.eq(1));
    newFriends.addAll(newFriendsQuery.list());
    notFollowingFriends.clear();
    QueryBuilder notFollowingQuery = DatabaseHelper.getUsersFbFriendsDao().queryBuilder();
    notFollowingQuery.where(UsersFbFriendsDao.Properties.User_id.eq(userId), UsersFbFriendsDao.Properties.New_friend.eq(false),
        UsersFbFriendsDao.Properties.Screen.eq(1), UsersFbFriendsDao.Properties.Request_status.notEq(RequestStatusType.approved),
        UsersFbFriendsDao.Properties.Is_following.notEq(true));
    notFollowingFriends.addAll(notFollowingQuery.list());
    followingFriends.clear();
    QueryBuilder qb1 = DatabaseHelper.getUsersFbFriendsDao().queryBuilder();
    qb1.where(UsersFbFriendsDao.Properties.User_id.eq(userId), UsersFbFriendsDao.Properties.New_friend.eq(false),
        UsersFbFriendsDao.Properties.Screen.eq(1));
    // Adds "(request approved OR following)" as a single combined condition
    WhereCondition approvedCondition = UsersFbFriendsDao.Properties.Request_status.eq(RequestStatusType.approved);
    WhereCondition followingCondition = UsersFbFriendsDao.Properties.Is_following.eq(true);
    qb1.whereOr(approvedCondition, followingCondition);
    followingFriends.addAll(qb1.list());
    // Items are rebuilt from scratch in a fixed order: new friends, followed people, then people
    // not followed. Each non-empty section gets a separator followed by its rows.
    items.clear();
    boolean allEmpty = true;
    if (!newFriends.isEmpty()) {
      allEmpty = false;
      // This header and the not-followed header count the rows in their list, e.g. 3 new friends
      // gives 3 and the plural label.
      items.add(new CountSeparatorItem(this, getString(R.string.friends_who_just_joined_soltator).toUpperCase(Locale.ENGLISH),
          newFriends.size() + " " + getString(R.string.peoples).toUpperCase(Locale.ENGLISH)));
      for (int i = 0; i < newFriends.size(); i++) {
        final UsersFbFriends friend = newFriends.get(i);
        // The flag is true only for the new-friends section.
        FollowingBadgeRowBinder fItem = new FollowingBadgeRowBinder(this, friend, true, this, this);
        items.add(fItem);
      }
    }
    if (!followingFriends.isEmpty()) {
      allEmpty = false;
      if (refreshRequested) {
        refreshRequested = false;
      }

      // Unlike the other sections, this header uses the server total, e.g. 120 followings with 50
      // rows loaded still shows 120.
      header =
          new CountSeparatorItem(this, getString(R.string.people_i_follow).toUpperCase(Locale.ENGLISH),
              followingsCount + " " + getString(R.string.peoples).toUpperCase(Locale.ENGLISH));
      items.add(header);
      for (int i = 0; i < followingFriends.size(); i++) {
        final UsersFbFriends friend = followingFriends.get(i);
        FollowingBadgeRowBinder fItem = new FollowingBadgeRowBinder(this, friend, false, this, this);
        items.add(fItem);
      }
    }
    if (!notFollowingFriends.isEmpty()) {
      allEmpty = false;
      items.add(new CountSeparatorItem(this, getString(R.string.people_i_dont_follow).toUpperCase(Locale.ENGLISH),
          notFollowingFriends.size() + " " + getString(R.string.peoples).toUpperCase(Locale.ENGLISH)));

      for (int i = 0; i < notFollowingFriends.size(); i++) {
        final UsersFbFriends friend = notFollowingFriends.get(i);
        FollowingBadgeRowBinder fItem = new FollowingBadgeRowBinder(this, friend, false, this, this);
        items.add(fItem);
      }
    }
    if (allEmpty) {
      // All three lists empty shows the empty view, even if a later page might exist.
      viewFlipper.setDisplayedChild(2);
    } else {
      // The scroll position is saved and restored around the refresh, so appending a page does not
      // jump the list back to the top.
      Parcelable parcelable = listView.onSaveInstanceState();
      adapter.notifyDataSetChanged();
      listView.onRestoreInstanceState(parcelable);

      viewFlipper.setDisplayedChild(1);
    }
  }

  /**
   * Reacts to the broadcast action registered in onCreate by showing the waiting view and fetching
   * again at the current offset.
   */
  public class RefreshFollowingsListBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      refreshRequested = true;
      viewFlipper.setDisplayedChild(0);
      fetchFollowings();
    }
  }
}
