/*
 * Lets the user pick countries for a wine filter on a "popular" tab and an "all countries" tab,
 * then returns the chosen country codes and any accepted blocking filter card types as the
 * activity result. onCreate reads earlier selections, regional styles and wine types from the
 * intent extras. It queries the matching wine styles to build a set of countries, loads the 40
 * countries with the most wines plus every country, and wires the pager. filterCountries refills
 * the two filtered lists in place, and the fragments read them through getSelectedCountries.
 * Search text refilters and posts a RefreshEvent. Clicks toggle codes, and a conflict event opens
 * a dialog whose OK callback selects the country anyway.
 */
package com.soltator.garvodex.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.views.ViewUtils;
import com.soltator.garvodex.R;
import com.soltator.garvodex.fragments.CountryFragment;
import com.soltator.garvodex.fragments.FilterConflictDialogFragment;

import app.adapter.CountryAdapter;
import animations.FabVisibilityListener;
import app.core.DatabaseHelper;
import app.events.CardMoveEvent;
import app.cards.CardType;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class FilterSelectCountryActivity extends BaseActivity implements CountryAdapter.CountrySelectionListener, FilterConflictDialogFragment.OnOkListener {
    /**
     * Shared easing curve for both the show and hide animations of the check button.
     */
    public static final FastOutSlowInInterpolator ANIMATOR_LISTENER = new FastOutSlowInInterpolator();
    /**
     * Every country ordered by name as the database returns it; this is the source list that the
     * "all" tab filters.
     */
    public List<Country> allCountries;
    public CountryFragment allFragment;
    /**
     * Filled in onCreate with the country of each matching wine style, with duplicates collapsing.
     * While it is non-empty, isCountryDisabled disables every country whose code is not in it.
     * onOk sets it to null, which turns disabling off for the rest of the activity.
     */
    public HashSet blockedCountryCodes = new HashSet();
    public FloatingActionButton checkFab;
    public CountryFragment popularFragment;
    public List<Country> popularCountries;
    /**
     * Card types accepted in conflict dialogs, appended in onOk and returned under
     * "blocking_filters".
     */
    public ArrayList<CardType> blockingFilters = new ArrayList<>(1);
    /**
     * getSelectedCountries hands out this same list object, and filterCountries clears and refills
     * it rather than replacing it, so any holder of the reference sees the new contents.
     */
    public ArrayList<Country> filteredAllCountries = new ArrayList<>();
    public ArrayList<Country> filteredPopularCountries = new ArrayList<>();
    /**
     * Starts empty, but onCreate replaces it with the intent's list when "selected_country_codes"
     * is present. Clicks toggle entries, and it is returned unchanged in the result.
     */
    public ArrayList<String> selectedCountryCodes = new ArrayList<>();
    /**
     * Wine style ids from the intent; they are used only to build blockedCountryCodes.
     */
    public ArrayList<Long> selectedRegionalStyles = new ArrayList<>();
    public ArrayList<WineType> selectedWineTypes = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;

    // Shows the check button once the app bar has scrolled by at least the action bar height, hides it otherwise.
    class FabOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The action bar height is read from the theme on every offset change, and the
            // TypedArray is recycled right after the single value is taken.
            TypedArray obtainStyledAttributes = FilterSelectCountryActivity.this.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
            int dimension = (int) obtainStyledAttributes.getDimension(0, 0.0f);
            obtainStyledAttributes.recycle();
            // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses,
            // hence the abs. With a 168px action bar, an offset of -170 shows the button and -100
            // hides it.
            if (Math.abs(i) >= dimension) {
                FilterSelectCountryActivity filterSelectCountryActivity = FilterSelectCountryActivity.this;
                // The view is made visible before scaling up from 0, otherwise the grow animation
                // would run on an invisible view.
                filterSelectCountryActivity.checkFab.setVisibility(View.VISIBLE);
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(filterSelectCountryActivity.checkFab);
                animator.scaleX(1.0f);
                animator.scaleY(1.0f);
                animator.alpha(1.0f);
                animator.setInterpolator(FilterSelectCountryActivity.ANIMATOR_LISTENER);
                animator.withLayer();
                // Drops the listener the hide branch may have attached, so it does not also run
                // when this show animation ends.
                animator.setListener(null);
                animator.start();
                return;
            }
            ViewPropertyAnimatorCompat animator2 = ViewCompat.animate(FilterSelectCountryActivity.this.checkFab);
            animator2.scaleX(0.0f);
            animator2.scaleY(0.0f);
            animator2.alpha(0.0f);
            animator2.setInterpolator(FilterSelectCountryActivity.ANIMATOR_LISTENER);
            animator2.withLayer();
            animator2.setListener(new FabVisibilityListener());
            animator2.start();
        }
    }

    /**
     * Maps pager positions to the two fragments built in onCreate: the CountryType ordinal 0 gives
     * the popular fragment and 1 gives the all fragment. Those fields must therefore be set before
     * the adapter is attached.
     */
    public final class CountryPagerAdapter extends FragmentPagerAdapter {
        public CountryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // values()[i].ordinal() equals i, so the position acts as its own ordinal. A position
            // outside the enum throws ArrayIndexOutOfBoundsException before the check below.
            int i2 = CountryFragment.CountryType.values()[i].ordinal();
            CountryFragment countryFragment;
            if (i2 == 0) {
                countryFragment = FilterSelectCountryActivity.this.popularFragment;
            } else if (i2 == 1) {
                countryFragment = FilterSelectCountryActivity.this.allFragment;
            } else {
                // Any CountryType constant after the first two ends up here.
                throw new IllegalArgumentException("position " + i + " not handled");
            }
            return countryFragment;
        }

        @Override
        public int getCount() {
            // The page count follows the enum size, so getItem and getPageTitle must handle every
            // CountryType constant.
            return CountryFragment.CountryType.values().length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            i = CountryFragment.CountryType.values()[i].ordinal();
            if (i == 0) {
                return FilterSelectCountryActivity.this.getString(R.string.filter_popular_countries);
            }
            // Ordinals other than 0 and 1 get no title.
            if (i != 1) {
                return null;
            }
            return FilterSelectCountryActivity.this.getString(R.string.filter_all_countries);
        }
    }

    /**
     * Rebuilds both filtered lists from their sources with a case-insensitive substring match on
     * the name, lowercased in English. For example, "RAN" keeps "France". A null or empty query
     * keeps every country, and a null source list leaves its filtered list empty.
     */
    public final void filterCountries(String str) {
        this.filteredPopularCountries.clear();
        List<Country> list = this.popularCountries;
        if (list != null) {
            for (Country country : list) {
                if (str != null && !str.isEmpty()) {
                    String name = country.getName();
                    Locale locale = Locale.ENGLISH;
                    if (!name.toLowerCase(locale).contains(str.toLowerCase(locale))) {
                        continue;
                    }
                }
                this.filteredPopularCountries.add(country);
            }
        }
        this.filteredAllCountries.clear();
        List<Country> list2 = this.allCountries;
        if (list2 != null) {
            for (Country country : list2) {
                if (str != null && !str.isEmpty()) {
                    String name = country.getName();
                    Locale locale = Locale.ENGLISH;
                    if (!name.toLowerCase(locale).contains(str.toLowerCase(locale))) {
                        continue;
                    }
                }
                this.filteredAllCountries.add(country);
            }
        }
    }

    @Override
    public void onCountryClicked(Country country) {
        if (this.selectedCountryCodes.contains(country.getCode())) {
            this.selectedCountryCodes.remove(country.getCode());
        } else {
            this.selectedCountryCodes.add(country.getCode());
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new CountryFragment.CountryChangedEvent(country.getCode()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.filter_select_country_activity);
        Toolbar toolbar = findViewById(R.id.tabanim_toolbar);
        toolbar.setTitle(R.string.filter_select_countries);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Both fragments are created here and stored in fields because CountryPagerAdapter.getItem
        // returns these exact instances. Each one gets its CountryType under "BUNDLE_KEY_TYPE".
        CountryFragment allCountriesFragment = new CountryFragment();
        Bundle allArguments = new Bundle();
        allArguments.putSerializable("BUNDLE_KEY_TYPE", CountryFragment.CountryType.ALL);
        allCountriesFragment.setArguments(allArguments);
        this.allFragment = allCountriesFragment;
        CountryFragment popularCountriesFragment = new CountryFragment();
        Bundle popularArguments = new Bundle();
        popularArguments.putSerializable("BUNDLE_KEY_TYPE", CountryFragment.CountryType.POPULAR);
        popularCountriesFragment.setArguments(popularArguments);
        this.popularFragment = popularCountriesFragment;
        // Without extras, the previous selections stay empty and blockedCountryCodes stays empty,
        // so no country is disabled.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("selected_country_codes")) {
                this.selectedCountryCodes = (ArrayList) getIntent().getExtras().getSerializable("selected_country_codes");
            }
            if (getIntent().getExtras().containsKey("selected_regional_styles")) {
                this.selectedRegionalStyles = (ArrayList) getIntent().getExtras().getSerializable("selected_regional_styles");
            }
            if (getIntent().getExtras().containsKey("selected_wine_types")) {
                this.selectedWineTypes = (ArrayList) getIntent().getExtras().getSerializable("selected_wine_types");
            }
            int i = 0;
            List k;
            // Four cases. With both style ids and wine types, styles must match an id AND a wine
            // type number. With ids only, styles match by id. With types only, styles match by
            // wine type. With neither, there is no query and nothing is blocked.
            if (!this.selectedRegionalStyles.isEmpty() && !this.selectedWineTypes.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                Iterator it = this.selectedWineTypes.iterator();
                while (it.hasNext()) {
                    // WineType values are turned into their number() because Wine_type_id is
                    // matched against numbers, not enum values.
                    arrayList.add(Integer.valueOf(((WineType) it.next()).number()));
                }
                QueryBuilder queryBuilder = DatabaseHelper.getWineStyleDao().queryBuilder();
                WhereCondition condition = WineStyleDao.Properties.Id.in(this.selectedRegionalStyles);
                WhereCondition[] queryConditionArr = new WhereCondition[1];
                org.greenrobot.greendao.Property property = WineStyleDao.Properties.Wine_type_id;
                queryConditionArr[0] = property.in(arrayList.toArray());
                // greenDAO joins the first condition and the extra array with AND.
                queryBuilder.where(condition, queryConditionArr);
                k = queryBuilder.list();
            } else if (!this.selectedRegionalStyles.isEmpty() && this.selectedWineTypes.isEmpty()) {
                QueryBuilder queryBuilder2 = DatabaseHelper.getWineStyleDao().queryBuilder();
                WhereCondition condition2 = WineStyleDao.Properties.Id.in(this.selectedRegionalStyles);
                WhereCondition[] queryConditionArr2 = new WhereCondition[0];
                queryBuilder2.where(condition2, queryConditionArr2);
                k = queryBuilder2.list();
            } else if (this.selectedRegionalStyles.isEmpty() && !this.selectedWineTypes.isEmpty()) {
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = this.selectedWineTypes.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Integer.valueOf(((WineType) it2.next()).number()));
                }
                QueryBuilder queryBuilder3 = DatabaseHelper.getWineStyleDao().queryBuilder();
                org.greenrobot.greendao.Property property2 = WineStyleDao.Properties.Wine_type_id;
                WhereCondition condition3 = property2.in(arrayList2.toArray());
                WhereCondition[] queryConditionArr3 = new WhereCondition[0];
                queryBuilder3.where(condition3, queryConditionArr3);
                k = queryBuilder3.list();
            } else {
                k = null;
            }
            List list2 = k;
            if (list2 != null) {
                if (!list2.isEmpty()) {
                    // Each style contributes its country to the set; several styles from one
                    // country add it once.
                    while (i < list2.size()) {
                        this.blockedCountryCodes.add(((WineStyle) list2.get(i)).getCountry());
                        i++;
                    }
                }
            }
        }
        // The 40 countries with the highest wine count form the popular list.
        QueryBuilder<Country> queryBuilder4 = DatabaseHelper.getCountryDao().queryBuilder();
        queryBuilder4.orderDesc(CountryDao.Properties.Wines_count);
        queryBuilder4.limit(40);
        this.popularCountries = queryBuilder4.list();
        queryBuilder4 = DatabaseHelper.getCountryDao().queryBuilder();
        queryBuilder4.orderAsc(CountryDao.Properties.Name);
        this.allCountries = queryBuilder4.list();
        // The popular list is re-sorted by name with an English Collator, so that tab shows its 40
        // countries alphabetically rather than by count.
        Collator instance = Collator.getInstance(Locale.ENGLISH);
        List list3 = this.popularCountries;
        if (list3 != null) {
            Collections.sort(list3, new CollatorComparator(instance));
        }
        this.viewPager.setAdapter(new CountryPagerAdapter(getSupportFragmentManager()));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // getTabAt(0) and getTabAt(1) assume the two tabs created by setupWithViewPager; both get
        // the search_tab custom view.
        this.tabLayout.getTabAt(0).setCustomView(R.layout.search_tab);
        this.tabLayout.getTabAt(1).setCustomView(R.layout.search_tab);
        this.checkFab = (FloatingActionButton) findViewById(R.id.checkFab);
        // The check button returns exactly what the Done menu item returns.
        this.checkFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selected_country_codes", FilterSelectCountryActivity.this.selectedCountryCodes);
                intent.putExtra("blocking_filters", FilterSelectCountryActivity.this.blockingFilters);
                // -1 is Activity.RESULT_OK.
                FilterSelectCountryActivity.this.setResult(-1, intent);
                FilterSelectCountryActivity.this.supportFinishAfterTransition();
            }
        });
        ((AppBarLayout) findViewById(R.id.appBar)).addOnOffsetChangedListener(new FabOffsetListener());
        // A null query copies every country into both filtered lists, so both tabs start
        // unfiltered.
        filterCountries(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search_country));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                // The filtered lists are refilled before the RefreshEvent is posted, so anything
                // reading them on that event sees the new contents. Returning false keeps the
                // SearchView's default handling.
                FilterSelectCountryActivity.this.filterCountries(str);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountryFragment.RefreshEvent());
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                return false;
            }
        });
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardMoveEvent filterConflictEvent) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        FilterConflictDialogFragment newInstance = FilterConflictDialogFragment.newInstance(filterConflictEvent.fromType, filterConflictEvent.position, new ArrayList<>(Collections.singletonList(filterConflictEvent.toType)));
        if (!newInstance.isAdded()) {
            transaction.addToBackStack(null);
            newInstance.show(transaction, "FilterConflictDialogFragment");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            supportFinishAfterTransition();
            return true;
        } else if (R.id.action_done == menuItem.getItemId()) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected_country_codes", this.selectedCountryCodes);
            intent.putExtra("blocking_filters", this.blockingFilters);
            setResult(-1, intent);
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean isCountryDisabled(Country country) {
        HashSet hashSet = this.blockedCountryCodes;
        if (hashSet != null && !hashSet.isEmpty()) {
            return !this.blockedCountryCodes.contains(country.getCode());
        }
        return false;
    }

    @Override
    public boolean isCountrySelected(Country country) {
        return this.selectedCountryCodes.contains(country.getCode());
    }

    @Override
    public void onOk(int i, ArrayList arrayList) {
        this.blockedCountryCodes = null;
        // Position i is taken as an index into the filtered list of the current tab, the same
        // list the fragment's rows are drawn from.
        if (this.viewPager.getCurrentItem() == 0) {
            this.selectedCountryCodes.add(((Country) this.filteredPopularCountries.get(i)).getCode());
        } else {
            this.selectedCountryCodes.add(((Country) this.filteredAllCountries.get(i)).getCode());
        }
        this.blockingFilters.addAll(arrayList);
        // Both adapters are redrawn because the disabled and selected states changed on both tabs.
        this.allFragment.adapter.notifyDataSetChanged();
        this.popularFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so CardMoveEvent is delivered only while the
        // activity is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public ArrayList<Country> getSelectedCountries(CountryFragment.CountryType countryType) {
        int ordinal = countryType.ordinal();
        if (ordinal == 0) {
            return this.filteredPopularCountries;
        }
        if (ordinal == 1) {
            return this.filteredAllCountries;
        }
        return null;
    }
}
