/*
 * Lets the user pick grapes from a popular tab and an all tab, and returns the chosen ids as a
 * long array under "grapes_list" with RESULT_OK. Grapes come from the local database. When the
 * grape table is empty they are fetched on a background task, stored with saveGrapes and read back
 * with loadGrapes. selectedGrapeIds holds the selection, filterGrapes refills the two filtered
 * lists in place, getGrapes hands them to GrapeFragment pages, and EventBus events announce
 * selection or data changes. The ViewFlipper shows child 0 while loading, child 1 for the list and
 * child 2 for errors.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.fragments.GrapeFragment;
import com.soltator.views.ViewUtils;

import app.core.DatabaseHelper;
import app.listeners.RetryButtonListener;
import app.listeners.SelectGrapesListener;
import app.network3.UserSession;
import app.ui.GrapeAdapter;
import app.util.CompatUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectGrapesActivity extends BaseFragmentActivity implements GrapeAdapter.GrapeSelectionCallback {

    /**
     * Selected grape ids in the order they were picked or restored; the saved state and the
     * returned array both keep this order.
     */
    public ArrayList<Long> selectedGrapeIds = new ArrayList<>();
    /**
     * Refilled in place rather than replaced, so any holder of the list returned by getGrapes sees
     * the new contents after filterGrapes.
     */
    public ArrayList<Grape> filteredPopularGrapes = new ArrayList<>();
    public ArrayList<Grape> filteredAllGrapes = new ArrayList<>();
    /**
     * Null until loadGrapes runs; after that it holds at most 40 grapes with the highest
     * Wines_count, re-sorted by name.
     */
    public List<Grape> popularGrapes;
    /**
     * Null until loadGrapes runs; onSaveInstanceState and showGrapeList treat a non-null value as
     * the sign that loading finished.
     */
    public List<Grape> allGrapes;
    public ViewFlipper viewFlipper;
    public Button retryButton;
    public TextView errorMessageView;
    public TextView tryAgainView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FloatingActionButton checkFab;

    public static final FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved ids are copied into the launching intent because loadGrapes reads the
        // selection only from there; this must happen before loadOrFetchGrapes below.
        if (savedInstanceState != null && savedInstanceState.containsKey("grapes_list")) {
            getIntent().putExtra("grapes_list", savedInstanceState.getLongArray("grapes_list"));
        }

        setContentView(R.layout.select_grapes);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tabanim_toolbar);
        toolbar.setTitle(R.string.select_grapes);
        ViewUtils.setActionBarTypeface(this, toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        retryButton = (Button) findViewById(R.id.btnRetry);
        errorMessageView = (TextView) findViewById(R.id.txtErrorMessage);
        tryAgainView = (TextView) findViewById(R.id.txtTryAgain);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);


        retryButton.setOnClickListener(new RetryButtonListener(this));
        // Called only after the flipper, pager, tabs and error views are bound, since every
        // loading path writes to them.
        loadOrFetchGrapes();

        checkFab = (FloatingActionButton) findViewById(R.id.checkFab);
        checkFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithSelection();
            }
        });

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);

        // Show the check button once the app bar has scrolled past the action bar height, hide it otherwise
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                ViewPropertyAnimatorCompat viewInfo;
                int[] attrs = { com.facebook.R.attr.actionBarSize };
                TypedArray ta = getTheme().obtainStyledAttributes(attrs);
                int actionBarHeight = (int) ta.getDimension(0, 0);
                ta.recycle();

                // verticalOffset is zero when the bar is fully expanded and grows negative as it
                // collapses, so its absolute value is compared. Example: with an action bar height
                // of 168 px, an offset of -170 shows the button and an offset of -100 hides it.
                if (Math.abs(verticalOffset) >= actionBarHeight) {
                    FloatingActionButton fab = checkFab;
                    // Made visible before animating up to scale and alpha 1, since the hide branch
                    // leaves it at scale and alpha 0.
                    fab.setVisibility(View.VISIBLE);
                    viewInfo = ViewCompat.animate(fab);
                    viewInfo.scaleX(1f);
                    viewInfo.scaleY(1f);
                    viewInfo.alpha(1f);
                    viewInfo.setInterpolator(interpolator);
                    viewInfo.withLayer();
                    // Clears any listener the hide branch attached to this view's animator, so
                    // that listener does not receive the show animation's callbacks.
                    viewInfo.setListener(null);
                    viewInfo.start();
                } else {
                    viewInfo = ViewCompat.animate(checkFab);
                    viewInfo.scaleX(0f);
                    viewInfo.scaleY(0f);
                    viewInfo.alpha(0f);
                    viewInfo.setInterpolator(interpolator);
                    viewInfo.withLayer();
                    viewInfo.setListener(new SelectGrapesListener(SelectGrapesActivity.this));
                    viewInfo.start();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped until loading finishes. Before loadGrapes runs, selectedGrapeIds is still empty,
        // and saving it would replace the intent's incoming ids with an empty array on restore.
        if (allGrapes != null) {
            // Unboxed into a primitive array because the Bundle stores it with putLongArray.
            long[] ids = new long[selectedGrapeIds.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = selectedGrapeIds.get(i);
            }
            outState.putLongArray("grapes_list", ids);
        }
    }

    @Override
    public ArrayList<Grape> getGrapes(GrapeFragment.GrapeListType listType) {
        switch (listType) {
            case ALL:
                return filteredAllGrapes;
            case POPULAR:
                return filteredPopularGrapes;
            default:
                return null;
        }
    }

    @Override
    public boolean isSelected(Grape grape) {
        return selectedGrapeIds.contains(grape.getId());
    }

    @Override
    public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
    }

    @Override
    public void toggleSelection(Grape grape) {
        // Adds the id when it is absent and removes it when it is present, so this method never
        // lists a grape twice. The GrapeSelectionEvent goes to every subscriber of the default
        // EventBus after the change.
        if (selectedGrapeIds.contains(grape.getId())) {
            selectedGrapeIds.remove(grape.getId());
        } else {
            selectedGrapeIds.add(grape.getId());
        }
        EventBus.getDefault().post(new GrapeFragment.GrapeSelectionEvent());
    }

    /**
     * Keeps the source order and matches a case-insensitive substring. Both sides are lowercased
     * with Locale.ENGLISH, so the device locale cannot change the case mapping. A null or empty
     * filter keeps every grape. Example: the filter "NET" keeps "Cabernet Sauvignon", since
     * "cabernet sauvignon" contains "net". A source list that is still null leaves its filtered
     * list empty.
     */
    public void filterGrapes(final String filter) {
        filteredPopularGrapes.clear();

        if (popularGrapes != null) {
            for (Grape grape : popularGrapes) {
                if (filter == null || filter.isEmpty() || grape.getName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))) {
                    filteredPopularGrapes.add(grape);
                }
            }
        }

        filteredAllGrapes.clear();

        if (allGrapes != null) {
            for (Grape grape : allGrapes) {
                if (filter == null || filter.isEmpty() || grape.getName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))) {
                    filteredAllGrapes.add(grape);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_search_menu, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search_grapes));
        // Filtering runs on every text change, and the GrapeDataEvent tells subscribers that the
        // filtered lists changed; both callbacks return false, so SearchView still runs its
        // default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterGrapes(newText);
                EventBus.getDefault().post(new GrapeFragment.GrapeDataEvent());
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The done menu item and the floating check button both end through finishWithSelection.
        if (item.getItemId() == R.id.action_done) {
            finishWithSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the ids, in selection order, into a long array under "grapes_list" and sets
     * RESULT_OK, so an empty selection still returns an empty array. supportFinishAfterTransition
     * then closes the screen and runs any shared element return transition.
     */
    public void finishWithSelection() {
        if (selectedGrapeIds != null) {
            Intent resultIntent = new Intent();
            long[] selectedGrapes = new long[selectedGrapeIds.size()];
            int index = 0;
            for (Long grapeId : selectedGrapeIds) {
                selectedGrapes[index] = grapeId;
                index++;
            }
            resultIntent.putExtra("grapes_list", selectedGrapes);
            resultIntent.putExtra("grapes_list", selectedGrapes);
            setResult(RESULT_OK, resultIntent);
        }

        supportFinishAfterTransition();
    }

    public void showGrapeList() {
        // Child 1 is the list view. It is shown even when allGrapes is null, and in that case no
        // pager or tabs are built.
        viewFlipper.setDisplayedChild(1);
        if (allGrapes != null) {
            viewPager.setAdapter(new GrapePagerAdapter(getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            // The first two tabs get the search_tab layout as their custom view;
            // filterGrapes(null) then fills both filtered lists with every loaded grape.
            tabLayout.getTabAt(0).setCustomView(R.layout.search_tab);
            tabLayout.getTabAt(1).setCustomView(R.layout.search_tab);
            filterGrapes(null);
        }
    }

    /**
     * Runs on the background thread in the fetch path. For each fetched grape it loads the stored
     * row by id and overwrites only has_detailed_info and name, so other columns of an existing
     * row, such as Wines_count, are kept. An unknown id gets a new row holding just the id and
     * these two fields. A null or empty array writes nothing.
     */
    public static void saveGrapes(SelectGrapesActivity activity, Grape[] grapes) {
        if (grapes != null && grapes.length > 0) {
            for (Grape grape : grapes) {
                Grape savedGrape = DatabaseHelper.getGrapeDao2().load(grape.getId());
                if (savedGrape == null) {
                    savedGrape = new Grape();
                    savedGrape.setId(grape.getId());
                }
                savedGrape.setHas_detailed_info(grape.getHas_detailed_info());
                savedGrape.setName(grape.getName());
                DatabaseHelper.getGrapeDao2().insertOrReplace(savedGrape);
            }
        }
    }

    public void loadGrapes() {
        QueryBuilder<Grape> queryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
        // Popular list: the database returns the 40 rows with the highest Wines_count. Example:
        // with 100 stored grapes, the 40 with the most wines are kept, and the other 60 appear
        // only in the all list.
        queryBuilder.orderDesc(GrapeDao.Properties.Wines_count);
        queryBuilder.limit(40);
        popularGrapes = queryBuilder.list();

        queryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
        // All list: ordered by Name in the database query, not by the collator used for the
        // popular list.
        queryBuilder.orderAsc(GrapeDao.Properties.Name);
        allGrapes = queryBuilder.list();


        Collator collator = Collator.getInstance(Locale.ENGLISH);
        if (popularGrapes != null) {
            // Re-sorted by name with an English Collator, so the popular tab reads alphabetically
            // instead of by wine count.
            Collections.sort(popularGrapes, new NameComparator(collator));
        }

        // Only ids that match a stored grape are marked, and they are added in allGrapes order
        // rather than intent order; the cost is grapes times ids. Example: an intent array of 7
        // and 999 with no grape 999 marks only 7. In the fetch path this runs in doInBackground,
        // so the fields are set before onPostExecute reads them.
        if (getIntent().hasExtra("grapes_list")) {
            long[] selectedGrapes = getIntent().getLongArrayExtra("grapes_list");
            // 'Select' (mark) previously selected grapes using the Intent
            for (Grape grape : allGrapes) {
                for (long grapeId : selectedGrapes) {
                    if (grapeId == grape.getId()) {
                        selectedGrapeIds.add(grape.getId());
                    }
                }
            }
        }
    }

    /**
     * An empty grape table is the only trigger for a network fetch; otherwise both lists are read
     * synchronously on the calling thread and then shown.
     */
    public void loadOrFetchGrapes() {
        if (DatabaseHelper.getGrapeDao2().count() == 0) {
            viewFlipper.setDisplayedChild(0);
            if (CompatUtils.isNetworkConnected()) {
                // Fetch from API.
                new AsyncTask<Void, Void, Void>() {
                    // Set only by an IOException. An unsuccessful HTTP response leaves it false:
                    // nothing is saved, allGrapes stays null, and onPostExecute shows the list
                    // child without a pager.
                    boolean failed;

                    @Override
                    protected Void doInBackground(Void... params1) {
                        try {
                            UserSession.getInstance();
                            // Synchronous call on the background thread. Any IOException shows
                            // the error view with retry.
                            Response response = UserSession.getRestInterface().getAllGrapes().execute();
                            if (response.isSuccessful()) {
                                saveGrapes(SelectGrapesActivity.this, (Grape[]) response.body());
                                loadGrapes();
                            }
                        } catch (IOException ignored) {
                            failed = true;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (failed) {
                            // Child 2 is the error view, which holds the retry button bound in
                            // onCreate.
                            viewFlipper.setDisplayedChild(2);
                            errorMessageView.setText(getString(R.string.networkconnectivity_title));
                            tryAgainView.setText(getString(R.string.networkconnectivity_desc));
                            return;
                        }
                        showGrapeList();
                    }
                }.execute();
            } else {
                // With no connection the error child is shown. Connectivity is read again to
                // choose between the generic connectivity message and the offline message.
                viewFlipper.setDisplayedChild(2);
                if (CompatUtils.isNetworkConnected()) {
                    errorMessageView.setText(getString(R.string.networkconnectivity_title));
                    tryAgainView.setText(getString(R.string.networkconnectivity_desc));
                } else {
                    errorMessageView.setText(getString(R.string.no_internet_connection));
                    tryAgainView.setText(getString(R.string.try_again_when_you_are_online));
                }
            }
        } else {
            loadGrapes();
            showGrapeList();
        }
    }

    /**
     * Builds one page per GrapeListType value. A position is used as the enum ordinal, so page
     * order follows the declaration order of GrapeListType. Each page is a new GrapeFragment whose
     * arguments carry its list type under "BUNDLE_KEY_TYPE".
     */
    public final class GrapePagerAdapter extends FragmentPagerAdapter {
        public GrapePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment grapeFragment = null;
            switch (GrapeFragment.GrapeListType.values()[position]) {
                case ALL:
                    GrapeFragment.GrapeListType all = GrapeFragment.GrapeListType.ALL;
                    grapeFragment = new GrapeFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("BUNDLE_KEY_TYPE", all);
                    grapeFragment.setArguments(bundle1);
                    break;
                case POPULAR:
                    GrapeFragment.GrapeListType popular = GrapeFragment.GrapeListType.POPULAR;
                    grapeFragment = new GrapeFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("BUNDLE_KEY_TYPE", popular);
                    grapeFragment.setArguments(bundle2);
                    break;
                default:
                    // Reached for an enum constant other than ALL and POPULAR; getPageTitle
                    // returns null for such a constant instead.
                    throw new IllegalArgumentException("position " + position + " not handled");
            }
            return grapeFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (GrapeFragment.GrapeListType.values()[position]) {
                case ALL:
                    return getString(R.string.all_grapes);
                case POPULAR:
                    return getString(R.string.popular_grapes);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return GrapeFragment.GrapeListType.values().length;
        }
    }
}
