/*
 * Routes a click to one of nine behaviours picked by the integer action type given at
 * construction, so one listener class serves many screens. The owner, holder and data fields carry
 * whatever objects that branch needs and are cast inside it; their roles differ per type, so the
 * caller must pass them in the order the branch expects. Branches open screens (comment feed,
 * vintage details, a web tab, the review editor), toggle a wishlist entry backed by the local
 * database, advance a smooth scroller, send a negative preference signal or start an adventure
 * transition, and most also record an analytics event.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.WebContent;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.Date;

import app.analytics.AnalyticsTracker;
import app.adventure.ScrollPaddingAnimator;
import app.adventure.StartActivityOnAnimationEnd;
import app.base.BandAdapter;
import app.base.VintageBinderBase;
import app.cards.HomeCardType;
import app.contracts.PageHost;
import app.core.DatabaseHelper;
import app.feed.ActivityFeedAdapter;
import app.feed.UserRatedAdapter;
import app.feed.WebContentAdapter;
import app.navigation.ActivityNavigator;
import app.reviews.translate.AddReviewViewHolder;
import app.ui.TopListAdapter;
import app.util2.AnalyticsSource;
import app.util2.CustomTabsLauncher;
import app.util2.LoginGate;
import app.util2.SmartOrderTracker;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.WishlistToggler;
import adventure2.AdventureManager;
import callbacks.SearchItemCallback;
import market.bands.PreferenceSuggestionsBand;
import org.greenrobot.greendao.query.QueryBuilder;

import soltator.web.app.R;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Third payload; in action 3 it holds the view holder rather than a model.
     */
    public final Object data;
    /**
     * Selects the branch in onClick; any value other than 0 to 7 falls to the default
     * review-editor branch.
     */
    public final int actionType;

    /**
     * The default branch expects a view holder here instead.
     */
    public final Object owner;  // Adapter / Fragment / Activity
    /**
     * Action 3 passes a UserVintage here, action 5 a LinearLayoutManager and action 7 a View.
     */
    public final Object holder; // ViewHolder when needed

    /**
     * Stores the objects unchecked; a mismatch between them and the action type only shows at
     * click time, as a ClassCastException in the matching branch.
     */
    public ActionClickListener2(int actionType, Object owner, Object holder, Object data) {
        this.actionType = actionType;
        this.owner = owner;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // The review and the clicked view go into a callback that LoginGate receives
                // together with the owning adapter's activity.
                LoginGate.requireLogin(((ReviewsByTasteActivity.ReviewsAdapter) this.owner).activity, new SearchItemCallback((ReviewsByTasteActivity.ReviewsAdapter.ReviewViewHolder) this.holder, view, (ReviewBackend) this.data));
                break;
            case 1: {
                app.ui.VintageListAdapter adapter = (app.ui.VintageListAdapter) this.owner;
                // The holder is cast to WineItemViewHolder but only its adapter position and item
                // view context are used.
                RecyclerView.ViewHolder holder = (WineItemViewHolder) this.holder;

                final ReviewBackend review = (ReviewBackend) this.data;
                // Logs the tap with the holder's current adapter position; the band position key
                // is sent as null.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", adapter.title, "Action", "Tap on review", "Position in band", holder.getAdapterPosition(), "Position of the band", null, "Layout", VintageBinderBase.titleFor(adapter));
                final Context parentActivity = holder.itemView.getContext();
                final Intent intent = new Intent();
                // The comment feed is addressed by its class name string and keyed by the review's
                // activity id.
                intent.setClassName(parentActivity, "com.soltator.activities.CommentFeedActivity");
                intent.putExtra("activity_id", (Serializable) review.activity.id);
                parentActivity.startActivity(intent);
                break;
            }
            case 2: {
                final TopListAdapter adapter = (TopListAdapter) this.owner;
                final TopListAdapter.TopListViewHolder viewHolder = (TopListAdapter.TopListViewHolder) this.holder;
                final TopListItem item = (TopListItem) this.data;
                CheckedTextView wishListCheck = viewHolder.wishListCheck;
                // Returns before touching the checkbox when there is no vintage to key the
                // wishlist by, so neither the view nor the adapter map changes.
                if (item == null || item.getVintage() == null) {
                    return;
                }
                // A checked box means the vintage is wishlisted, so this branch unwishlists; the
                // else branch wishlists.
                if (wishListCheck.isChecked()) {
                    // Only wishlisted entries of the current user for this vintage
                    QueryBuilder<UserVintage> query_builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    query_builder.where(
                            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            UserVintageDao.Properties.Vintage_id.eq(item.getVintage().getId()),
                            UserVintageDao.Properties.Wishlisted_at.isNotNull()
                    );
                    UserVintage user_vintage;

                    // The count runs first and the row is fetched only when it is positive;
                    // limit(1) keeps unique() to a single row even when several entries match.
                    if (query_builder.count() > 0) {
                        final QueryBuilder<UserVintage> query_builder2 = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        query_builder2.where(
                                android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                                UserVintageDao.Properties.Vintage_id.eq(item.getVintage().getId()),
                                UserVintageDao.Properties.Wishlisted_at.isNotNull()
                        );
                        query_builder2.limit(1);
                        user_vintage = query_builder2.unique();
                    } else {
                        user_vintage = null;
                    }

                    // With no stored entry the box stays checked, and that checked state is what
                    // gets recorded below.
                    if (user_vintage != null) {
                        wishListCheck.setChecked(false);
                        wishListCheck.setText(R.string.wish_list);
                        new WishlistToggler(user_vintage).syncWishlist();
                    }

                } else {
                    // The box is flipped before the toggler is built, so the isChecked() argument
                    // passed to it is always true here.
                    wishListCheck.setChecked(true);
                    wishListCheck.setText(R.string.wish_listed);
                    new WishlistToggler(item.getVintage(), null, wishListCheck.isChecked()).syncWishlist();
                }

                // Records the final checkbox state per vintage id in the adapter's map, for both
                // branches.
                adapter.wishListed.put(item.getVintage().getId(), wishListCheck.isChecked());
                break;
            }
            case 3: {
                final UserRatedAdapter userRatedAdapter = (UserRatedAdapter) this.owner;
                // Here holder carries the UserVintage and data the view holder.
                final UserVintage userVintage = (UserVintage) this.holder;
                final UserRatedAdapter.UserRatedViewHolder userRatedViewHolder = (UserRatedAdapter.UserRatedViewHolder) this.data;

                VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(userRatedAdapter.activity);
                builder.setVintageId(userVintage.getVintage_id());
                builder.setLabelScan(userVintage.getLabelScan());
                // The holder's image is handed over as the shared view for the details screen
                // launch.
                builder.sharedView = userRatedViewHolder.imageView;
                // The source is the notification center when the adapter shows all ratings,
                // otherwise the news feed.
                builder.fromScreen = userRatedAdapter.showAllRatings ? AnalyticsSource.NOTIFICATION_CENTER : AnalyticsSource.NEWSFEED;
                builder.start();
                break;
            }
            case 4: {
                final ActivityFeedAdapter adapter = (WebContentAdapter) this.owner;
                final WebContent activity = (WebContent) this.holder;
                final ActivityItemBase webContentItem = (ActivityItem) this.data;
                // An empty or null URL returns before tracking, so nothing is logged for content
                // that cannot open.
                if (TextUtils.isEmpty(activity.getUrl())) {
                    return;
                }
                // Tracking sits in a try block so a failure building its properties, such as a
                // null verb or statistics object, is only logged and the tab still opens. Age
                // example: posted 36 hours ago gives 129,600,000 ms, divided by 86,400,000 and
                // truncated to 1; a missing occurred_at gives 0.
                try {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_BUTTON_WEB_CONTENT,
                            "Activity id", webContentItem.id,
                            "Activity verb", webContentItem.verb.toString(),
                            "Activity like count", webContentItem.statistics.getLikes_count(),
                            "Activity comment count", webContentItem.statistics.getComments_count(),
                            // Age in whole days
                            "Activity age", webContentItem.occurred_at != null
                                    ? (int) ((new Date().getTime() - webContentItem.occurred_at.getTime()) / 86400000L) : 0,
                            "Web content headline", activity.getHeadline(),
                            "Web content title", activity.getTitle());
                }
                catch (Exception ex) {
                    Log.e("w", "Exception : ", (Throwable) ex);
                }
                final String url = activity.getUrl();
                // The adapter's activity must implement PageHost to supply the launcher that opens
                // the URL in a custom tab.
                final CustomTabsLauncher launcher = ((PageHost) adapter.activity).getCustomTabsLauncher();
                activity.getTitle();
                launcher.setUrl(url);
                launcher.openTab();
                break;
            }
            case 5: {
                final WineClubPresentationActivity wineClubPresentationActivity = (WineClubPresentationActivity) this.owner;
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.holder;
                // The same scroller instance is used on every click of this listener; its target
                // is reset each time before scrolling.
                final RecyclerView.SmoothScroller targetPosition = (LinearSmoothScroller) this.data;
                // Advances one item past the first visible one, or two when hasRoomBelow holds for
                // that next index: first visible 2 gives n 3 and a target of 4 or 3.
                final int index = linearLayoutManager.findFirstVisibleItemPosition();
                final int n = index + 1;
                targetPosition.setTargetPosition((wineClubPresentationActivity.hasRoomBelow(n) ? 1 : 0) + n);
                linearLayoutManager.startSmoothScroll(targetPosition);
                // The page reported is the section at the index scrolled away from, not the
                // target.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", wineClubPresentationActivity.wineClubId, "Type", "Signup", "Page", wineClubPresentationActivity.adapter.sectionTitle(index), "Action", "Next USP");
                break;
            }
            case 6: {
                final BandAdapter band = (PreferenceSuggestionsBand) this.owner;
                final PreferenceSuggestionsBand.SuggestionData suggestionData = (PreferenceSuggestionsBand.SuggestionData) this.holder;
                final PreferenceSuggestionsBand.SuggestionHolder suggestionHolder = (PreferenceSuggestionsBand.SuggestionHolder) this.data;
                SmartOrderTracker.SmartOrderEvent.PREFERENCE_BUTTON_TAPPED.trigger(HomeCardType.PREFERENCE_SUGGESTIONS, band.service);
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Negative Preference");
                SendSignalWorker.enqueue(new SignalInput(suggestionData.negativeSignal, Long.valueOf(suggestionData.preference.objectId)));
                // Storing 1 on the data as well as flipping the view keeps both in step on the
                // flipper's second child.
                suggestionData.position = 1;
                suggestionHolder.flipper.setDisplayedChild(1);
                break;
            }
            case 7: {
                final FlurpFragment fragment = (FlurpFragment) this.owner;
                final View itemView = (View) this.holder;
                final Intent intent = (Intent) this.data;
                FragmentActivity activity = fragment.getActivity();
                // Sends a STARTED progress only while the adventure has not started yet.
                if (!fragment.userAdventure.adventure.started) {
                    AdventureManager.getInstance().applyProgress(fragment.userAdventure, new ProgressBackend(Progress.ProgressStatus.STARTED));
                }
                // The transition and the intent launch happen only when the host is FlurpActivity;
                // other hosts get the progress update and analytics but no launch from here.
                if (activity instanceof FlurpActivity) {
                    final FlurpActivity flurpActivity = (FlurpActivity) activity;
                    // Animates the scroll view's top padding from its current value up to the
                    // view's height with accelerating speed; the end listener added after start()
                    // still fires and launches the intent when the animation ends.
                    final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { flurpActivity.binding.scrollView.getPaddingTop(), flurpActivity.binding.scrollView.getHeight() });
                    ofInt.setInterpolator(new AccelerateInterpolator());
                    ofInt.addUpdateListener(new ScrollPaddingAnimator(flurpActivity));
                    ofInt.start();
                    ofInt.addListener(new StartActivityOnAnimationEnd(flurpActivity, intent));
                    itemView.animate().alpha(0.0f).start();
                }
                // Logged for every click of this action, whether or not the transition ran.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_FLURP_ACTION, "action", fragment.openAction, "flurp_id", fragment.flurpType.getId(), "adventure_id", fragment.userAdventure.adventure.id, "challenge_id", fragment.challenge.id, "total", fragment.total, "index", fragment.index);
                break;
            }
            default: {
                // Any action type outside 0 to 7 lands here and opens the review editor for the
                // vintage.
                final RecyclerView.ViewHolder viewHolder = (AddReviewViewHolder) this.owner;
                final UserVintage userVintage = (UserVintage) this.holder;
                final Vintage vintage = (Vintage) this.data;
                final AppCompatActivity context = (AppCompatActivity) viewHolder.itemView.getContext();
                Review review;
                // Without a user vintage there is nothing to look up, so the editor opens with no
                // prior rating.
                if (userVintage != null) {
                    // The current user's review for this user vintage
                    QueryBuilder<Review> query_builder = DatabaseHelper.getReviewDao().queryBuilder();
                    query_builder.where(
                            ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()),
                            android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId)
                    );
                    // unique() yields null when the current user has no review for this user
                    // vintage.
                    review = query_builder.unique();
                } else {
                    review = null;
                }
                // An existing review's rating is boxed and passed as the starting value; otherwise
                // null is passed.
                ActivityNavigator.openDecimalReview(context, userVintage, vintage, review != null ? Float.valueOf(review.getRating()) : null, null, null, false);
                break;
            }
        }
    }
}
