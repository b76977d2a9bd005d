/*
 * Seeds the local database for each case and builds the screen or adapter under Robolectric. It
 * then creates and binds view holders by hand, or reads the list's own, and checks their views and
 * the intents or results they leave. signedIn stores user 7 and the US locale before every test,
 * and tearDown clears LocaleProvider.instance so a locale set in one test, such as Italy, does not
 * reach the next. Requests the screens make go to the mock server, whose queued empty or 404
 * replies leave the stored rows as the data shown.
 */
package app.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.reviews2.ReviewLauncher;
import app.ui.StableIdAdapter;
import app.reviews.translate.RatingGraphViewHolder;
import app.reviews.translate.ReviewViewHolder;
import app.winery.VintageYearAdapter;
import app.winery.WinerySearchHistoryAdapter;
import app.winery.WinerySearchResultsAdapter;
import app.winery.WineryViewHolder;
import com.lapism.searchview.SearchAdapter;
import com.soltator.JobTestApp;
import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.LatestActivity;
import com.soltator.databasemanager.othermodels.RatingsDistribution;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.CommunityReview;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryStatistics;
import com.soltator.usercorrections.R;
import com.soltator.usercorrections.activities.ChangeWineActivity;
import com.soltator.usercorrections.activities.ChangeWineConfirmationActivity;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.usercorrections.fragments.VintageBoxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

// A wine's ratings: the graph over the reviews counts each star level, draws its share of all ratings and opens the
// ratings of a level that has any; correcting a wine: each winery found shows its name, region and wines, and
// tapping it hands the winery back; the year picker lists the wine's years with the vintage's own ticked; the
// winery's other wines, for a scanned label, end with a row that adds the label as a new wine; the wine page's
// review card shows the wine's helpful reviews and the avatars of the friends who reviewed it; a review row bound
// again to a review without likes or comments shows no counts
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class RatingGraphAndWineCorrectionsTest {

    /**
     * A test whose screen makes a request enqueues its reply first, and replies are taken in
     * order.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // Fixes the language of the text compared below, for example Toscana, Italy.
        JobTestApp.locale(Locale.US);
    }

    @After
    public void tearDown() {
        LocaleProvider.instance = null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRatingGraphCountsEachLevelDrawsItsShareAndOpensItsRatings() {
        // An empty list answers the reviews request, so the screen shows only stored reviews.
        server.enqueue(new MockResponse().setBody("[]"));
        Wine wine = new Wine(5);
        wine.setName("Tignanello");
        DatabaseHelper.getWineDao2().insert(wine);
        // The levels hold 2 + 8 + 20 + 10 = 40 ratings in all, with none at one star.
        RatingsDistribution distribution = new RatingsDistribution();
        distribution.two = 2;
        distribution.three = 8;
        distribution.four = 20;
        distribution.five = 10;
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(5);
        vintage.setYear("2016");
        vintage.setRatings_distribution(distribution);
        DatabaseHelper.getVintageDao2().insert(vintage);
        Review review = new Review(null, 900L, 4.5f, "Cherries and leather", "en", new Date(), null, null, 42L, null, null);
        DatabaseHelper.getReviewDao2().insert(review);
        // Links the review to wine 5 as a community review.
        DatabaseHelper.getDaoSession().getCommunityReviewDao().insert(new CommunityReview(null, review.getLocal_id(), 5L));
        // the user's own review, which the backend's community reviews hold too
        Review own = new Review(null, 901L, 4f, "Mine", "en", new Date(), null, 7L, 42L, null, null);
        DatabaseHelper.getReviewDao2().insert(own);
        DatabaseHelper.getDaoSession().getCommunityReviewDao().insert(new CommunityReview(null, own.getLocal_id(), 5L));
        Intent intent = new Intent(app, AllReviewActivity.class).putExtra("VINTAGE_ID", 42L);
        // setup() brings the screen to resumed, so its list is already laid out when the checks
        // read holders by position.
        AllReviewActivity screen = Robolectric.buildActivity(AllReviewActivity.class, intent).setup().get();
        RecyclerView.Adapter adapter = screen.recyclerView.getAdapter();

        // the user's own review first and only once, the others', then a row that adds the user's review
        assertEquals(Arrays.asList(901L, 900L), Arrays.asList(((AllReviewActivity.ReviewAdapter) adapter).reviews.stream().map(Review::getId).toArray()));
        // Position 3 comes after the graph at 0 and the two reviews at 1 and 2; the add-review
        // label is that row's first child.
        assertEquals("Add review", ((TextView) ((ViewGroup) screen.recyclerView.findViewHolderForAdapterPosition(3).itemView).getChildAt(0)).getText().toString());
        // A separate holder of row 0's type is bound by hand, so its counts and bars come from
        // binding alone.
        RatingGraphViewHolder graph = (RatingGraphViewHolder) adapter.createViewHolder(screen.recyclerView, adapter.getItemViewType(0));
        adapter.bindViewHolder(graph, 0);

        // Counts are the distribution's values as given, and one star has no value set, so it
        // shows 0.
        assertEquals("10", graph.fiveStarsCount.getText().toString());
        assertEquals("20", graph.fourStarsCount.getText().toString());
        assertEquals("0", graph.oneStarCount.getText().toString());
        // Each bar is its level's percent of the 40: five stars is 10/40 = 25, four is 20/40 = 50,
        // and two is 2/40 = 5.
        assertEquals(25, graph.fiveStarsProgress.getProgress());
        assertEquals(50, graph.fourStarsProgress.getProgress());
        assertEquals(5, graph.twoStarsProgress.getProgress());
        // A level with no ratings is disabled, so it opens nothing.
        assertFalse(graph.oneStarRow.isEnabled());
        // as the list shows it: rows 5 to 1, each reading across label, bar, count
        RatingGraphViewHolder shown = (RatingGraphViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        View[] rows = {shown.fiveStarsRow, shown.fourStarsRow, shown.threeStarsRow, shown.twoStarsRow, shown.oneStarRow};
        // Each row's bottom must be at or above the next row's top, from five stars down to one.
        for (int i = 1; i < rows.length; i++) {
            assertTrue(rows[i - 1].getBottom() <= rows[i].getTop());
        }
        // Label, bar and count run left to right with no overlap, and the bar stays within its
        // row's height.
        assertTrue(shown.fiveStarsRow.getRight() <= shown.fiveStarsProgress.getLeft() && shown.fiveStarsProgress.getRight() <= shown.fiveStarsCount.getLeft()
                && shown.fiveStarsProgress.getTop() >= shown.fiveStarsRow.getTop() && shown.fiveStarsProgress.getBottom() <= shown.fiveStarsRow.getBottom());
        // the wine and year under the bar's title stand on a baseline inside the bar
        ViewGroup bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        // The subtitle is the action bar's TextView whose text is the wine's name followed by the
        // year.
        TextView subtitle = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && ((TextView) bar.getChildAt(i)).getText().toString().equals("Tignanello 2016")) subtitle = (TextView) bar.getChildAt(i);
        }
        // Its first baseline must fall inside its height, so the text is not cut off at the
        // bottom.
        assertTrue(subtitle.getLayout().getLineBaseline(0) <= subtitle.getHeight());
        // a review without activity: its rating opens the note's first line, and no like box shows
        ReviewViewHolder row = (ReviewViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(2);
        // Row 2 is review 900, whose activity is null; its rating and note start at the same top.
        assertEquals(row.binding.twoLabelBinding.firstText.getTop(), row.binding.twoLabelBinding.secondText.getTop());
        // The like box is GONE, so it takes no space in the row.
        assertEquals(View.GONE, row.itemView.findViewById(soltator.web.app.R.id.likes).getVisibility());
        // Five stars has ratings, so its row starts LatestActivity for a result with vintage id 42
        // and rate 5.
        graph.fiveStarsRow.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LatestActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(42L, opened.intent.getLongExtra("VINTAGE_ID", 0));
        assertEquals(5, opened.intent.getIntExtra("rate", 0));
    }

    @Test
    public void aReviewRowReboundToAReviewWithoutLikesOrCommentsShowsNoCounts() {
        // An empty reviews reply means only the two stored reviews are used.
        server.enqueue(new MockResponse().setBody("[]"));
        DatabaseHelper.getWineDao2().insert(new Wine(5));
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(5);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        for (long id = 3001; id <= 3002; id++) {
            DatabaseHelper.getDaoSession().getActivityDao().insert(new com.soltator.databasemanager.vivinomodels.Activity(id));
        }
        // Stored statistics give activity 3001 the values 2 and 5, and give 3002 zeros.
        DatabaseHelper.getDaoSession().getActivityStatisticsDao().insert(new ActivityStatistics(3001L, 2, 5));
        DatabaseHelper.getDaoSession().getActivityStatisticsDao().insert(new ActivityStatistics(3002L, 0, 0));
        // Review 900 points at activity 3001, which has counts, and review 901 at 3002, which has
        // none.
        Review liked = new Review(null, 900L, 4.5f, "Plums", "en", new Date(), null, null, 42L, 3001L, null);
        Review quiet = new Review(null, 901L, 4f, "Cherries", "en", new Date(), null, null, 42L, 3002L, null);
        DatabaseHelper.getReviewDao2().insert(liked);
        DatabaseHelper.getReviewDao2().insert(quiet);
        Intent intent = new Intent(app, AllReviewActivity.class).putExtra("VINTAGE_ID", 42L);
        AllReviewActivity screen = Robolectric.buildActivity(AllReviewActivity.class, intent).setup().get();
        // One holder is bound twice, as a recycled row would be; the second bind must overwrite
        // what the first showed.
        ReviewViewHolder row = new ReviewViewHolder(screen, screen.recyclerView);

        // Binding first to the review with counts leaves something the second bind must clear.
        row.bindReview(liked, false, vintage);
        row.bindReview(quiet, false, vintage);

        // The text is empty, not 0: with zero likes and comments, the button and body show no
        // number.
        assertEquals("", ((CheckBox) row.binding.listBinding.button).getText().toString());
        assertEquals("", ((TextView) row.binding.listBinding.body).getText().toString());
    }

    @Test
    public void aFoundWineryShowsItsNameRegionAndWinesAndTappingItHandsItBack() {
        // Region 3 has country code it, and its name is shown with the country.
        Region region = new Region(3L, "Toscana", "toscana", "it", null, 0, null);
        DatabaseHelper.getRegionDao2().insert(region);
        Winery stored = new Winery(4L);
        stored.setName("Antinori");
        stored.setRegion_id(3L);
        DatabaseHelper.getWineryDao2().insert(stored);
        WineryStatistics statistics = new WineryStatistics();
        statistics.setId(4L);
        // Winery 4's statistics give the wine count the row shows, 12.
        statistics.setWines_count(12);
        DatabaseHelper.getDaoSession().getWineryStatisticsDao().insert(statistics);
        // the search keeps the wineries as the database gives them back
        Winery antinori = DatabaseHelper.getWineryDao2().load(4L);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WinerySearchResultsAdapter adapter = new WinerySearchResultsAdapter(activity, null);
        // Fields are set directly instead of running a search; the query tino matches inside the
        // winery's name.
        adapter.wineries = Collections.singletonList(antinori);
        adapter.query = "tino";
        // a list as the results are laid out (the screen's own list has no layout manager: reported)
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        // Created for position 0's view type and bound to the one stored winery.
        WineryViewHolder row = (WineryViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);

        assertEquals("Antinori", row.nameView.getText().toString());
        // Shows the region name, then the country named from code it in the US locale.
        assertEquals("Toscana, Italy", row.countryView.getText().toString());
        // Visible here, holding the 12 wines from the stored statistics.
        assertEquals(View.VISIBLE, row.rightLayout.getVisibility());
        assertEquals("12", row.winesCountView.getText().toString());
        // Tapping the card sets RESULT_OK with arg_winery_id 4 and finishes the activity, so the
        // caller gets the winery back.
        row.cardView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4L, shadowOf(activity).getResultIntent().getLongExtra("arg_winery_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWineryFoundByACapitalisedQueryShowsItsCountryInTheAppLanguage() {
        // Set after signedIn's US locale; the country name must follow this one.
        JobTestApp.locale(Locale.ITALY);
        DatabaseHelper.getRegionDao2().insert(new Region(3L, "Toscana", "toscana", "it", null, 0, null));
        Winery stored = new Winery(4L);
        stored.setName("Antinori");
        stored.setRegion_id(3L);
        DatabaseHelper.getWineryDao2().insert(stored);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WinerySearchResultsAdapter adapter = new WinerySearchResultsAdapter(activity, null);
        adapter.wineries = Collections.singletonList(DatabaseHelper.getWineryDao2().load(4L));
        // A capital T in the query; the binding must not depend on the query's case.
        adapter.query = "Tino";
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        WineryViewHolder row = (WineryViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);

        assertEquals("Antinori", row.nameView.getText().toString());
        // Italia is the country for code it in Italian, showing the locale set here is the one
        // used.
        assertEquals("Toscana, Italia", row.countryView.getText().toString());
    }

    @Test
    public void aWinerySearchHistoryRowShowsTheTermAsItWasSaved() throws Exception {
        // One saved term goes under wineries_search_terms, and commit writes it before the adapter
        // is made.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putStringSet("wineries_search_terms", Collections.singleton("Tenuta San Guido")).commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WinerySearchHistoryAdapter history = new WinerySearchHistoryAdapter(activity);
        CountDownLatch shown = new CountDownLatch(1);
        // A null query lists every saved term. The result is published through the main looper, so
        // the loop idles it and waits up to 10 ms, at most 200 times, until the latch drops.
        history.getFilter().filter(null, count -> shown.countDown());
        for (int i = 0; i < 200 && shown.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.await(10, TimeUnit.MILLISECONDS);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        // View type 0 is bound to the first filtered term.
        SearchAdapter.ResultViewHolder row = (SearchAdapter.ResultViewHolder) history.createViewHolder(list, 0);
        history.bindViewHolder(row, 0);

        assertEquals("Tenuta San Guido", row.text.getText().toString());
    }

    @Test
    public void theYearPickerListsTheWinesYearsWithTheVintagesOwnTicked() {
        Wine wine = new Wine(5);
        wine.setName("Tignanello");
        // The wine's mask holds three years, the last being N.V.
        wine.setVintage_mask(new ArrayList<>(Arrays.asList("2014", "2015", "N.V.")));
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(5);
        vintage.setYear("2015");
        DatabaseHelper.getVintageDao2().insert(vintage);
        // Loaded back from the DAO so the adapter gets the row as stored.
        Vintage stored = DatabaseHelper.getVintageDao2().load(42L);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The adapter is given the vintage's year, 2015, as the one to tick, and the years
        // wineYears derives from the stored vintage.
        VintageYearAdapter adapter = new VintageYearAdapter(activity, stored.getYear(), VintageYearAdapter.wineYears(stored));
        // the picker's horizontal list as the screen scrolls it (its layout gives it no layout manager: reported)
        RecyclerView years = new RecyclerView(activity);
        years.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // There is one item per mask entry, so three in all.
        assertEquals(3, adapter.getItemCount());

        VintageYearAdapter.YearViewHolder[] rows = new VintageYearAdapter.YearViewHolder[3];
        for (int i = 0; i < 3; i++) {
            // Three holders, one per position, each bound by index so rows 0 to 2 read 2014, 2015
            // and the N.V. entry.
            rows[i] = (VintageYearAdapter.YearViewHolder) adapter.createViewHolder(years, 0);
            adapter.bindViewHolder(rows[i], i);
        }

        assertEquals("2014", rows[0].yearView.getText().toString());
        assertFalse(rows[0].yearView.isChecked());
        assertEquals("2015", rows[1].yearView.getText().toString());
        assertTrue(rows[1].yearView.isChecked());
        // N.V. is shown as the unspecified string, not as stored.
        assertEquals(app.getString(R.string.unspecified), rows[2].yearView.getText().toString());
        // Index 1 is the 2015 row.
        assertEquals(Integer.valueOf(1), adapter.findSelectedPosition());
    }

    @Test
    public void theWinerysOtherWinesForAScannedLabelEndWithAddingANewWine() {
        JobTestApp.imageLoader();
        // A 404 answers the screen's request, so only the stored wines are listed.
        server.enqueue(new MockResponse().setResponseCode(404));
        DatabaseHelper.getWineryDao2().insert(new Winery(4L));
        // Wines 5 and 6 of winery 4 are red, each with a 2016 vintage, 45 and 46.
        for (long id = 5; id <= 6; id++) {
            Wine wine = new Wine(id);
            wine.setWinery_id(4L);
            wine.setType_id(WineType.RED);
            DatabaseHelper.getWineDao2().insert(wine);
            Vintage vintage = new Vintage();
            vintage.setId(id + 40);
            vintage.setWine_id(id);
            vintage.setYear("2016");
            DatabaseHelper.getVintageDao2().insert(vintage);
        }
        LabelScan label = new LabelScan(1L);
        label.setImage_id("labels/1.jpg");
        DatabaseHelper.getLabelScanDao2().insert(label);
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(1L);
        // The entry is of vintage 45, wine 5, so the winery's other wine, 6, is listed, followed
        // by the add row: two items.
        scanned.setVintage_id(45L);
        scanned.setUser_id(7);
        scanned.setCreated_at(new Date());
        // Label 1 makes this a scanned entry, the case that ends the list with the add row.
        scanned.setLocal_label_id(1L);
        DatabaseHelper.getUserVintageDao2().insert(scanned);
        Intent intent = new Intent(app, ChangeWineActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", 1L);
        ChangeWineActivity screen = Robolectric.buildActivity(ChangeWineActivity.class, intent).setup().get();
        // The first fragment the screen added is the vintage box page holding the list of wines.
        VintageBoxFragment page = (VintageBoxFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.list);

        // the other wine, then the add-wine row
        assertEquals(2, page.adapter.getItemCount());
        // Created for position 1's type and never bound; its click alone starts EditWineActivity
        // with arg_add_wine true.
        RecyclerView.ViewHolder addWine = page.adapter.createViewHolder(list, page.adapter.getItemViewType(1));
        addWine.itemView.performClick();
        // getNextStartedActivity returns the intent the click started, so its class and extras can
        // be read.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditWineActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("arg_add_wine", false));
    }

    @Test
    public void aWineryWineTappedForAVintageWhoseWineIsNotStoredOpensTheConfirmation() {
        JobTestApp.imageLoader();
        server.enqueue(new MockResponse().setResponseCode(404));
        DatabaseHelper.getWineryDao2().insert(new Winery(4L));
        Wine wine = new Wine(5);
        wine.setWinery_id(4L);
        wine.setType_id(WineType.RED);
        wine.setVintage_mask(new ArrayList<>(Arrays.asList("2016")));
        DatabaseHelper.getWineDao2().insert(wine);
        // Vintage 45 belongs to stored wine 5, and vintage 99 to wine 9, which is never stored.
        for (long id : new long[] {45, 99}) {
            Vintage vintage = new Vintage();
            vintage.setId(id);
            vintage.setWine_id(id == 45 ? 5 : 9);
            vintage.setYear("2016");
            DatabaseHelper.getVintageDao2().insert(vintage);
        }
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(1L);
        scanned.setVintage_id(99L);
        scanned.setUser_id(7);
        scanned.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(scanned);
        // The entry is of vintage 99, and arg_winery_id 4 lists winery 4's wines.
        Intent intent = new Intent(app, ChangeWineActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", 1L).putExtra("arg_winery_id", 4L);
        ChangeWineActivity screen = Robolectric.buildActivity(ChangeWineActivity.class, intent).setup().get();
        VintageBoxFragment page = (VintageBoxFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.list);

        // Lets the list bind row 0, wine 5, before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeWineConfirmationActivity.class.getName(), opened.getComponent().getClassName());
        // Wine 5's vintage of the entry's year, 2016, is 45, which the confirmation gets as the
        // new vintage.
        assertEquals(45L, opened.getLongExtra("arg_new_vintage_id", 0));
    }

    @Test
    public void theWinePagesReviewCardShowsTheWinesStoredHelpfulReviews() throws Exception {
        // the review requests fail: the card shows the reviews already stored
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        JobTestApp.imageLoader();
        Wine wine = new Wine(5);
        wine.setName("Tignanello");
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(5);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        // by a followed user with a picture, so the card's Friends entry shows their avatar
        WineImage picture = new WineImage("file:///ben.png");
        picture.setVariation_small_square(android.net.Uri.parse("file:///ben.png"));
        DatabaseHelper.getDaoSession().getWineImageDao().insert(picture);
        // User 8, with the stored picture as its image.
        User ben = new User(8L, null, "Ben", false, null, null, null, null, null, null, null, null, null, null);
        ben.setWineImage(picture);
        DatabaseHelper.getDaoSession().getUserDao().insert(ben);
        // Review 900 is by user 8, on vintage 42.
        Review review = new Review(null, 900L, 4.5f, "Cherries and leather", "en", new Date(), null, 8L, 42L, null, null);
        DatabaseHelper.getReviewDao2().insert(review);
        // Listed for wine 5 both as a helpful review and as a review by a followed user.
        DatabaseHelper.getDaoSession().getHelpfulReviewDao().insert(new HelpfulReview(null, review.getLocal_id(), 5L));
        DatabaseHelper.getDaoSession().getFollowingReviewDao().insert(new FollowingReview(null, review.getLocal_id(), 5L));
        // the card as the wine page makes it, for a wine not in the user's list
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Vintage 42 and wine 5, with the wine row loaded from the DAO.
        ReviewTabsAdapter.ReviewTabsArgs args = new ReviewTabsAdapter.ReviewTabsArgs();
        args.vintageId = 42L;
        args.wineId = 5L;
        args.wine = DatabaseHelper.getWineDao2().load(5L);
        StableIdAdapter sections = new StableIdAdapter();
        // A ReviewLauncher with no overrides, and null as the fourth argument.
        ReviewTabsAdapter card = new ReviewTabsAdapter(sections, page, args, null, new ReviewLauncher() {});
        sections.addAdapter(card);
        // the card's own list of tabs is told when the reviews are loaded into them
        boolean[] tabsTold = new boolean[1];
        // The observer on the card's tab group sets the flag when the tabs report a full change.
        card.tabGroup.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                tabsTold[0] = true;
            }
        });
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        // The card reaches the list only through StableIdAdapter.
        list.setAdapter(sections);
        page.setContentView(list);

        TextView shown = null;
        // Loops up to 200 rounds of idling and a 25 ms sleep until a review text view is bound.
        for (int i = 0; i < 200 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // Looked up anew each round, since the review row only appears once the reviews are
            // loaded.
            shown = list.findViewById(soltator.web.app.R.id.review);
        }

        // The helpful tab holds one review, 900.
        assertEquals(1, card.helpfulTab.getCount());
        assertEquals("Cherries and leather", shown.getText().toString());
        // The tab group itself was told of a change, not only the outer list.
        assertTrue(tabsTold[0]);
        // the Friends entry is laid out as wide as its one avatar, not as it was before the friends came
        shadowOf(Looper.getMainLooper()).idle();
        com.soltator.views.FriendsView friends = list.findViewById(soltator.web.app.R.id.friends);
        assertEquals(friends.getDesiredWidth(), friends.getWidth());
        // a space between the reviewer's name and the time
        assertTrue(list.findViewById(soltator.web.app.R.id.days_ago).getLeft() > list.findViewById(soltator.web.app.R.id.alias).getRight());
    }
}
