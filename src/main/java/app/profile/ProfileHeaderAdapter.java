/*
 * Binds the single header row of a profile list, choosing which counters, banners, club band and
 * follow buttons to show. The choice depends on whether the shown user is the signed-in user, on
 * wine and order counts, on stored preferences and on the wine-club subscription state.
 * bindViewHolder first hides every optional view, then turns on what each case needs, reading
 * counts and club data by casting the host to ProfileFragment2. ProfileViewHolder wires its click
 * handlers once at creation. They read the adapter's user, host and fragment fields when tapped,
 * not when bound. A nested pager (ProfileExtendedInfoAdapter) and its dot indicator share the
 * currentPosition field, and the expanded state of that pager is saved to preferences for the
 * current user.
 */
package app.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.SingleClickListener;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.FollowingsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.StoriesActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import adapter.DataBinder;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.checkout.ui.ActionClickListener;
import app.dialog.listeners.ClickDispatcher;
import app.dialog.listeners.ClickListener;
import app.tallelia.UserViewHolder;
import app.listeners.ClickHandler;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.ui.HighlightAdapter;
import app.ui.StableIdAdapter;
import app.social.UserUtils;
import app.util2.CountryQueries;
import app.util2.SettingsStore;

import soltator.web.app.R;

/**
 * The host given to the constructor must be a ProfileFragment2 at runtime, because binding and
 * several click handlers cast it to read counts, the club, preferences and the user.
 */
public final class ProfileHeaderAdapter extends DataBinder {
	/**
	 * Page index the extended-info pager falls back to when the remembered page is past the end of
	 * a newly built adapter.
	 */
	public static final int INITIAL_INDEX = 0;
	public final Fragment fragment;
	public final SharedPreferences preferences;
	/**
	 * Both rotations are loaded once and shared by every bind and by the toggle handler, which
	 * checks whether either one is mid-run before reacting to a tap.
	 */
	public final Animation rotateOpenAnimation;
	public final Animation rotateCloseAnimation;
	public ProfileHost host;
	public SettingsStore experimentConfig;
	/**
	 * When false, each bind shows the placeholder background view.
	 */
	public boolean backgroundImagePresent;
	/**
	 * Read on every bind to show or hide the loading divider and container together.
	 */
	public boolean showLoadingWines;
	/**
	 * Last settled page of the extended-info pager. The scroll listener writes it when scrolling
	 * goes idle, and bind reads it back, so a rebind, which creates a fresh adapter, returns to
	 * the same page and dot.
	 */
	public int currentPosition = INITIAL_INDEX;
	/**
	 * When null, bind shows only the loading or plain state. Click handlers read this field at tap
	 * time, so they see the user current at that moment.
	 */
	public User user;
	/**
	 * Created on the first current-user bind and never cleared, so snap helpers are attached to
	 * the lists only once; PagerSnapHelper throws IllegalStateException when its RecyclerView
	 * already has a fling listener.
	 */
	public PagerSnapHelper snapHelper;
	/**
	 * Consulted only when no user is set: true shows the privacy view in place of the ratings and
	 * wishlist counters.
	 */
	public boolean isLoading;

	/**
	 * The fragment must be attached to an activity here, because the animations are loaded from
	 * its activity context.
	 */
	public ProfileHeaderAdapter(final StableIdAdapter adapter, final Fragment fragment, final ProfileHost host, final SettingsStore config, final SharedPreferences preferences) {
		super(adapter);
		rotateOpenAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_open);
		rotateCloseAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_close);
		this.fragment = fragment;
		this.host = host;
		experimentConfig = config;
		this.preferences = preferences;
	}

	/**
	 * When the activity holds a view with id fab, launches the intent with a scene transition that
	 * shares that view under the name "FAB". Otherwise it starts the intent plainly through the
	 * fragment.
	 */
	public static void startWithFabTransition(final ProfileHeaderAdapter adapter, final Intent intent) {
		if (adapter.fragment.getActivity() != null && adapter.fragment.getActivity().findViewById(R.id.fab) != null) {
			final androidx.core.app.ActivityOptionsCompat transitionOptions = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.fragment.getActivity(), adapter.fragment.getActivity().findViewById(R.id.fab), "FAB");
			ContextCompat.startActivity(adapter.fragment.getActivity(), intent, transitionOptions.toBundle());
		} else {
			adapter.fragment.startActivity(intent);
		}
	}

	/**
	 * True only when visibility is null or authorized, a user is set, its relationship is known,
	 * and the signed-in user does not follow them yet. For example, an authorized user with
	 * is_followed_by_me false gives true, and a null relationship gives false. Callers use it to
	 * hide counts behind the privacy view and to ignore taps on stats.
	 */
	public final boolean isFollowable(final UserVisibility visibility) {
		if ((visibility == null || visibility.equals(UserVisibility.authorized)) && this.user != null) {
			final UserRelationship userRelationship = this.user.getUserRelationship();
			return userRelationship != null && !userRelationship.getIs_followed_by_me();
		}

		return false;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
		// Inflates without attaching to the parent; the holder's constructor wires all listeners
		// once at this point.
		return new ProfileViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.profile_binder, parent, false));
	}

	@Override
	public int getCount() {
		// The header is always exactly one row.
		return 1;
	}

	/**
	 * Shows the club band as a join pill with the member icon hidden, reporting the band to the
	 * host with false. It replaces any click listener previously set on the container.
	 */
	public final void bindJoinClub(final ProfileViewHolder holder, final WineClub club) {
		((ProfileFragment2) host).trackWineClubBand(club, false);
		holder.wineClubContainer.setVisibility(View.VISIBLE);
		holder.wineClubInfo.setVisibility(View.VISIBLE);
		holder.wineClubInfo.setText(R.string.join);
		holder.wineClubInfo.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.smoke));
		holder.wineClubInfo.setBackgroundResource(R.drawable.background_join);
		holder.alreadyMemberIcon.setVisibility(View.GONE);
		holder.wineClubContainer.setOnClickListener(new ClickHandler2(17, this, club));
	}

	@Override
	public void bindViewHolder(final RecyclerView.ViewHolder sharedHolder, final int position) {
		final ProfileViewHolder holder = (ProfileViewHolder) sharedHolder;
		holder.badge.setVisibility(View.GONE);
		holder.userType.setText(null);
		holder.backgroundImageNotPresent.setVisibility(View.GONE);
		holder.followStatus.setVisibility(View.GONE);
		holder.followRequestStatus.setVisibility(View.GONE);
		holder.unregisteredUserView.setVisibility(View.GONE);
		holder.onBoardingView.setVisibility(View.GONE);
		holder.privacyAuthorized.setVisibility(View.GONE);
		holder.storiesContainer.setVisibility(View.GONE);
		// Stops any rotation left from an earlier bind before the branches below may start a new
		// one.
		holder.toggleExtended.clearAnimation();
		if (showLoadingWines) {
			holder.loadingWinesDivider.setVisibility(View.VISIBLE);
			holder.loadingWinesContainer.setVisibility(View.VISIBLE);
		} else {
			holder.loadingWinesDivider.setVisibility(View.GONE);
			holder.loadingWinesContainer.setVisibility(View.GONE);
		}

		if (user != null) {
			if (user.getUserStatistics() != null) {
				// Any exception from refreshing the statistics is swallowed, so binding goes on
				// with the statistics object as it stands.
				try {
					user.getUserStatistics().refresh();
				} catch (final Exception ignored) {
				}
			}

			if (!backgroundImagePresent) {
				holder.backgroundImageNotPresent.setVisibility(View.VISIBLE);
			}

			// Picasso applies the request's steps in order: the profile transformation, then
			// fitting and center-cropping to the view's size, then the bordered transformation.
			// With no URL, the round placeholder drawable is shown instead.
			final String headerImageUrl = ((ProfileFragment2) host).getProfileHeaderImageUrl();
			if (headerImageUrl != null) {
				final com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(headerImageUrl);
				request.transform(PicassoHelper.profileImageTransformation);
				request.fit();
				request.centerCrop();
				request.transform(PicassoHelper.borderedProfileImageTransformation);
				request.into(holder.profileImage, null);
			} else {
				holder.profileImage.setImageResource(R.drawable.user_placeholder_round);
			}

			// The badge and userType were cleared above, so a non-featured user shows neither.
			if (user.getIs_featured()) {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setImageResource(R.drawable.badge_big_featured);
				holder.userType.setText(R.string.featured_user);
			}

			// Set the extended info list and circle indicator list
			holder.extendedInfoList.setAdapter(new ProfileExtendedInfoAdapter());
			// A new adapter is built on every bind. Since user is non-null here, it holds one
			// page, or two when a bio or website exists.
			final int itemCount = holder.extendedInfoList.getAdapter().getItemCount();
			holder.circleIndicatorList.setAdapter(new HighlightAdapter(R.layout.extended_info_circle_indicator_item, R.drawable.extended_info_selected_circle_shape, R.drawable.extended_info_default_circle_shape, itemCount));
			if (itemCount > 0) {
				// Example: a previous bind had two pages and left currentPosition at 1, and the
				// bio was then removed; itemCount is now 1, so the position resets to 0.
				if (currentPosition >= itemCount) {
					currentPosition = INITIAL_INDEX;
				}
				final HighlightAdapter indicatorAdapter = (HighlightAdapter) holder.circleIndicatorList.getAdapter();
				final int selected = currentPosition;
				// Points the dot indicator at the chosen page and refreshes it only when the index
				// lies inside its item count.
				indicatorAdapter.selectedPosition = selected;
				if (selected >= 0 && selected < indicatorAdapter.itemCount) {
					indicatorAdapter.notifyDataSetChanged();
				}
				holder.extendedInfoList.scrollToPosition(currentPosition);
			}
			// Orientation is set per branch below: horizontal paging for the current user,
			// vertical for anyone else.
			final LinearLayoutManager layoutManager = (LinearLayoutManager) holder.extendedInfoList.getLayoutManager();
			if (UserUtils.isCurrentUser(user)) {
				final Integer bandCount = ((ProfileFragment2) host).bandCount;
				final Integer purchase_order_count = user.getPurchase_order_count();

				// The stardust view is hidden only when the band count is known and exactly 0; a
				// null count keeps it visible.
				if (bandCount != null && bandCount == 0) {
					holder.stardust.setVisibility(View.GONE);
				} else {
					holder.stardust.setVisibility(View.VISIBLE);
				}
				// While "profile_modified" is unset or false, the register banner shows and the
				// social extras are hidden. Its text follows bandCount: 3 gives the first message,
				// 10 gives the second, and 20 or null gives the warning.
				if (!preferences.getBoolean("profile_modified", false)) {
					holder.unregisteredUserView.setVisibility(View.VISIBLE);
					if (bandCount != null && bandCount < 5) {
						holder.unregisteredUserView.setText(R.string.fond_of_your_soltator_wines_remember_to_create_and_account_so_that_you_never_lose_them_register_now);
					} else if (bandCount != null && bandCount <= 15) {
						holder.unregisteredUserView.setText(R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now);
					} else {
						holder.unregisteredUserView.setText(R.string.warning_without_a_soltator_account_you_have_no_way_to_access_your_wines_should_you_change_or_lose_your_phone_register_now);
					}
					holder.userType.setVisibility(View.GONE);
					holder.toggleExtended.setVisibility(View.GONE);
					holder.extendedInfoList.setVisibility(View.GONE);
					holder.circleIndicatorList.setVisibility(View.GONE);
				} else {
					// For a registered profile, the extras start visible, and then the saved
					// toggle state or the follower counts may collapse them.
					holder.userType.setVisibility(View.VISIBLE);
					holder.toggleExtended.setVisibility(View.VISIBLE);
					holder.extendedInfoList.setVisibility(View.VISIBLE);
					holder.circleIndicatorList.setVisibility(View.VISIBLE);
					// The toggle handler stores a View visibility under this key. Only GONE or
					// VISIBLE is applied, so any other stored value, or the Integer.MIN_VALUE
					// default, leaves the lists visible. The animation turns the arrow to match: a
					// collapsed list gets the open rotation.
					if (preferences.contains("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY")) {
						final int prefValue = preferences.getInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", Integer.MIN_VALUE);
						if (prefValue == View.GONE || prefValue == View.VISIBLE) {
							holder.extendedInfoList.setVisibility(prefValue);
							holder.circleIndicatorList.setVisibility(prefValue);
							holder.toggleExtended.setVisibility(View.VISIBLE);
							holder.toggleExtended.startAnimation(holder.extendedInfoList.getVisibility() == View.GONE ? rotateOpenAnimation : rotateCloseAnimation);
						}
					} else {
						// With no saved choice, the lists collapse when statistics are missing or
						// both follower and following counts are 0; otherwise they stay expanded.
						if (user.getUserStatistics() == null ||
								user.getUserStatistics().getFollowers_count() == 0 &&
										user.getUserStatistics().getFollowings_count() == 0) {
							holder.extendedInfoList.setVisibility(View.GONE);
							holder.circleIndicatorList.setVisibility(View.GONE);
							// Show the toggle button
							holder.toggleExtended.setVisibility(View.VISIBLE);
							holder.toggleExtended.startAnimation(holder.extendedInfoList.getVisibility() == View.GONE ? rotateOpenAnimation : rotateCloseAnimation);
						}
					}
				}
				// The current user always sees these four counters. The club views are hidden here
				// and shown again below only when a band applies.
				holder.myWinesContainer.setVisibility(View.VISIBLE);
				holder.ratingsContainer.setVisibility(View.VISIBLE);
				holder.wishlistContainer.setVisibility(View.VISIBLE);
				holder.cellarContainer.setVisibility(View.VISIBLE);
				holder.wineClubContainer.setVisibility(View.GONE);
				holder.wineClubInfo.setVisibility(View.GONE);
				holder.alreadyMemberIcon.setVisibility(View.GONE);
				final ProfileFragment2 profileFragment2 = (ProfileFragment2) host;
				final WineClub club = profileFragment2.wineClub;
				final WineClubSubscriptionInfo info = profileFragment2.wineClubSubscription;
				if (club != null) {
					// Entry points count as enabled only when the config value
					// "wine_club_entry_points" is 1; a missing value defaults to 0.
					final boolean wineClubEntryPoint = experimentConfig.getIntOr(0, "wine_club_entry_points") == 1;
					// With subscription info, the band is shown and reported with true, and an
					// icon is picked from the subscription and box statuses.
					if (info != null) {
						profileFragment2.trackWineClubBand(club, true);
						holder.wineClubContainer.setVisibility(View.VISIBLE);
						boolean applyClickListener = true;
						Integer imageResourceId = null;
						// A payment or shipping issue picks the issue icon whatever the boxes say.
						if (SubscriptionStatus.ISSUE_PAYMENT.equals(info.status) || SubscriptionStatus.ISSUE_SHIPPING.equals(info.status)) {
							imageResourceId = R.drawable.vwc_issue;
						} else if (SubscriptionStatus.ACTIVE.equals(info.status)) {
							if (info.boxPrevious != null && (BoxStatus.BUILDING.equals(info.boxPrevious.status) || BoxStatus.READY.equals(info.boxPrevious.status))) {
								imageResourceId = R.drawable.ic_vwc_ready;
							} else if ((info.boxPrevious == null || BoxStatus.DELIVERED.equals(info.boxPrevious.status) || BoxStatus.SKIPPED.equals(info.boxPrevious.status)) &&
									info.boxNext != null && BoxStatus.SCHEDULED.equals(info.boxNext.status) && info.boxNext.scheduledFor != null) {
								// getBestDateTimePattern reorders the "MMM d" skeleton for the
								// locale, so the date may read month-first or day-first.
								final String skeleton = DateFormat.getBestDateTimePattern(LocaleProvider.getInstance().getLocale(), "MMM d");
								final SimpleDateFormat sdf = new SimpleDateFormat(skeleton, LocaleProvider.getInstance().getLocale());
								holder.wineClubInfo.setVisibility(View.VISIBLE);
								holder.wineClubInfo.setText(sdf.format(info.boxNext.scheduledFor));
								holder.wineClubInfo.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grapevine_bold));
								holder.wineClubInfo.setBackgroundResource(R.drawable.background_subscription_status_active);
							} else if (info.boxPrevious != null && BoxStatus.SHIPPED.equals(info.boxPrevious.status)) {
								imageResourceId = R.drawable.vwc_shipped;
							} else if ((info.boxPrevious == null || BoxStatus.DELIVERED.equals(info.boxPrevious.status) || BoxStatus.SKIPPED.equals(info.boxPrevious.status)) &&
									info.boxNext != null && BoxStatus.SKIPPED.equals(info.boxNext.status)) {
								imageResourceId = R.drawable.vwc_skipped;
							} else if (info.boxPrevious != null && (BoxStatus.ISSUE_GENERATION.equals(info.boxPrevious.status) || BoxStatus.PREVIEW_ERROR.equals(info.boxPrevious.status))) {
									imageResourceId = R.drawable.vwc_issue;
							}
						} else if (info.boxPrevious != null && BoxStatus.DELIVERED.equals(info.boxPrevious.status)) {
							imageResourceId = R.drawable.vwc_delivered;
						} else if (SubscriptionStatus.INACTIVE.equals(info.status)) {
							// When entry points are enabled, the join pill keeps its own listener,
							// so the subscribed listener below is skipped.
							if (wineClubEntryPoint) {
								applyClickListener = false;
								bindJoinClub(holder, club);
							} else {
								holder.wineClubContainer.setVisibility(View.GONE);
							}
						}

						if (imageResourceId != null) {
							holder.alreadyMemberIcon.setImageResource(imageResourceId);
							holder.alreadyMemberIcon.setVisibility(View.VISIBLE);
						}

						// Replaces the container's listener with one built from both the club and
						// the subscription info.
						if (applyClickListener) {
							holder.wineClubContainer.setOnClickListener(new ClickHandler(5, this, club, info));
						}
					} else if (wineClubEntryPoint) {
						bindJoinClub(holder, club);
					}
				}
				holder.ordersContainer.setVisibility(View.GONE);
				// Orders show in a shop country or when the user has at least one purchase order.
				if (CountryQueries.isShopCountry() || purchase_order_count != null && purchase_order_count > 0) {
					holder.ordersContainer.setVisibility(View.VISIBLE);
				}
				if (snapHelper == null) {
					snapHelper = new PagerSnapHelper();
					snapHelper.attachToRecyclerView(holder.extendedInfoList);
					new PagerSnapHelper().attachToRecyclerView(holder.circleIndicatorList);
				}
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				// Counts come from the host; each shows "-" while its value is null.
				holder.myWinesCount.setText(bandCount != null ? String.valueOf(bandCount) : "-");
				holder.ratingsCount.setText(profileFragment2.tasteCount != null ? String.valueOf(profileFragment2.tasteCount) : "-");
				holder.wishlistCount.setText(profileFragment2.entryCount != null ? String.valueOf(profileFragment2.entryCount) : "-");
				holder.cellarCount.setText(profileFragment2.avatarCount != null ? String.valueOf(profileFragment2.avatarCount) : "-");
				final UserStatistics userStatistics = user.getUserStatistics();
				final TextView storiesCount = holder.storiesCount;
				final View storiesContainer = holder.storiesContainer;
				if (userStatistics != null) {
					final int activity_stories_count = userStatistics.getActivity_stories_count();
					// Stories stay hidden, as reset above, unless the count is above 0.
					if (activity_stories_count > 0) {
						storiesCount.setText(String.valueOf(activity_stories_count));
						storiesContainer.setVisibility(View.VISIBLE);
					}
				}

				holder.ordersCount.setText(null);
				holder.ordersCount.setText(purchase_order_count != null ? Integer.toString(purchase_order_count) : "0");
				// Onboarding applies when bandCount is exactly 0 and there are no orders. It hides
				// the register banner and social extras and shows the onboarding view with a
				// greeting. For the current user, the greeting uses the first name stored in
				// preferences, otherwise the alias; an empty name gives the generic welcome.
				if (bandCount != null && bandCount == 0 && (purchase_order_count == null || purchase_order_count == 0)) {
					holder.userType.setVisibility(View.GONE);
					holder.toggleExtended.clearAnimation();
					holder.toggleExtended.setVisibility(View.GONE);
					holder.extendedInfoList.setVisibility(View.GONE);
					holder.circleIndicatorList.setVisibility(View.GONE);
					holder.unregisteredUserView.setVisibility(View.GONE);
					holder.onBoardingView.setVisibility(View.VISIBLE);
					final ProfileFragment2 fragment2 = (ProfileFragment2) host;
					if (TextUtils.isEmpty(fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_first_name", null) : fragment2.user.getAlias() : null)) {
						holder.userName.setText(R.string.welcome_to_soltator);
					} else {
						holder.userName.setText(holder.itemView.getContext().getString(R.string.welcome_x, fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_first_name", null) : fragment2.user.getAlias() : null));
					}

					final Integer levelOneCount = profileFragment2.levelOneCount;
					// The onboarding event is sent only while levelOneCount is not 1, and then set
					// to 1, so further binds within the same host do not send it again.
					if (levelOneCount == null || levelOneCount != 1) {
						profileFragment2.analyticsTracker.track(AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES, "Onboarding", Boolean.TRUE, "Variant", 1);
					}
					profileFragment2.levelOneCount = 1;
				} else {
					holder.userName.setText(user.getAlias());
				}
			} else {
				// For another user, the own-profile counters and the toggle are hidden, and the
				// follow buttons are bound from the effective visibility and relationship.
				holder.userName.setText(user.getAlias());
				holder.stardust.setVisibility(View.GONE);
				holder.toggleExtended.setVisibility(View.GONE);
				UserViewHolder.bindFollowButtons(holder.followStatus, holder.followRequestStatus, UserViewHolder.effectiveVisibility(user), user.getUserRelationship(), user.getId());
				holder.myWinesContainer.setVisibility(View.GONE);
				holder.cellarContainer.setVisibility(View.GONE);
				holder.ordersContainer.setVisibility(View.GONE);
				holder.wineClubContainer.setVisibility(View.GONE);
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				// INVISIBLE keeps the indicator's layout space while hiding its dots.
				holder.circleIndicatorList.setVisibility(View.INVISIBLE);
				// Counts are cleared first, so a missing statistic or value leaves the field blank
				// rather than showing the previous user's number.
				holder.wishlistCount.setText(null);
				holder.ratingsCount.setText(null);
				if (user.getUserStatistics() != null && user.getUserStatistics().getRatings_count() != null) {
					holder.ratingsCount.setText(String.valueOf(user.getUserStatistics().getRatings_count()));
				}
				if (user.getUserStatistics() != null && user.getUserStatistics().getWishlist_count() != null) {
					holder.wishlistCount.setText(String.valueOf(user.getUserStatistics().getWishlist_count()));
				}
				// A followable user's ratings and wishlist are replaced by the privacy view;
				// otherwise the counts and, when above 0, stories are shown.
				if (isFollowable(UserViewHolder.effectiveVisibility(user))) {
					holder.privacyAuthorized.setVisibility(View.VISIBLE);
					holder.ratingsContainer.setVisibility(View.GONE);
					holder.wishlistContainer.setVisibility(View.GONE);
				} else {
					holder.privacyAuthorized.setVisibility(View.GONE);
					holder.ratingsContainer.setVisibility(View.VISIBLE);
					holder.wishlistContainer.setVisibility(View.VISIBLE);
					final UserStatistics userStatistics = user.getUserStatistics();
					final TextView storiesCount = holder.storiesCount;
					final View storiesContainer = holder.storiesContainer;
					if (userStatistics != null) {
						final int activity_stories_count = userStatistics.getActivity_stories_count();
						if (activity_stories_count > 0) {
							storiesCount.setText(String.valueOf(activity_stories_count));
							storiesContainer.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			// Follow listeners are bound for every user with a no-op callback, using the same two
			// buttons configured above.
			UserViewHolder.bindFollowListeners(() -> {
			}, user, holder.followStatus, holder.followRequestStatus, fragment.getActivity());
		} else if (isLoading) {
			holder.privacyAuthorized.setVisibility(View.VISIBLE);
			holder.ratingsContainer.setVisibility(View.GONE);
			holder.wishlistContainer.setVisibility(View.GONE);
		} else {
			holder.privacyAuthorized.setVisibility(View.GONE);
			holder.ratingsContainer.setVisibility(View.VISIBLE);
			holder.wishlistContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An inner class, so its listeners read the adapter's current user, host, fragment and
	 * animations when tapped.
	 */
	public final class ProfileViewHolder extends RecyclerView.ViewHolder {
		public static final int UNSET_INDEX = 0;
		public final ProfileHeaderAdapter adapter = ProfileHeaderAdapter.this;
		public final View backgroundImageNotPresent;
		public final RecyclerView extendedInfoList;
		public final RecyclerView circleIndicatorList;
		public final View stardust;
		public final TextView userType;
		public final ToggleButton followStatus;
		public final ToggleButton followRequestStatus;
		public final TextView userName;
		public final TextView unregisteredUserView;
		public final View onBoardingView;
		public final View privacyAuthorized;
		public final View loadingWinesDivider;
		public final View loadingWinesContainer;
		public final View myWinesContainer;
		public final View ratingsContainer;
		public final View wishlistContainer;
		public final View cellarContainer;
		public final View ordersContainer;
		public final View wineClubContainer;
		public final View storiesContainer;
		public final ImageView alreadyMemberIcon;
		public final TextView myWinesCount;
		public final TextView ratingsCount;
		public final TextView wishlistCount;
		public final TextView cellarCount;
		public final TextView ordersCount;
		public final TextView wineClubInfo;
		public final TextView storiesCount;
		public final OvalImageView profileImage;
		public final ImageView badge;
		public final ImageView toggleExtended;

		public ProfileViewHolder(final View itemView) {
			super(itemView);
			backgroundImageNotPresent = itemView.findViewById(R.id.user_background_image_not_present);
			extendedInfoList = itemView.findViewById(R.id.recycler_view_extended_info);
			// Nested scrolling is turned off so these inner lists do not take part in nested
			// scrolling with the enclosing scroll container.
			extendedInfoList.setNestedScrollingEnabled(false);
			circleIndicatorList = itemView.findViewById(R.id.recycler_view_extended_info_circle_indicator);
			circleIndicatorList.setNestedScrollingEnabled(false);
			storiesContainer = itemView.findViewById(R.id.stories_container);
			storiesCount = itemView.findViewById(R.id.stories_count);

			// When scrolling settles, records the last visible page as currentPosition and
			// highlights that dot. For example, after swiping from page 0 to page 1, it stores 1.
			// The instanceof check skips the update while no indicator adapter has been set.
			extendedInfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
					final RecyclerView.Adapter selectionAdapter = circleIndicatorList.getAdapter();
					if (selectionAdapter instanceof HighlightAdapter) {
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
							currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
							final HighlightAdapter highlightAdapter = (HighlightAdapter) selectionAdapter;
							final int selected = currentPosition;
							highlightAdapter.selectedPosition = selected;
							if (selected >= 0 && selected < highlightAdapter.itemCount) {
								highlightAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			});
			followStatus = itemView.findViewById(R.id.follow_status);
			followRequestStatus = itemView.findViewById(R.id.follow_request_status);
			userName = itemView.findViewById(R.id.user_name);
			userType = itemView.findViewById(R.id.user_type);
			profileImage = itemView.findViewById(R.id.profile_image);
			stardust = itemView.findViewById(R.id.stardust);
			badge = itemView.findViewById(R.id.badge);
			toggleExtended = itemView.findViewById(R.id.toggle_extended);
			myWinesContainer = itemView.findViewById(R.id.my_wines_container);
			myWinesCount = itemView.findViewById(R.id.my_wines_count);
			ratingsContainer = itemView.findViewById(R.id.ratings_container);
			ratingsCount = itemView.findViewById(R.id.ratings_count);
			wishlistContainer = itemView.findViewById(R.id.wishlist_container);
			wishlistCount = itemView.findViewById(R.id.wishlist_count);
			cellarContainer = itemView.findViewById(R.id.cellar_container);
			cellarCount = itemView.findViewById(R.id.cellar_count);
			ordersContainer = itemView.findViewById(R.id.orders_container);
			ordersCount = itemView.findViewById(R.id.orders_count);
			wineClubContainer = itemView.findViewById(R.id.wine_club_container);
			wineClubInfo = itemView.findViewById(R.id.wine_club_info);
			alreadyMemberIcon = itemView.findViewById(R.id.already_a_member_icon);
			unregisteredUserView = itemView.findViewById(R.id.unregistered_user_view);
			onBoardingView = itemView.findViewById(R.id.on_boarding_view);
			privacyAuthorized = itemView.findViewById(R.id.privacy_authorized);
			loadingWinesDivider = itemView.findViewById(R.id.loading_wines_divider);
			loadingWinesContainer = itemView.findViewById(R.id.loading_wines_container);
			// The profile image and several containers delegate to listener classes built with
			// this holder and an integer argument.
			profileImage.setOnClickListener(new SharedClickListener(this, 3));
			// Opens the stories screen for the user bound at tap time, passing the user's id as
			// "arg_user_id".
			storiesContainer.setOnClickListener(new SingleClickListener() {
				@Override
				public void onSingleClick(final View view) {
					final Intent intent = new Intent(fragment.getContext(), StoriesActivity.class);
					intent.putExtra("arg_user_id", user.getId());
					fragment.startActivity(intent);
				}
			});
			myWinesContainer.setOnClickListener(new SingleClickListener() {
				@Override
				public void onSingleClick(final View view) {
					// Does nothing until a user is set; otherwise it logs the band count and opens
					// My Wines with the shared fab transition.
					if (user != null) {
						AnalyticsTracker.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My wines", "Number of wines", ((ProfileFragment2) host).bandCount);
						startWithFabTransition(ProfileHeaderAdapter.this, new Intent(fragment.getActivity(), MyWinesActivity.class));
					}
				}
			});
			ratingsContainer.setOnClickListener(new ActionClickListener(this, 7));
			wishlistContainer.setOnClickListener(new ClickListener(this, 5));
			cellarContainer.setOnClickListener(new ViewClickHandler(this, 3));
			ordersContainer.setOnClickListener(new ClickDispatcher(this, 3));
			toggleExtended.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// Taps are ignored while either rotation is running, which keeps the arrow
					// direction and the list visibility in step.
					if (rotateOpenAnimation.hasStarted() && !rotateOpenAnimation.hasEnded() || rotateCloseAnimation.hasStarted() && !rotateCloseAnimation.hasEnded()) {
						return;
					}
					// The analytics label and the animation use the visibility before the flip:
					// collapsed gives "Expand" with the close rotation.
					AnalyticsTracker.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", extendedInfoList.getVisibility() == View.GONE ? "Expand" : "Collapse");
					view.startAnimation(extendedInfoList.getVisibility() == View.GONE ? rotateCloseAnimation : rotateOpenAnimation);
					if (extendedInfoList.getVisibility() == View.GONE) {
						extendedInfoList.setVisibility(View.VISIBLE);
						circleIndicatorList.setVisibility(View.VISIBLE);
					} else {
						extendedInfoList.setVisibility(View.GONE);
						circleIndicatorList.setVisibility(View.GONE);
					}
					// Only the current user's choice is saved, under the key that bind reads back.
					if (UserUtils.isCurrentUser(user)) {
						preferences.edit().putInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", extendedInfoList.getVisibility()).apply();
					}
				}
			});
			unregisteredUserView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Logs the band count, then opens registration, passing the host activity's
					// simple class name as "from".
					AnalyticsTracker.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_REGISTER_NOW, "Number of wines", ((ProfileFragment2) host).bandCount);
					final Intent intent = new Intent(fragment.getActivity(), RegisterActivity.class);
					intent.putExtra("from", fragment.getActivity().getClass().getSimpleName());
					fragment.startActivity(intent);
				}
			});
			// Default listener on the club container; bind replaces it whenever a band is shown.
			wineClubContainer.setOnClickListener(new NoOpClickListener());
		}
	}

	/**
	 * Only the header image URL goes through this interface; all other host data is read by
	 * casting to ProfileFragment2.
	 */
	public interface ProfileHost {
		String getProfileHeaderImageUrl();
	}

	/**
	 * Pages are fixed when the adapter is built: a stats page whenever a user is set, and a
	 * details page when the bio or website is non-empty. For the current user, the bio and website
	 * come from preferences; for anyone else, from the host's user.
	 */
	public final class ProfileExtendedInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public final ArrayList<ExtendedInfoItem> items = new ArrayList<>();
		/**
		 * "#.#" keeps at most one decimal and drops a trailing zero; the decimal separator follows
		 * the default locale.
		 */
		public final DecimalFormat decimalFormat = new DecimalFormat("#.#");

		public ProfileExtendedInfoAdapter() {
			if (user != null) {
				items.add(new ExtendedInfoItem(1));
				final ProfileFragment2 fragment2 = (ProfileFragment2) host;
				final String bio = fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_bio", null) : fragment2.user.getBio() : null;
				if (!TextUtils.isEmpty(bio) || !TextUtils.isEmpty(fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_website", null) : fragment2.user.getWebsite() : null)) {
					items.add(new ExtendedInfoItem(2));
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			if (viewType == 0) {
				return new StatsViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.extended_info_stats_layout, parent, false));
			}
			return new DetailsViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.extended_info_details_layout, parent, false));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public int getItemViewType(final int position) {
			// Item types start at 1, view types at 0
			return items.get(position).type - 1;
		}

		public final String formatCount(final long number) {
			// Example: 1500 gives "1.5k", 1000 gives "1k", 12345 gives "12.3k", 42 gives "42", and
			// 0 or any negative number gives "-".
			if (number > 999) {
				return decimalFormat.format(number / 1000f) + "k";
			} else if (number <= 0) {
				return "-";
			} else {
				return String.valueOf(number);
			}
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			if (user != null) {
				if (holder instanceof StatsViewHolder) {
					final StatsViewHolder viewHolder = (StatsViewHolder) holder;
					final UserVisibility visibility = user.getVisibility();
					// Counts show for the user's own profile or when the user is not followable.
					// This uses user.getVisibility(), not the effective visibility used by the
					// header.
					if (!isFollowable(visibility) || UserUtils.isCurrentUser(user)) {
						// A visibility of none, or a following count of 0, gives "0". Missing
						// statistics give "-", and a positive count is formatted. Followers follow
						// the same rule below.
						if ((visibility == null || !visibility.equals(UserVisibility.none)) && (user.getUserStatistics() == null || user.getUserStatistics().getFollowings_count() > 0)) {
							viewHolder.followingCount.setText(user.getUserStatistics() != null ? formatCount(user.getUserStatistics().getFollowings_count()) : "-");
						} else {
							viewHolder.followingCount.setText("0");
						}
						if ((visibility == null || !visibility.equals(UserVisibility.none)) && (user.getUserStatistics() == null || user.getUserStatistics().getFollowers_count() > 0)) {
							viewHolder.followersCount.setText(user.getUserStatistics() != null ? formatCount(user.getUserStatistics().getFollowers_count()) : "-");
						} else {
							viewHolder.followersCount.setText("0");
						}
						// A null ranking gives "-", a positive rank is formatted, and a rank of 0
						// or less also gives "-".
						if ((visibility == null || !visibility.equals(UserVisibility.none)) && (user.getRanking() == null || user.getRanking().rank > 0)) {
							viewHolder.rankCount.setText(user.getRanking() != null ? formatCount(user.getRanking().rank) : "-");
						} else {
							viewHolder.rankCount.setText("-");
						}
					} else {
						// A followable other user sees dashes for every stat.
						viewHolder.followingCount.setText("-");
						viewHolder.followersCount.setText("-");
						viewHolder.rankCount.setText("-");
					}
					final ProfileFragment2 fragment2 = (ProfileFragment2) host;
					// The country comes from preferences for the current user, otherwise from the
					// user's address. A null country becomes an empty string, which the format
					// receives both uppercased and as is.
					final String country = fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_country", null) : fragment2.user.getAddress() != null ? fragment2.user.getAddress().country : null : null;
					final String safeCountry = country != null ? country : "";
					viewHolder.rankIn.setText(viewHolder.rankIn.getContext().getString(R.string.rank_in_, safeCountry.toUpperCase(), safeCountry));
					// The listeners capture the visibility read at bind time. Rank taps are
					// ignored for a followable other user.
					viewHolder.rankContainer.setOnClickListener(new SingleClickListener() {
						@Override
						public void onSingleClick(final View view) {
							if (!UserUtils.isCurrentUser(user) && isFollowable(visibility)) {
								return;
							}
							AnalyticsTracker.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Rank");
							final Intent intent = new Intent(fragment.getActivity(), RankActivity.class);
							intent.putExtra("arg_user_id", user.getId());
							viewHolder.rankContainer.getContext().startActivity(intent);
						}
					});
					viewHolder.followingContainer.setOnClickListener(new SingleClickListener() {
						@Override
						public void onSingleClick(final View view) {
							// Following taps are also ignored when visibility is null or none. The
							// own profile opens the followings screen, and other users open the
							// friends list with a task name. The alias comes from preferences for
							// the current user.
							if (!UserUtils.isCurrentUser(user) && isFollowable(visibility) ||
									visibility == null || visibility.equals(UserVisibility.none)) {
								return;
							}
							AnalyticsTracker.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Following");
							final Intent intent;
							if (UserUtils.isCurrentUser(user)) {
								intent = new Intent(holder.itemView.getContext(), FollowingsActivity.class);
							} else {
								intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
								intent.putExtra("task_name", "get_following_people");
							}
							final ProfileFragment2 fragment2 = (ProfileFragment2) host;
							intent.putExtra("user_name", fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_alias", null) : fragment2.user.getAlias() : null);
							intent.putExtra("userId", user.getId());
							intent.putExtra("followings", user.getUserStatistics() != null ? user.getUserStatistics().getFollowings_count() : 0);
							fragment.startActivity(intent);
						}
					});
					viewHolder.followersContainer.setOnClickListener(new SingleClickListener() {
						@Override
						public void onSingleClick(final View view) {
							// Same guard as for following; the extras carry the follower count, or
							// 0 when statistics are missing.
							if (!UserUtils.isCurrentUser(user) && isFollowable(visibility) ||
									visibility == null || visibility.equals(UserVisibility.none)) {
								return;
							}
							AnalyticsTracker.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Followers");
							final Intent intent;
							if (UserUtils.isCurrentUser(user)) {
								intent = new Intent(holder.itemView.getContext(), FollowersActivity.class);
							} else {
								intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
								intent.putExtra("task_name", "get_followers_people");
							}
							final ProfileFragment2 fragment2 = (ProfileFragment2) host;
							intent.putExtra("user_name", fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_alias", null) : fragment2.user.getAlias() : null);
							intent.putExtra("userId", user.getId());
							intent.putExtra("followers", user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0);
							fragment.startActivity(intent);
						}
					});
				} else if (holder instanceof DetailsViewHolder) {
					final DetailsViewHolder viewHolder = (DetailsViewHolder) holder;
					// Bio and website are hidden first and shown only when non-empty, so a reused
					// holder drops values from an earlier bind.
					viewHolder.bio.setVisibility(View.GONE);
					final ProfileFragment2 profileFragment2 = (ProfileFragment2) host;
					final String bio = profileFragment2.user != null ? UserUtils.isCurrentUser(profileFragment2.user) ? profileFragment2.prefs.getString("pref_key_bio", null) : profileFragment2.user.getBio() : null;
					if (!TextUtils.isEmpty(bio)) {
						viewHolder.bio.setVisibility(View.VISIBLE);
						viewHolder.bio.setText(bio);
					}
					viewHolder.website.setVisibility(View.GONE);
					final ProfileFragment2 fragment2 = (ProfileFragment2) host;
					final String website = fragment2.user != null ? UserUtils.isCurrentUser(fragment2.user) ? fragment2.prefs.getString("pref_key_website", null) : fragment2.user.getWebsite() : null;
					if (!TextUtils.isEmpty(website)) {
						viewHolder.website.setVisibility(View.VISIBLE);
						// The website listener receives the URL string as bound.
						viewHolder.website.setOnClickListener(new app.reviews.ActionClickListener(1, this, holder, website));
						viewHolder.website.setText(website);
					}
				}
			}
		}

		public final class StatsViewHolder extends RecyclerView.ViewHolder {
			public final View followingContainer;
			public final View followersContainer;
			public final View rankContainer;
			public final TextView followingCount;
			public final TextView followersCount;
			public final TextView rankCount;
			public final TextView rankIn;

			public StatsViewHolder(final View containerView) {
				super(containerView);
				followingCount = containerView.findViewById(R.id.following_count);
				followersCount = containerView.findViewById(R.id.followers_count);
				rankCount = containerView.findViewById(R.id.rank_count);
				rankIn = containerView.findViewById(R.id.rank_in);
				followersContainer = containerView.findViewById(R.id.followers);
				followingContainer = containerView.findViewById(R.id.following);
				rankContainer = containerView.findViewById(R.id.rank);
			}
		}

		public final class DetailsViewHolder extends RecyclerView.ViewHolder {
			public final TextView bio;
			public final TextView website;

			public DetailsViewHolder(final View itemView) {
				super(itemView);
				bio = itemView.findViewById(R.id.user_bio);
				website = itemView.findViewById(R.id.user_website);
			}
		}

		/**
		 * A type of 1 marks the stats page and 2 marks the details page; getItemViewType shifts
		 * them to view types 0 and 1.
		 */
		public final class ExtendedInfoItem {
			public int type;

			public ExtendedInfoItem(final int type) {
				this.type = type;
			}
		}

	}
}
