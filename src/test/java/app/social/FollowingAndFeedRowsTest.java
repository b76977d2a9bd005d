/*
 * Binds friend-list rows through FollowingBadgeRowBinder and FollowingRowBinder, binds a feed row
 * through the adapter of ActivitiesActivity, and reads their views. Each test starts from the same
 * setup: user 7 stored as the signed-in user, a US locale, the test image loader and a fresh
 * activity to inflate rows in. The friend helper builds the row data in memory. The feed test
 * instead inserts linked records into the database and lets the screen load them by activity id.
 * Count text is checked against the plural resource for 12 ratings and 30 followers, and against
 * the singular resource for 1 and 1.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contracts.FriendClickListener;
import app.core.DatabaseHelper;
import app.feed.UserRatedAdapter;
import app.locale2.LocaleProvider;
import app.social.friends.FollowingBadgeRowBinder;
import app.social.friends.FollowingRowBinder;
import com.soltator.JobTestApp;
import com.soltator.activities.ActivitiesActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// People I follow and friends lists: each row names the user, counts their wine ratings and followers in the right
// singular/plural wording, and shows the follow button (followed) or the request button (asked a private user);
// the activity feed: a friend's rating shows who rated which wine, whether the user liked it, and its likes and comments
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FollowingAndFeedRowsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppCompatActivity activity;

    @Before
    public void signedIn() {
        // The rows and feed are expected to treat user 7 as the signed-in user; commit writes the
        // value before the activity is built.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        // Built after the locale and image loader are installed, so views inflated from it use
        // them.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the static locale so it does not leak into other test classes.
        LocaleProvider.instance = null;
    }

    /** A friend as the friend lists store it from the server. */
    private static UsersFbFriends friend(long id, String alias, int ratings, int followers, boolean following,
                                         RequestStatusType request, UserVisibility visibility) {
        UsersFbFriends friend = new UsersFbFriends();
        // The entry's owner is the signed-in user 7, while the friend's own id comes from the
        // first argument.
        friend.setUser_id(7L);
        friend.setFriend_soltatorId(id);
        friend.setAlias(alias);
        friend.setWine_rating(ratings);
        friend.setNo_of_followers(followers);
        friend.setIs_following(following);
        friend.setRequest_status(request);
        friend.setVisibility(visibility);
        friend.setFeatured(false);
        friend.setNew_friend(false);
        friend.setScreen(1);
        return friend;
    }

    @Test
    public void aFollowedUsersRowShowsNameCountsAndACheckedFollowButton() {
        // Bea is followed, has no request and is public, so the follow button shows checked and
        // the request button is hidden.
        UsersFbFriends bea = friend(8, "Bea", 12, 30, true, null, UserVisibility.all);
        FollowingBadgeRowBinder binder = new FollowingBadgeRowBinder(activity, bea, false, null, null);

        View row = binder.getView(LayoutInflater.from(activity), null, new ListView(activity));
        // The binder keeps its view holder as the row's tag, which is how the test reaches the
        // individual views.
        FollowingBadgeRowBinder.FollowingViewHolder holder = (FollowingBadgeRowBinder.FollowingViewHolder) row.getTag();

        assertEquals("Bea", holder.nameView.getText().toString());
        // With 12 ratings and 30 followers, the plural resource is the one expected.
        assertEquals(activity.getString(R.string.wine_ratings_followers, 12, 30), holder.scansView.getText().toString());
        assertEquals(View.VISIBLE, holder.followButton.getVisibility());
        assertTrue(holder.followButton.isChecked());
        assertEquals(View.GONE, holder.followRequestButton.getVisibility());
    }

    @Test
    public void aPendingRequestShowsTheCheckedRequestButtonAndTappingTheUserOpensThem() {
        // Cleo is not followed, has a pending request and authorized visibility, so the request
        // button shows checked and the follow button is hidden and unchecked.
        UsersFbFriends cleo = friend(9, "Cleo", 1, 1, false, RequestStatusType.pending, UserVisibility.authorized);
        List<UsersFbFriends> opened = new ArrayList<>();
        FriendClickListener listener = new FriendClickListener() {
            @Override
            public void onFriendClick(UsersFbFriends friend) {
                opened.add(friend);
            }

            @Override
            public void onFriendChanged() {
            }

            @Override
            public void onFollowFriend(Long friendId) {
            }

            @Override
            public void onUnfollowFriend(Long friendId) {
            }

            @Override
            public void onUserUpdated(UserBackend user) {
            }

            @Override
            public void onItemRemoved(int position) {
            }
        };
        FollowingRowBinder binder = new FollowingRowBinder(activity, cleo, listener, null);

        View row = binder.getView(LayoutInflater.from(activity), null, new ListView(activity));
        FollowingRowBinder.FollowingSimpleViewHolder holder = (FollowingRowBinder.FollowingSimpleViewHolder) row.getTag();

        assertEquals("Cleo", holder.nameView.getText().toString());
        // With one rating and one follower, the singular resource is expected.
        assertEquals(activity.getString(R.string.wine_rating_follower, 1, 1), holder.scansView.getText().toString());
        assertEquals(View.VISIBLE, holder.followRequestButton.getVisibility());
        assertTrue(holder.followRequestButton.isChecked());
        assertEquals(View.GONE, holder.followButton.getVisibility());
        assertFalse(holder.followButton.isChecked());

        // a tap at the row's centre, on the user's photo, name and counts, opens them
        activity.setContentView(row);
        // Attaching the row and idling lays it out, so its width and height are nonzero; otherwise
        // the touch below would fall at 0,0.
        shadowOf(Looper.getMainLooper()).idle();
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        // A DOWN followed by an UP at the same point is read by the view as a tap, and the test
        // expects it to reach onFriendClick.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, opened.size());
        // assertSame requires the very object that was bound to be handed to the listener.
        assertSame(cleo, opened.get(0));
    }

    @Test
    public void aFriendsRatingInTheFeedShowsWhoRatedWhichWineTheLikeAndTheCounts() throws Exception {
        User bea = new User();
        bea.setId(8L);
        bea.setAlias("Bea");
        // The records are linked by id: user 8 rated vintage 42 of wine 5 as user vintage 200, and
        // activity 100 names 8 as subject and 200 as object.
        DatabaseHelper.getUserDao2().insert(bea);
        Wine wine = new Wine(5);
        wine.setName("Tignanello");
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(5);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        UserVintage rated = new UserVintage();
        rated.setLocal_id(1L);
        rated.setId(200L);
        rated.setUser_id(8);
        rated.setVintage_id(42L);
        rated.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(rated);
        Activity entry = new Activity();
        entry.setId(100L);
        entry.setObject_type(ActivityObjectType.user_vintage);
        entry.setVerb(ActivityVerb.reviewed);
        entry.setSubject_id(8L);
        entry.setObject_id(200L);
        entry.setCreated_at(new Date());
        DatabaseHelper.getActivityDao2().insert(entry);
        ActivityStatistics statistics = new ActivityStatistics();
        statistics.setId(100L);
        statistics.setLikes_count(3);
        statistics.setComments_count(2);
        // The statistics row shares the activity's id 100; its 3 likes and 2 comments are the
        // counts read back below.
        DatabaseHelper.getActivityStatisticsDao2().insert(statistics);
        UserContext liked = new UserContext();
        liked.setId(100L);
        liked.setLike_id(55L);
        // This context also uses id 100, and the test expects its like id to appear as a checked
        // like button.
        DatabaseHelper.getUserContextDao2().insert(liked);
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(100L);
        // The screen receives only activity ids and has to load everything else from the inserted
        // records.
        Intent intent = new Intent(app, ActivitiesActivity.class).putExtra("activity_item_ids", ids);
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class, intent).setup().get();
        RecyclerView feed = screen.findViewById(R.id.feed);
        // Polls at most 500 times, about five seconds of sleeps, running main-thread tasks each
        // round, until the screen sets an adapter. If none appears, getAdapter returns null and
        // the next line fails.
        for (int i = 0; i < 500 && feed.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.Adapter adapter = feed.getAdapter();
        assertEquals(1, adapter.getItemCount());

        // a list as the feed screens lay it out (this screen's own list has no layout manager: reported)
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The holder is created with a list that has a layout manager, then bound by hand at
        // position 0.
        UserRatedAdapter.UserRatedViewHolder row = (UserRatedAdapter.UserRatedViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);

        // The title is the feed resource formatted with the rater's alias, "Bea".
        assertEquals(app.getString(R.string.feed_user_rated_title, "Bea"), row.titleView.getText().toString());
        // The wine's name and the vintage year are joined by a space.
        assertEquals("Tignanello 2016", row.wineView.getText().toString());
        assertTrue(row.likeButton.isChecked());
        assertEquals("3", row.likesCount.getText().toString());
        assertEquals("2", row.commentsCount.getText().toString());
    }
}
