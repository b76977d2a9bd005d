/*
 * Robolectric tests for the top-list card adapter, the ranking-row adapter, the own-rank header
 * layout and the top-list details screen's toolbar. Before each test the stored user id is 7, the
 * locale is US and the image loader is prepared through JobTestApp; after each test the static
 * locale provider is cleared. ranked stores a vintage of a fixed wine, winery and region through
 * VintageUtils and wraps it as a top-list item; rank builds one ranking row. The tests read texts,
 * visibility, enabled state, layout bounds or drawn colours from the resulting views.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.util2.VintageUtils;
import com.soltator.JobTestApp;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineStyleRankActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.jsonModels.Rank;
import com.soltator.views.PicassoHelper;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import soltator.web.app.R;
import vintage.FragmentHost;

// Top lists: each card shows its place, the wine with its year, winery and region, the average rating (one decimal,
// on the stars) with the ratings count, whether the wine is on the wish list and the bottles in the user's cellar;
// rankings: each row names the rater with the place (thousands grouped) and the description, the user's own row
// can't be tapped; the list's screen draws its bar's title and Up arrow readable on the bar; a tap at a card's wine
// opens its page, and at night a review's texts still read on the card's light colour
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class TopListAndRankRowsTest {

    /**
     * Application that Robolectric creates from JobTestApp; it supplies preferences, resources and
     * strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // commit writes synchronously, so user 7 is stored before any test body runs.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
    }

    @After
    public void tearDown() {
        LocaleProvider.instance = null;
    }

    /** A ranked vintage as the top list arrives from the server and the load task stores it. */
    private static TopListItem ranked(long vintageId) {
        // Region, winery and wine have fixed ids and names and only the vintage id varies, so
        // every card built here shows the same texts.
        RegionBackend region = new RegionBackend();
        region.setId(3L);
        region.setName("Toscana");
        region.setCountry("it");
        WineryBackend winery = new WineryBackend();
        winery.setId(4L);
        winery.setName("Antinori");
        WineBackend wine = new WineBackend();
        wine.setId(5);
        wine.setName("Tignanello");
        wine.region = region;
        wine.winery = winery;
        VintageBackend vintage = new VintageBackend();
        vintage.setId(vintageId);
        vintage.setYear("2016");
        vintage.wine = wine;
        // The average 4.25 and count 1234 are the values the card test expects as "4.2" and as the
        // plural ratings text; the other arguments are not checked.
        vintage.statistics = new VintageStatistics(vintageId, 4.25f, 1234, 300, null);
        VintageUtils.saveVintage(vintage, false);
        TopListItem item = new TopListItem();
        item.vintage = vintage;
        item.setVintageId(vintageId);
        item.setTopListId(9L);
        // Rank 3 with previous rank 5. The card's place text is checked as "1" for position 0, not
        // as this rank.
        item.setRank(3);
        item.setPrevious_rank(5);
        return item;
    }

    @Test
    public void aTopListCardShowsTheWineItsRatingWishListAndCellar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<TopListItem> items = new ArrayList<>();
        items.add(ranked(42));
        // Both maps are keyed by vintage id: vintage 42 is on the wish list and has 2 bottles,
        // which are the values the card must show.
        ConcurrentHashMap<Long, Boolean> wished = new ConcurrentHashMap<>();
        wished.put(42L, true);
        ConcurrentHashMap<Long, Integer> cellar = new ConcurrentHashMap<>();
        cellar.put(42L, 2);
        TopListAdapter adapter = new TopListAdapter(items, activity, null,
                new FragmentHost(activity, activity.getSupportFragmentManager()), wished, cellar, null);
        // The list is only the parent for creating the holder. The adapter isn't attached, so
        // binding is driven by hand.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        TopListAdapter.TopListViewHolder card = (TopListAdapter.TopListViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(card, 0);

        assertEquals("1", card.countText.getText().toString());
        assertEquals("Tignanello 2016", card.wineNameText.getText().toString());
        assertEquals("Antinori", card.wineryNameText.getText().toString());
        // The region name is joined with the name of country code "it" in the US locale set in
        // signedIn.
        assertEquals("Toscana, Italy", card.regionText.getText().toString());
        // 4.25 shows as "4.2", not "4.3". The stars only need to be within a quarter of 4.25.
        assertEquals("4.2", card.avgRatingText.getText().toString());
        assertEquals(4.25f, card.avgRatingBar.getRating(), 0.25f);
        assertEquals(app.getResources().getQuantityString(R.plurals.ratings_plural, 1234, 1234), card.totalRatingText.getText().toString());
        assertTrue(card.wishListCheck.isChecked());
        assertEquals(app.getString(R.string.wish_listed), card.wishListCheck.getText().toString());
        assertEquals(View.VISIBLE, card.cellarCountText.getVisibility());
        assertEquals("2", card.cellarCountText.getText().toString());
        assertEquals(View.GONE, card.buyButton.getVisibility());
        // the adapter never fills the user's rating bar: no second, touchable set of stars
        assertEquals(View.GONE, card.itemView.findViewById(R.id.user_rating).getVisibility());
    }

    @Test
    @Config(qualifiers = "night")
    public void aTapAtAWineRowsCentreOpensItsPageAndItsReviewReadsOnItsCardAtNight() {
        // visible() attaches the window, so touch events reach the views and window locations are
        // real.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ArrayList<TopListItem> items = new ArrayList<>();
        items.add(ranked(42));
        // No fragment host here; the tap is checked through the started intent.
        TopListAdapter adapter = new TopListAdapter(items, activity, null, null, new ConcurrentHashMap<>(), new ConcurrentHashMap<>(), null);
        Review review = new Review();
        review.setNote("Roses and tar");
        // The review is inserted into the database and handed to the adapter through
        // reviewsByVintage, keyed by vintage id 42.
        DatabaseHelper.getReviewDao2().insert(review);
        adapter.reviewsByVintage = new HashMap<>();
        adapter.reviewsByVintage.put(42L, Collections.singletonList(review));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the looper lets the list lay out, so a holder for position 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        TopListAdapter.TopListViewHolder card = (TopListAdapter.TopListViewHolder) list.findViewHolderForAdapterPosition(0);

        // The first child of the comment container is the review's row. Its GradientDrawable
        // background colour is the ground that both texts are measured against.
        View row = card.commentContainer.getChildAt(0);
        int ground = ((GradientDrawable) row.getBackground()).getColor().getDefaultColor();
        for (int id : new int[] {R.id.userNameAndRatings, R.id.winetipslist_comment_txt}) {
            // Each text needs a contrast ratio of at least 3 against that ground, the same bar
            // this file uses for the toolbar.
            assertTrue(ColorUtils.calculateContrast(((TextView) row.findViewById(id)).getCurrentTextColor(), ground) >= 3);
        }
        int[] at = new int[2];
        card.centerLayout.getLocationInWindow(at);
        // Centre of the card's wine area in window coordinates, where the tap lands.
        float x = at[0] + card.centerLayout.getWidth() / 2f, y = at[1] + card.centerLayout.getHeight() / 2f;
        // A down and an up at the same point, 10 ms apart, form a tap. Dispatching through the
        // window lets the view hierarchy route them like a real touch.
        activity.getWindow().superDispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().superDispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The next started activity recorded by the shadow must be the vintage page, carrying the
        // tapped vintage's id as VINTAGE_ID.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42L, opened.getLongExtra("VINTAGE_ID", 0));
    }

    /** A row of a ranking as the server lists it. */
    private static Rank rank(long userId, String alias, boolean featured, int place, int previous, String description) {
        // Only the user's id, alias and featured flag and the row's two places and description are
        // set.
        UserBackend user = new UserBackend();
        user.setId(userId);
        user.setAlias(alias);
        user.setIs_featured(featured);
        Rank rank = new Rank();
        rank.user = user;
        rank.rank = place;
        rank.previous_rank = previous;
        rank.description = description;
        return rank;
    }

    @Test
    public void aRankingRowNamesTheRaterWithPlaceAndDescriptionAndTheOwnRowCannotBeTapped() {
        Intent intent = new Intent(app, WineStyleRankActivity.class).putExtra("style_id", 3L)
                .putExtra("from", "country").putExtra("name", "Tuscan Red").putExtra("rating_count", 12);
        // the rankings screen as the rows' host; not started, as it fails to open for a user without a stored ranking
        // of the style (WineStyleRankActivity.java:277: reported)
        WineStyleRankActivity screen = Robolectric.buildActivity(WineStyleRankActivity.class, intent).get();
        ArrayList<Rank> ranks = new ArrayList<>();
        // Bea is featured at place 1234 and is the row checked. Ana has id 7, the same id the
        // adapter is given below.
        ranks.add(rank(8, "Bea", true, 1234, 1300, "310 ratings"));
        ranks.add(rank(7, "Ana", false, 1500, 1500, "120 ratings"));
        // The adapter gets user id 7, and the second row, which belongs to user 7, is expected to
        // be disabled.
        RankAdapter adapter = new RankAdapter(screen, ranks, 7);

        // With no view to reuse, getView inflates a new row and its holder is read back from the
        // view's tag.
        View row = adapter.getView(0, null, new ListView(screen));
        RankAdapter.RankViewHolder holder = (RankAdapter.RankViewHolder) row.getTag();

        assertEquals("Bea", holder.aliasView.getText().toString());
        // In the US locale the place is grouped with a comma: 1234 becomes "1,234".
        assertEquals("1,234", holder.rankView.getText().toString());
        assertEquals("310 ratings", holder.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, holder.featuredBadge.getVisibility());
        assertTrue(adapter.isEnabled(0));
        assertFalse(adapter.isEnabled(1));
    }

    @Test
    public void theOwnRankRowShowsItsRankNameCountAndLabelWithinTheRowsHeight() {
        // WineStyleRankActivity gives its own-rank header a height of 70 dp
        View row = LayoutInflater.from(app).inflate(R.layout.rankings_own_rank_layout, null);
        // The four texts that must fit. Each is given "1" so it has content to measure.
        int[] texts = {R.id.txtRank, R.id.txtUserName, R.id.txtReviews, R.id.txtYourRank};
        for (int id : texts) ((TextView) row.findViewById(id)).setText("1");
        ((ImageView) row.findViewById(R.id.imgUserPhoto)).setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        // 70 dp converted to pixels for the screen's density: 70 at density 1.0, 140 at 2.0.
        int height = (int) (70 * app.getResources().getDisplayMetrics().density);
        // Measured and laid out at exactly 1000 px wide and that height.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1000, height);
        for (int id : texts) {
            View text = row.findViewById(id);
            // A text's top relative to the row: its own top, plus its parent's top when it sits
            // inside a nested layout.
            int top = text.getTop() + (text.getParent() == row ? 0 : ((View) text.getParent()).getTop());
            // Each text must start at or below the row's top, have a height above zero, and end
            // within the row's height.
            assertTrue(top >= 0 && text.getHeight() > 0 && top + text.getHeight() <= height);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theListsScreenDrawsItsTitleAndUpArrowReadableOnTheBar() {
        // Started for top list 9; setup() runs the screen through creation to a resumed, visible
        // state, so the bar is laid out.
        TopListsDetailsActivity screen = Robolectric.buildActivity(TopListsDetailsActivity.class,
                new Intent(app, TopListsDetailsActivity.class).putExtra("TopListId", 9L)).setup().get();
        // the bar's colour is the app bar's, which holds the toolbar at its top
        Toolbar bar = screen.findViewById(R.id.toolbar);
        View appBar = screen.findViewById(R.id.app_bar);
        // NATIVE graphics mode makes drawing produce real pixels, so the colours are read as they
        // are actually painted.
        Bitmap drawn = Bitmap.createBitmap(appBar.getWidth(), appBar.getHeight(), Bitmap.Config.ARGB_8888);
        appBar.draw(new Canvas(drawn));
        // The ground is sampled at the toolbar's last column, one pixel down. Because the toolbar
        // sits at the app bar's top, toolbar coordinates match the bitmap's.
        int ground = drawn.getPixel(bar.getWidth() - 1, 1);
        int checked = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView) {
                assertTrue(ColorUtils.calculateContrast(((TextView) child).getCurrentTextColor(), ground) >= 3);
                checked++;
            } else if (child instanceof ImageButton) {
                // The arrow's colour is read at the centre of the Up button in the drawn bitmap.
                int arrow = drawn.getPixel(child.getLeft() + child.getWidth() / 2, child.getTop() + child.getHeight() / 2);
                assertTrue(ColorUtils.calculateContrast(arrow, ground) >= 3);
                checked++;
            }
        }
        // Exactly two children must be checked, the title text and the Up button, so a missing one
        // fails here.
        assertEquals(2, checked);
    }
}
