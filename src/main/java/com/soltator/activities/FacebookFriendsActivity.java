/*
 * Lists the user's Facebook friends who also use the app, grouped into alphabetical sections, and
 * tracks whom the user follows during the visit. onCreate refreshes or requests a Facebook token
 * with user_friends; a successful login result calls loadFacebookFriends, which fetches friends
 * from the backend and passes them to showFriends or to the flipper's error and invite pages.
 * refreshCurrentFriend swaps in the friend last opened on a profile before re-running showFriends.
 * followedIds, unfollowCount and eligibleCount persist across these passes and are reported as the
 * activity result and in analytics when the screen finishes.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendFriendActionWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import app.ui.RankSectionAdapter;
import app.ui.UserFollowAdapter;
import app.callbacks.DismissCallback;
import app.util.CompatUtils;
import callbacks.FriendListActions;
import app.util2.FacebookTokenCallback;
import app.util2.LoginGate;
import app.util2.UserUtils;
import app.navigation.ActivityNavigator;
import app.util4.FeatureFlags;
import app.listeners.FriendsSyncActivity;
import app.analytics.AnalyticsTracker;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookFriendsActivity extends BaseFragmentActivity implements View.OnClickListener, FriendListActions, app.contracts.UserSelectionHost,
		QuestionDialogFragment.QuestionCallbacks {

	/**
	 * Reset value for the shared UserFollowAdapter.instanceCount counter, applied in init.
	 */
	public static final int unsetValue = 0;

	public ListView friendsListView;

	public ViewFlipper friendsFlipper;

	public List<UserBackend> friendList = new ArrayList<>();

	public SpannableTextView titleView;

	/**
	 * Soltator ids followed during this visit, kept free of duplicates by onFollowed; its size is
	 * returned as "fb_followed_count" and decides whether the screen exits with RESULT_OK.
	 */
	public ArrayList<Long> followedIds = new ArrayList<>();

	public LinearLayout inviteLayout;

	public TextView errorTextView;

	public TextView tryAgainTextView;

	/**
	 * Friends from the last showFriends pass who are visible, not yet followed and have no pending
	 * or ignored request; reset at the start of each pass.
	 */
	public int eligibleCount = 0;

	public int unfollowCount = 0;

	/**
	 * False until the first showFriends pass ends; after that, instanceCount is no longer raised,
	 * so redraws do not count eligible friends twice.
	 */
	public boolean hasSynced = false;

	public RankSectionAdapter friendsAdapter;

	public void init() {
		analytics.trackScreen("Android - Add Friends - Facebook Friends");
		friendsAdapter = new RankSectionAdapter(this);
		friendsAdapter.separatorLayout = R.layout.list_header;
		// Static counter reset on each creation; showFriends raises it once per eligible friend,
		// on its first pass only.
		UserFollowAdapter.instanceCount = unsetValue;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.socialmedia_friends_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		init();
		friendsListView = (ListView) findViewById(R.id.lstFriends);
		friendsFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
		errorTextView = (TextView) findViewById(R.id.txtErrorMessage);
		tryAgainTextView = (TextView) findViewById(R.id.txtTryAgain);
		((Button) findViewById(R.id.btnRetry)).setOnClickListener(this);
		// The header row holds the friend-count title; its invite section is hidden.
		View headerView = getLayoutInflater().inflate(R.layout.different_channels_headerview, friendsListView, false);
		headerView.findViewById(R.id.sendinviteparent).setVisibility(View.GONE);
		titleView = headerView.findViewById(com.facebook.R.id.title);
		// Added as non-selectable, so taps on the header are ignored.
		friendsListView.addHeaderView(headerView, null, false);
		if (CompatUtils.isNetworkConnected()) {
			// With an existing token it is refreshed with user_friends; otherwise a full login
			// asks for user_friends plus the standard permission list. Loading starts only once
			// onFacebookLoginResult receives a token carrying user_friends.
			facebookLoginHelper.reauthorize = true;
			ArrayList<String> permissions = new ArrayList<>(Collections.singletonList("user_friends"));
			if (facebookLoginHelper.accessToken != null) {
				AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenCallback(facebookLoginHelper, permissions, this));
			} else {
				permissions.addAll(Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
				LoginManager.getInstance().logInWithReadPermissions(this, permissions);
			}
		} else {
			showNetworkError();
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		ViewUtils.setActionBarTypeface(this);
	}

	@Override public void onResume() {
		// Holds the "request_code" extra despite its name; -1 means it is absent. Only 1 with a
		// "user" in the "result_data" bundle triggers a refresh.
		int resultCode = getIntent().getIntExtra("request_code", -1);
		if (resultCode != -1) {
			if (resultCode == 1) {
				Bundle bundle = getIntent().getBundleExtra("result_data");
				UsersFbFriends friend = (UsersFbFriends) bundle.getSerializable("user");
				if (friend != null) {
					refreshCurrentFriend();
				}
			}
		}
		super.onResume();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1 coming back OK re-applies the selected friend; any other request that comes
		// back cancelled ends the screen with RESULT_CANCELED.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (FriendsSyncActivity.getSelectedFriend() != null) {
				refreshCurrentFriend();
			}
		}
		if (requestCode != 1 && resultCode == RESULT_CANCELED) {
			finishWithResult(false);
		}
	}

	public void finishWithResult(boolean isResultOK) {
		Intent intent = new Intent();
		// The followed count is sent whether the result is OK or cancelled.
		intent.putExtra("fb_followed_count", followedIds.size());
		if (isResultOK) {
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED, intent);
		}
		finish();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The result is OK only if at least one friend is followed when leaving.
				if (!followedIds.isEmpty()) {
					finishWithResult(true);
				} else {
					finishWithResult(false);
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onBackPressed() {
		// Same exit rule as the Up button.
		if (!followedIds.isEmpty()) {
			finishWithResult(true);
		} else {
			finishWithResult(false);
		}
		super.onBackPressed();
	}

	public void loadFacebookFriends() {
		// Without a stored Facebook id no request is made and the flipper keeps its current page;
		// a missing token is sent as null.
		final String facebookId = preferences.getString("facebook_user_id", "");
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		String token = accessToken != null ? accessToken.getToken() : null;
		if (!TextUtils.isEmpty(facebookId)) {
			Call<List<UserBackend>> call = api.getSocialFriends(SocialNetwork.facebook, facebookId, token);
			call.enqueue(new Callback<List<UserBackend>>() {
				@Override public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
					if (response.isSuccessful()) {
						// The response replaces friendList wholesale; an empty list shows page 3,
						// the invite page, and makes its layout clickable.
						friendList = response.body();
						if (!friendList.isEmpty()) {
							showFriends(false);
						} else {
							try {
								if (friendsFlipper == null) {
									friendsFlipper = (ViewFlipper) findViewById(R.id.vwFliper);
								}
								if (friendsFlipper != null) {
									friendsFlipper.setDisplayedChild(3);
									inviteLayout = (LinearLayout) findViewById(R.id.tellAFriendAboutSoltatorLayout);
									inviteLayout.setOnClickListener(FacebookFriendsActivity.this);
								}
							} catch (Exception e) {
								Log.e("FacebookFriendsActivity", "Exception: ", e);
							}
						}
					} else {
						// An unsuccessful HTTP status is handled like a transport failure, with a
						// null throwable.
						onFailure(call, null);
					}
				}

				@Override public void onFailure(Call<List<UserBackend>> call, Throwable t) {
					// If the device is still online the connectivity-problem text is shown,
					// otherwise the offline text; both use error page 2.
					if (CompatUtils.isNetworkConnected()) {
						errorTextView.setText(getResources().getString(R.string.networkconnectivity_title));
						tryAgainTextView.setText(getResources().getString(R.string.networkconnectivity_desc));
					} else {
						errorTextView.setText(getResources().getString(R.string.no_internet_connection));
						tryAgainTextView.setText(getResources().getString(R.string.try_again_when_you_are_online));
					}
					friendsFlipper.setDisplayedChild(2);
				}
			});
		}
	}

	@Override public void onFriendChosen(UsersFbFriends friend) {

	}

	@Override public void onNoAction() {

	}

	@SuppressWarnings({"MagicNumber", "ConstantConditions", "ObjectAllocationInLoop"}) public void showFriends(boolean fromPersonalView) {
		// Each pass rebuilds from scratch: the eligible count and the sections reset and the list
		// is shown on page 1.
		eligibleCount = 0;
		friendsAdapter.clearSections();
		friendsFlipper.setDisplayedChild(1);
		// Sorting first makes sections get added in alphabetical order; users with an empty alias
		// sort last and get no section below.
		Collections.sort(friendList, new AliasComparator());
		titleView.setText(String.format(getString(R.string.you_have_x_friends_on_facebook_using_soltator), friendList.size()));
		List<String> listOfAlphabets = new ArrayList<>();
		for (int i = 0; i < friendList.size(); i++) {
			final UserBackend userBackend = friendList.get(i);
			UsersFbFriends friend = (UsersFbFriends) UserUtils.userToFbFriend(userBackend, null, null);
			// Eligible means visible, not followed, and with no pending or ignored request.
			if (!UserVisibility.none.equals(friend.getVisibility()) && !friend.getIs_following() && !RequestStatusType.pending
					.equals(friend.getRequest_status()) && !RequestStatusType.ignored.equals(friend.getRequest_status())) {
				eligibleCount++;
				if (!hasSynced) {
					UserFollowAdapter.instanceCount++;
				}
			}
			// Only while the first-visit flag is set: with five friends or fewer, each friend
			// visible to all is auto-followed, locally, through the background worker, in
			// followedIds and in the row's relationship. E.g. three friends, two visible to all,
			// gives followedIds size 2.
			if (preferences.getBoolean("first_time_visitFacebookFriendsActivity", true)) {
				if (friendList.size() <= 5 && UserVisibility.all.equals(friend.getVisibility())) {
					friend.setIs_following(true);
					SendFriendActionWorker.sendFriendAction(friend.getFriend_soltatorId(), SendFriendActionWorker.FriendAction.FOLLOWING);
					onFollowed(friend.getFriend_soltatorId());
					userBackend.relationship.setIs_followed_by_me(true);
					userBackend.relationship.setFollow_requested(false);
				}
			} else {
				// Redraws from refreshCurrentFriend pass true, picking up follows made on a
				// profile screen.
				if (fromPersonalView && friend.getIs_following() && !followedIds.contains(friend.getFriend_soltatorId())) {
					followedIds.add(friend.getFriend_soltatorId());
				}
			}
			if (!TextUtils.isEmpty(friend.getAlias())) {
				// Section key is the alias's first character uppercased in the default locale,
				// e.g. "anna" goes under "A".
				String alphabet = friend.getAlias().toUpperCase(Locale.getDefault()).charAt(0) + "";
				// A known key appends the user to that section's adapter; a new key creates a
				// one-user section.
				if (listOfAlphabets.contains(alphabet)) {
					UserFollowAdapter adapter = (UserFollowAdapter) friendsAdapter.getSectionAdapter(alphabet);
					if (adapter != null) {
						adapter.users.add(userBackend);
						adapter.notifyDataSetChanged();
					}
				} else {
					ArrayList<UserBackend> users = new ArrayList<>();
					users.add(userBackend);
					listOfAlphabets.add(alphabet);
					UserFollowAdapter adapter = new UserFollowAdapter(this, users);
					friendsAdapter.addSection(alphabet, adapter);
				}
			}
		}
		// Cleared only after the loop, so auto-follow applies to this single pass.
		FeatureFlags.putBooleanPref(preferences, "first_time_visitFacebookFriendsActivity", false);
		hasSynced = true;
		// Saving and restoring the list state keeps the scroll position when the adapter is set
		// again.
		Parcelable state = friendsListView.onSaveInstanceState();
		friendsListView.setAdapter(friendsAdapter);
		friendsListView.onRestoreInstanceState(state);
	}

	public void showNetworkError() {
		errorTextView.setText(getResources().getString(R.string.no_internet_connection));
		tryAgainTextView.setText(getResources().getString(R.string.try_again_when_you_are_online));
		friendsFlipper.setDisplayedChild(2);
	}

	public void refreshCurrentFriend() {
		Objects.toString(FriendsSyncActivity.getSelectedFriend());
		// Finds the row by soltator id and replaces it at the same index; with no match the list
		// is unchanged but still redrawn.
		if (friendList != null && !friendList.isEmpty()) {
			int index = -1;
			for (int i = 0; i < friendList.size(); i++) {
				//row clicked is the same as the updated friend so replace it.
				if (UserUtils.userToFbFriend(friendList.get(i), null, null).getFriend_soltatorId()
						.equals(FriendsSyncActivity.getSelectedFriend().getFriend_soltatorId())) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				friendList.remove(index);
				UserBackend user = UserUtils.fbFriendToUser(FriendsSyncActivity.getSelectedFriend());
				friendList.add(index, user);
			}
			showFriends(true);
		}
	}

	/**
	 * Show follow all dialog
	 */
	@Override public void showFollowAllDialog(int sectionNumber) {
		// A previous dialog with the same tag is removed in the same transaction, and the
		// back-stack entry lets Back dismiss the new one.
		FragmentManager fm = getSupportFragmentManager();
		androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// sectionNumber fills the count in the question; the answer arrives in onYes or onNo.
		DialogFragment newFragment = QuestionDialogFragment
				.newInstance(0, getString(R.string.follow_all_x_frnds, sectionNumber), null, getString(R.string.follow_all), getString(R.string.no_thanks));
		newFragment.show(ft, "notificationDialog");
	}

	@Override public void onClick(View v) {
		// Retry shows page 0, then loads straight away if a non-empty token exists, starts a new
		// Facebook login if not, or shows the offline error.
		if (v.getId() == R.id.btnRetry) {
			friendsFlipper.setDisplayedChild(0);
			if (CompatUtils.isNetworkConnected()) {
				if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
					loadFacebookFriends();
				} else {
					loginWithFacebook(true, false);
				}
			} else {
				showNetworkError();
			}
		} else if (v.getId() == R.id.tellAFriendAboutSoltatorLayout) {
			// friendList may be null here, counted as zero friends.
			int nbrFriends = friendList != null ? friendList.size() : 0;
			analytics.track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_INVITE_BUTTON, "Total friends using the app", nbrFriends, "Followings",
					eligibleCount, "Channel", "Facebook");
			inviteFriends();
		}
	}

	/**
	 * Tells friends about the app: the tell-a-friend message (the one the Twitter friends screen
	 * tweets) goes out through the share sheet.
	 */
	public void inviteFriends() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tell_a_friend_twitter_message));
		startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
	}

	@Override public void onYes(int section_no) {
		// The section number is ignored; the task redraws the whole list.
		new FriendsSyncTask().execute(null, null);
	}

	@Override public void onNo() {

	}

	@Override public void onFollowed(Long soltatorId) {
		// Repeat follows of the same id are ignored.
		if (!followedIds.contains(soltatorId)) {
			followedIds.add(soltatorId);
		}
	}

	@Override public void onUnfollowed(Long soltatorId) {
		unfollowCount++;
		// Removes by Long value, not by index; a no-op if the id is absent. Every call is counted,
		// even for a user never followed here.
		followedIds.remove(soltatorId);
	}

	@Override public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
		// Sent on each finish, whichever exit path called it.
		analytics.track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Users followed", followedIds.size(), "Total friends using the app",
				friendList.size(), "Followings", eligibleCount, "Channel", "Facebook");
		analytics.track(AnalyticsTracker.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW, "Users unfollowed", unfollowCount, "Total friends using the app",
				friendList.size(), "Followings", eligibleCount, "Channel", "Facebook");
	}

	/**
	 * Pairs where both aliases are non-empty are ordered, ignoring case. Users with an empty
	 * alias sort after all others.
	 */
	public final class AliasComparator implements Comparator<Object> {

		/**
		 * Boolean.compare(true, false) is 1, so an empty alias sorts after a non-empty one; two
		 * empty aliases compare 0 and keep their order under the stable sort.
		 */
		public int compare(Object arg0, Object arg1) {

			UserBackend ul = (UserBackend) arg0;
			UserBackend ur = (UserBackend) arg1;

			String xs = ul.getAlias();
			String ys = ur.getAlias();

			if (!TextUtils.isEmpty(xs) && !TextUtils.isEmpty(ys)) {
				return ul.getAlias().compareToIgnoreCase(ur.getAlias());
			}

			return Boolean.compare(TextUtils.isEmpty(xs), TextUtils.isEmpty(ys));
		}
	}

	@Override public void onUserSelected(UserBackend user) {
		UsersFbFriends friends = UserUtils.userToFbFriend(user, null, null);

		// Stored in the shared static field before navigation.
		FriendsSyncActivity.selectedFriend = friends;

		// An id of 0 opens no profile.
		if (friends.getFriend_soltatorId() != 0) {
			ActivityNavigator.openUserProfile(this, friends.getFriend_soltatorId());
		}

	}

	@Override public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
		// Anything short of a successful login with a non-empty token that includes user_friends
		// leaves the screen unchanged.
		if (success && AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())
				&& AccessToken.getCurrentAccessToken().getPermissions() != null && AccessToken.getCurrentAccessToken().getPermissions()
				.contains("user_friends")) {
			loadFacebookFriends();
		}
	}

	/**
	 * Shows page 0 on the UI thread, runs LoginGate.requireLogin on a worker thread, then redraws
	 * the list on the UI thread.
	 */
	public final class FriendsSyncTask extends AsyncTask<Void, Void, Void> {

		@Override protected Void doInBackground(Void... sectionList) {
			LoginGate.requireLogin(FacebookFriendsActivity.this, new DismissCallback(FacebookFriendsActivity.this, 14));
			return null;
		}

		@Override protected void onPreExecute() {
			super.onPreExecute();
			friendsFlipper.setDisplayedChild(0);
		}

		@Override protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			showFriends(false);
		}
	}
}
