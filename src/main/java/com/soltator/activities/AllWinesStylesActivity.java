/*
 * Shows the signed-in user's wine styles on two swipeable tabs. Page 0 starts a background sync
 * job when online. Its list is filled when a WineStyleList event for the same user arrives; that
 * handler also requests recommendations once, and updateAdapters merges styles and recommendations
 * into one sectioned list. Page 1 is built straight from the local database, with the user's
 * styles grouped by country. The pager adapter creates both pages and sets the shared view fields
 * that the event handler and the retry click use, so page 0 must exist before a style list event
 * can be shown.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import app.ui.ListItemAdapter;
import app.ui.SectionedAdapter;
import app.ui.WineStyleAdapter;
import app.ui.WineStylesAdapter;

import app.listeners.PageScrollStateListener;
import app.listeners.StyleItemClickListener;
import app.listeners.WineStyleLoadCallback;

import app.core.DatabaseHelper;

import app.events.WineStyleList;

import app.util2.UserUtils;

import app.jobs.WineStyleSyncJob;

import app.ui.listitems.FlagSeparatorItem;
import app.ui.listitems.ShowMoreItem;
import app.ui.listitems.WineStyleListItem;

import app.locale2.LocaleProvider;

import app.util.CompatUtils;

import soltator.web.app.R;

public class AllWinesStylesActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public static final int DEFAULT_INDEX;

    public ViewPager pager;
    public ViewFlipper myStylesFlipper;
    public ViewFlipper allStylesFlipper;

    /**
     * Page 0's flipper. Child 1 shows while the sync job is queued, child 2 once styles arrive,
     * and child 3 when offline with the retry button.
     */
    public ViewFlipper contentFlipper;
    /**
     * Both pages look up a btnRetry view, so this holds the one from whichever page was
     * instantiated last.
     */
    public Button retryButton;

    public ListView myWineStylesList;
    public ListView wineListView;
    public long userId;

    public WineStyleAdapter myStylesAdapter;
    public WineStylesAdapter recommendationAdapter;
    public SectionedAdapter combinedAdapter;
    /**
     * Subtitle of the user's own section. It stays empty until the first matching style list event
     * formats it, which is also when myStylesAdapter is first set.
     */
    public String triedSummary = "";
    public String experienceText = "";
    /**
     * Read and set only under a lock on this activity, so the recommendation request goes out once
     * per activity instance.
     */
    public boolean recommendationRequested;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("Android - My Wines - Search");
        setContentView(R.layout.all_wine_styles);
        Toolbar toolbar = findViewById(R.id.tabanim_toolbar);
        setSupportActionBar(toolbar);
        // init must run before the pager is built, because userId filters both page 1's database
        // query and incoming style list events.
        init();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
        pager = findViewById(R.id.pager);
        pager.addOnPageChangeListener(new PageScrollStateListener());
        final StylesPagerAdapter adapter = new StylesPagerAdapter();
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        // Both tabs get the same custom tab layout; only the first is selected explicitly.
        TabLayout.Tab tab = tabLayout.getTabAt(0);

        if (tab != null) {
            tab.setCustomView(R.layout.search_tab);
            tab.select();
        }
        tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.setCustomView(R.layout.search_tab);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineStyleList bptList) {
        // Lists for other users are dropped.
        if (bptList.userId != userId) {
            return;
        }
        // A null list counts as empty, so the summary then reports zero tried.
        final List<UserWineStyle> userWineStyles = (bptList.styles != null ? bptList.styles : new ArrayList<>());
        long count = DatabaseHelper.getWineStyleDao().count();
        // The format gets the tried count and the total stored style count, e.g. 4 styles tried
        // out of 120 stored gives the arguments 4 and 120.
        triedSummary = String.format(getString(R.string.you_have_tried_of_wine_styles), userWineStyles.size(), count);
        // Switches page 0 from its loading or offline child to the list child.
        contentFlipper.setDisplayedChild(2);
        myStylesAdapter = new WineStyleAdapter(getApplicationContext().getApplicationContext(), userWineStyles);
        updateAdapters();
        // A new adapter is set on every event, so the list is moved back to its first row.
        myWineStylesList.setSelectionFromTop(0, 0); // scroll back to the top

        // The flag makes the recommendation call happen only for the first matching event, even
        // when the sync result arrives again. The callback receives this activity.
        synchronized (this) {
            if (!recommendationRequested) {
                recommendationRequested = true;
                restInterface.getUsersWineStylesRecommendation(userId).enqueue(new WineStyleLoadCallback(this));
            }
        }
    }

    /**
     * Reads the current user id and the recommendation section's subtitle, both needed before
     * pages are built or events are handled.
     */
    public final void init() {
        userId = CoreApplication.getUserId();
        experienceText = getString(R.string.based_experience);

    }

    /**
     * Rebuilds the sectioned list from whichever adapters exist. The user's styles come first with
     * triedSummary, then recommendations with experienceText. With only one adapter, only that
     * section is shown; with neither, the list is left as it is. Each call replaces
     * combinedAdapter, so sections are never appended to an earlier adapter.
     */
    public final void updateAdapters() {
        if (myStylesAdapter != null && recommendationAdapter != null) {
            combinedAdapter = new SectionedAdapter(this);
            combinedAdapter.separatorLayout = R.layout.spacingheader_winestyle;
            combinedAdapter.sourceScreen = "RankActivity";
            combinedAdapter.addSection(getResources().getString(R.string.my_wines_styles_header), triedSummary, myStylesAdapter);
            combinedAdapter.addSection(getResources().getString(R.string.my_wines_styles_header_recommendation), experienceText, recommendationAdapter);
            myWineStylesList.setAdapter(combinedAdapter);
        } else if (myStylesAdapter != null) {
            combinedAdapter = new SectionedAdapter(this);
            combinedAdapter.separatorLayout = R.layout.spacingheader_winestyle;
            combinedAdapter.sourceScreen = "RankActivity";
            combinedAdapter.addSection(getResources().getString(R.string.my_wines_styles_header), triedSummary, myStylesAdapter);
            myWineStylesList.setAdapter(combinedAdapter);
        } else if (recommendationAdapter != null) {
            combinedAdapter = new SectionedAdapter(this);
            combinedAdapter.separatorLayout = R.layout.spacingheader_winestyle;
            combinedAdapter.sourceScreen = "RankActivity";
            combinedAdapter.addSection(getResources().getString(R.string.my_wines_styles_header_recommendation),
                    experienceText, recommendationAdapter);
            myWineStylesList.setAdapter(combinedAdapter);
        }
    }




    @Override
    public void onClick(View view) {
        // Retry from the offline child. Online, it shows the loading child and queues the sync job
        // again. Offline, it stays on child 3 and keeps listening for the next tap.
        if (view.getId() == R.id.btnRetry) {
            if (CompatUtils.isNetworkConnected()) {
                contentFlipper.setDisplayedChild(1);
                jobManager.addJobInBackground(new WineStyleSyncJob());
            } else {
                contentFlipper.setDisplayedChild(3);
                retryButton.setOnClickListener(this);
            }

        }
    }

    /**
     * Empty override: unlike BaseFragmentActivity's version, it does not pass the result on to
     * onJsonResult, so login results are ignored here.
     */
    @Override
    public final void onFacebookLoginResult(JSONObject json, boolean success) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar's up button closes the screen through finish, so the slide-out
            // transition below also runs.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void finish() {
        // Clears the sectioned adapter's sections before closing. Any exception is only logged, so
        // the screen still finishes.
        try {
            if (combinedAdapter != null) {
                combinedAdapter.sections.clear();
            }
        } catch (Exception ex) {
            Log.e(SectionedAdapter.logTag, "Exception: ", ex);
        }
        super.finish();
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        // Set right after super.finish so the closing transition uses these slide animations.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    /**
     * Returning false leaves every editor action to the default handling.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Two pages: position 1 holds the styles grouped by country from the local database, and any
     * other position holds the user's synced styles. Each page view is inflated on demand and
     * returned as its own key object.
     */
    public final class StylesPagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == o;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            int defaultIndex = DEFAULT_INDEX;
            View view = null;

            if (position == 1) {
                view = allStylesFlipper;
                view = getLayoutInflater().inflate(R.layout.change_winelist_new, container, false);
                ViewFlipper searchWineFlipper = (ViewFlipper) view;
                searchWineFlipper.setDisplayedChild(0);
                wineListView = view.findViewById(R.id.listviewWineListActivity);
                wineListView.setNestedScrollingEnabled(true);
                wineListView.setFastScrollEnabled(false);
                ((ViewGroup) view.findViewById(R.id.rlOfflineScreen)).setVisibility(View.GONE);
                retryButton = view.findViewById(R.id.btnRetry);
                retryButton.setOnClickListener(AllWinesStylesActivity.this);
                ((ViewFlipper) view.findViewById(R.id.rl_top)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                searchWineFlipper.setDisplayedChild(0);

                // This user's styles, highest ratings count first. The order carries into each
                // country group, so the three shown per country are its most rated.
                QueryBuilder<UserWineStyle> builder = DatabaseHelper.getUserWineStyleDao().queryBuilder()
                        .where(UserWineStyleDao.Properties.User_id.eq(userId))
                        .orderDesc(UserWineStyleDao.Properties.Ratings_count);
                java.util.List<UserWineStyle> userWineStyles = builder.list();
                // With no stored styles the list is left without an adapter.
                if (!userWineStyles.isEmpty()) {
                    // Keys are localized country names, so groups appear in the alphabetical order
                    // of those names. Styles with no wine style or no country are left out.
                    java.util.Map<String, java.util.List<UserWineStyle>> tempSortedByCountry = new java.util.TreeMap<>();
                    for (int i = 0; i < userWineStyles.size(); i++) {
                        UserWineStyle wS = userWineStyles.get(i);
                        String country = wS.getWineStyle() != null ? wS.getWineStyle().getCountry() : null;

                        if (country != null) {
                            // The stored country value becomes its display name in the
                            // LocaleProvider's locale, and that name is the grouping key.
                            country = new java.util.Locale(LocaleProvider.getInstance().getLocale().getLanguage(), country).getDisplayCountry(LocaleProvider.getInstance().getLocale());

                            if (tempSortedByCountry.containsKey(country)) {
                                tempSortedByCountry.get(country).add(wS);
                            } else {
                                List<UserWineStyle> list = new ArrayList<>();
                                list.add(wS);

                                tempSortedByCountry.put(country, list);
                            }
                        }
                    }
                    ArrayList listItems = new ArrayList<>();
                    for (java.util.Map.Entry<String, java.util.List<UserWineStyle>> next : tempSortedByCountry.entrySet()) {
                        if (next.getValue() != null && !next.getValue().isEmpty()) {
                            // The header upper-cases the name with the device's default locale,
                            // not the provider's.
                            String header = String.format(getString(R.string.styles_from_country), next.getKey().toUpperCase(java.util.Locale.getDefault()));

                            final WineStyle winestyle = next.getValue().get(0).getWineStyle();
                            if (winestyle != null) {
                                // The flag item takes the raw country value of the group's first
                                // style.
                                listItems.add(new FlagSeparatorItem(AllWinesStylesActivity.this, header, winestyle.getCountry()));

                                // show at most three styles per country
                                java.util.List<UserWineStyle> sublist = next.getValue().subList(0, next.getValue().size() > 3 ? 3 : next.getValue().size());
                                for (int index = 0; index < sublist.size(); index++) {
                                    UserWineStyle w = sublist.get(index);
                                    listItems.add(new WineStyleListItem(AllWinesStylesActivity.this, w));
                                }

                                // A country with 5 styles yields a header, 3 style rows and a
                                // show-more row. A country with 2 styles yields a header and 2
                                // rows.
                                if (next.getValue().size() > 3) {
                                    listItems.add(new ShowMoreItem(AllWinesStylesActivity.this, winestyle.getCountry()));
                                }
                            }
                        }
                    }

                    ListItemAdapter adapter = new ListItemAdapter(AllWinesStylesActivity.this, listItems);
                    wineListView.setAdapter(adapter);
                }

                // The inflated flipper is stored, added to the pager and returned as the page's
                // key.
                allStylesFlipper = (ViewFlipper) view;
                container.addView(allStylesFlipper);
                return allStylesFlipper;
            } else {
                view = myStylesFlipper;

                view = getLayoutInflater().inflate(R.layout.all_my_wines_style, container, false);
                myWineStylesList = view.findViewById(R.id.listView);
                myWineStylesList.setNestedScrollingEnabled(true);

                retryButton = view.findViewById(R.id.btnRetry);
                // contentFlipper and myWineStylesList are set only here, which is why the style
                // list handler needs this page built.
                contentFlipper = view.findViewById(R.id.searchWine_flipper);
                // Online, child 1 shows while the sync job runs, and the list is filled later by
                // the WineStyleList handler. Offline, child 3 shows with its retry button.
                if (CompatUtils.isNetworkConnected()) {
                    contentFlipper.setDisplayedChild(1);
                    jobManager.addJobInBackground(new WineStyleSyncJob());
                } else {
                    contentFlipper.setDisplayedChild(3);
                    retryButton.setOnClickListener(AllWinesStylesActivity.this);
                }
                myWineStylesList.setOnItemClickListener(new StyleItemClickListener(AllWinesStylesActivity.this));

                myStylesFlipper = (ViewFlipper) view;
                container.addView(myStylesFlipper);
                return myStylesFlipper;
            }
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view. A later instantiateItem inflates it again and reassigns the
            // shared fields.
            container.removeView((View) object);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Position 0 is titled as the user's styles; every other position is titled as all
            // styles.
            if (position == 0) {
                return getString(R.string.my_wines_styles);
            } else {
                return getString(R.string.all_wines_styles);
            }
        }

        @Override
        public final Parcelable saveState() {
            // Returning null keeps no adapter state across recreation.
            return null;
        }
    }
}
