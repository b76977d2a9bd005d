/*
 * Shows one winery's header details and its wines on a pager of red, white and other list pages,
 * plus a map page when coordinates exist. onCreate builds the views, pager adapter and view model,
 * then init resolves a winery id or SEO name from the intent's path or saved state, seeds the view
 * model with the stored winery and finishes when no id is found. Each resume runs loadWinery,
 * which requests fresh details and binds any known winery from local wine rows. selectedTab links
 * the four buttons to pager positions, and EventBus events trigger a rebind or list refresh.
 */
package com.soltator.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.fragmentactivities.GoogleMapFragment;
import com.soltator.fragments.WineryListFragment;
import com.soltator.viewModels.WineryDetailsViewModel;
import com.soltator.views.ViewUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.viewmodel.tasks.WineryDetailsCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.util2.AppConfig;
import app.util2.ViewModelHelper;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.listeners.PageChangeListener;
import app.listeners.WineryDetailsObserver;
import app.jobs.WineryWinesSyncJob;
import app.events.UserIdHolder;
import app.events.VintageAvailability;
import app.databinding.WineryDetailsBinding;

import soltator.web.app.R;

public class WineryDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolved in init from the deep-link path, the local row matching an SEO name, or saved
     * state; 0 means no winery could be resolved, and init then finishes the activity.
     */
    public long wineryId;
    /**
     * Non-null only when the deep link carried a non-numeric segment; loadWinery then requests
     * details by this name instead of by wineryId.
     */
    public String seoName;
    public WineryDetailsBinding binding;
    public WineryDetailsViewModel viewModel;
    public WineryPagerAdapter pagerAdapter;
    public Winery winery;
    public List<Wine> wines;
    /**
     * Index shared by the four tab buttons and the pager positions: 0 red, 1 white, 2 other, 3
     * map, matching the cases in updateTabSelection and onClick.
     */
    public int selectedTab = DEFAULT_INDEX;
    /**
     * Raw map that accumulates vintagesById from VintageAvailability events; putAll replaces
     * entries whose keys repeat.
     */
    public HashMap extraData = new HashMap();
    public final HashSet loadedIds = new HashSet<>();
    /**
     * Checked against each VintageAvailability alias; events whose alias is absent here are
     * ignored.
     */
    public final HashSet trackedIds = new HashSet<>();


    /**
     * Shows the loading child, fires an API request whose callback writes into the view model, and
     * re-observes the view model's winery data. isWineryInCache is captured first so the observer
     * knows whether a local copy was already present. When a cached winery exists, it is bound
     * straight away from local wine rows, app indexing starts and a background job syncs the
     * winery's wines, so the page fills without waiting for the network.
     */
    public final void loadWinery() {
        boolean isWineryInCache = winery != null;

        binding.viewFlipper.setDisplayedChild(0); // is loading

        WineryDetailsCallback callback = new WineryDetailsCallback(viewModel);
        // A set seoName means the deep link carried a name; otherwise the numeric wineryId is
        // used.
        if (seoName == null) {
            api.getWineryDetails(wineryId).enqueue(callback);
        } else {
            api.getWineryDetailsFromSeo(seoName).enqueue(callback);
        }
        // The previous observer is replaced on every call, including each onResume and each retry tap.
        viewModel.getWineryData().removeObservers(this);
        viewModel.getWineryData().observe(
                this, new WineryDetailsObserver(this, isWineryInCache));

        if (winery != null) {
            bindWineryData();
            startAppIndexing(winery);
            jobManager.addJobInBackground(new WineryWinesSyncJob(wineryId, true));
        }
    }

    /**
     * Builds a view action from the winery name and a URL ending in its SEO name and starts it
     * with Firebase user actions; the action is kept on the AppConfig singleton so onStop can end
     * the same one.
     */
    public final void startAppIndexing(Winery winery) {
        AppConfig instance = AppConfig.getInstance();
        Context baseContext = getBaseContext();
        String name = winery.getName();
        String seoName = winery.getSeo_name();
        String url = "https://www.winecellar.example/wineries/" + seoName;
        instance.appAction = Actions.newView(name, url);
        FirebaseUserActions.getInstance(baseContext).start(instance.appAction);
    }

    @Override
    public final void onFacebookLoginResult(JSONObject result, boolean fromCache) {

    }

    /**
     * Resets all four buttons to their inactive icon and colour, then highlights only the button
     * for selectedTab. With notifyAdapter false and an adapter present, the pager also scrolls to
     * that index; with true, only the buttons change. For example, selectedTab 2 with
     * notifyAdapter false marks the other-wines button active and moves the pager to page 2.
     * Values outside 0 to 3 leave every button inactive.
     */
    public final void updateTabSelection(boolean notifyAdapter) {
        binding.btnRedWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_red), null, null);
        binding.btnWhiteWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_white), null, null);
        binding.btnOtherWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_other), null, null);
        binding.btnLocationOnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.segment_map), null, null);

        binding.btnRedWines.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        binding.btnWhiteWines.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        binding.btnOtherWines.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));
        binding.btnLocationOnMap.setTextColor(ContextCompat.getColor(this, R.color.smoke_backdrop));

        switch (selectedTab) {
            case 0: {
                binding.btnRedWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_red_active), null, null);
                binding.btnRedWines.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                if (!notifyAdapter && pagerAdapter != null) {
                    binding.pager.setCurrentItem(0, true);
                }
                break;
            }

            case 1: {
                binding.btnWhiteWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_white_active), null, null);
                binding.btnWhiteWines.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                if (!notifyAdapter && pagerAdapter != null) {
                    binding.pager.setCurrentItem(1, true);
                }

                break;
            }

            case 2: {
                binding.btnOtherWines.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.winetype_other_active), null, null);
                binding.btnOtherWines.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                if (!notifyAdapter && pagerAdapter != null) {
                    binding.pager.setCurrentItem(2, true);
                }

                break;
            }
            case 3: {
                binding.btnLocationOnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.segment_map_active), null, null);
                binding.btnLocationOnMap.setTextColor(ContextCompat.getColor(this, R.color.smoke));
                if (!notifyAdapter && pagerAdapter != null) {
                    binding.pager.setCurrentItem(3, true);
                }

                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Reads this winery's wines from the local database and passes them to the pager adapter
     * before any view is touched. Every later step, including switching the flipper to the loaded
     * child, runs only when the query returns at least one wine; with an empty result the flipper
     * keeps whatever child it showed. The header reads this.winery, so it must be set before this
     * is called.
     */
    public final void bindWineryData() {

        wines = DatabaseHelper.getWineDao2().queryBuilder().where(WineDao.Properties.Winery_id.eq(wineryId)).list();
        pagerAdapter.setWines(wines);

        if (!wines.isEmpty()) {
            for (Wine w : wines) {
                // Resetting makes getVintageList reload the list, so the removal below works on a
                // fresh list rather than one already shortened by an earlier bind.
                w.resetVintageList();
                List<Vintage> vintagesList = w.getVintageList();
                int index = -1;
                // Finds only the first vintage whose year is empty; it is removed from the wine's
                // list and handed, keyed by wine id, to every list fragment that already exists
                // through addUVVintage.
                for (int i = 0; i < vintagesList.size(); i++) {
                    if (TextUtils.isEmpty(vintagesList.get(i).getYear())) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    pagerAdapter.addUVVintage(w.getId(), vintagesList.remove(index));
                }
            }

            final Winery winery = this.winery;

            binding.viewFlipper.setDisplayedChild(1); // is loaded

            binding.wineryNameTextView.setText(winery.getName());
            // regionStr starts as the local region's name and countryStr as its country, falling
            // back to the address country when that is empty.
            String regionStr = "";
            final Region localRegion = winery.getLocal_region();
            if (localRegion != null) {
                regionStr = winery.getLocal_region().getName();
            }
            String countryStr = null;
            if (winery.getLocal_region() != null) {
                countryStr = winery.getLocal_region().getCountry();
            }
            if (TextUtils.isEmpty(countryStr) && winery.getAddress() != null && !TextUtils.isEmpty(winery.getAddress().country)) {
                countryStr = winery.getAddress().country;
            }

            if (countryStr != null) {
                // countryStr becomes the country part of a Locale in the app's language, so its
                // display name is localized; for example, language en and country ar give
                // Argentina, and region Mendoza becomes "Mendoza, Argentina". Without a region
                // name, the country name alone is shown.
                Locale currentLocale = new Locale(LocaleProvider.getInstance().getLanguage(), countryStr);
                final String countryName = currentLocale.getDisplayCountry();
                if (!TextUtils.isEmpty(regionStr)) {
                    if (!TextUtils.isEmpty(countryName)) {
                        regionStr += ", " + countryName;
                    }
                } else {
                    regionStr = countryName;
                }
            }

            // The flag is shown only for a non-empty country value.
            if (TextUtils.isEmpty(countryStr)) {
                binding.countryIconImageview.setVisibility(View.GONE);
            } else {
                binding.countryIconImageview.setVisibility(View.VISIBLE);
                binding.countryIconImageview.setImageDrawable(
                        ViewUtils.getCountryFlagDrawable(getApplicationContext(), countryStr));
            }

            if (!TextUtils.isEmpty(regionStr)) {
                binding.regionCountryTxt.setVisibility(View.VISIBLE);
                binding.regionCountryTxt.setText(regionStr);
            } else {
                binding.regionCountryTxt.setVisibility(View.GONE);
            }
            // A winemaker that is empty or starts with the text null hides its row, and the
            // wine-count view is re-anchored below the region and country row so no gap is left.
            if (TextUtils.isEmpty(winery.getWinemaker()) || winery.getWinemaker().startsWith("null")) {
                binding.wineryWineMaker.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.wineryWineCount.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, R.id.llForRegionCountry);
                binding.wineryWineCount.setLayoutParams(lp);
            } else {
                String winemaker = winery.getWinemaker();
                binding.wineryWineMaker.setText(String.format(getString(R.string.winemaker_space), winemaker));
            }
            // Missing statistics, or counts and averages of zero, blank the text instead of
            // showing 0.
            if (winery.getWineryStatistics() != null
                    && winery.getWineryStatistics().getWines_count() > 0) {
                String winesString =
                        getResources().getQuantityString(
                                R.plurals.wine_plural, winery.getWineryStatistics().getWines_count(),
                                winery.getWineryStatistics().getWines_count());
                binding.wineryWineCount.setText(winesString);
            } else {
                binding.wineryWineCount.setText("");
            }

            if (winery.getWineryStatistics() != null
                    && winery.getWineryStatistics().getRatings_average() != 0.0f) {
                binding.avgRating.setText(String.valueOf(winery.getWineryStatistics().getRatings_average()));
            } else {
                binding.avgRating.setText("");
            }

            if (winery.getWineryStatistics() != null && winery.getWineryStatistics()
                    .getRatings_count() != 0) {
                final int ratingsCount = winery.getWineryStatistics().getRatings_count();
                // The English number format groups thousands with commas, so 12345 ratings reach
                // the plural string as 12,345 while the raw count picks the plural form.
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
                numberFormat.getDecimalFormatSymbols().setGroupingSeparator(',');
                String reviewsString = getResources().getQuantityString(
                    R.plurals.ratings_plural, ratingsCount, numberFormat.format(
                        winery.getWineryStatistics().getRatings_count()));
                binding.totalRating.setText(reviewsString);
            } else {
                binding.totalRating.setText("");
            }

            // Same rule as WineryPagerAdapter.getCount: the map button appears only when both
            // coordinates exist and are not both zero, keeping the button in step with the fourth
            // page.
            if (winery.getLatitude() != null && winery.getLongitude() != null) {
                if (winery.getLatitude() != 0 || winery.getLongitude() != 0) {
                    binding.btnLocationOnMap.setVisibility(View.VISIBLE);
                } else {
                    binding.btnLocationOnMap.setVisibility(View.GONE);
                }
            } else {
                binding.btnLocationOnMap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the views and pager, wires the buttons, then creates the view model and calls init.
     * The adapter starts with wines still null; the list arrives later through setWines in
     * bindWineryData.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("Android - Wine Page - Winery Details");
        binding = WineryDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        binding.pager.addOnPageChangeListener(new PageChangeListener(this));
        pagerAdapter = new WineryPagerAdapter(getSupportFragmentManager(), wines);
        binding.pager.setAdapter(pagerAdapter);
        binding.btnRedWines.setOnClickListener(this);
        binding.btnWhiteWines.setOnClickListener(this);
        binding.btnOtherWines.setOnClickListener(this);
        binding.btnLocationOnMap.setOnClickListener(this);
        // true repaints the buttons for the default tab without moving the pager.
        updateTabSelection(true);
        binding.offlineScreen.btnRetry.setOnClickListener(v -> loadWinery());
        // Opening from the map taps the map button, which sets selectedTab to 3 before any data is
        // loaded.
        if (getIntent().getBooleanExtra("arg_from_map", false)) {
            binding.btnLocationOnMap.performClick();
        }
        ViewModelHelper.getInstance();
        // The view model must exist before init, which observes it, and before onResume calls
        // loadWinery.
        viewModel = new ViewModelProvider(this).get(WineryDetailsViewModel.class);
        init();
    }

    /**
     * Clears the cache of each list fragment that was created, before the framework tears the
     * activity down.
     */
    @Override
    public final void onDestroy() {
        if (pagerAdapter != null) {
            if (pagerAdapter.redWinesFragment != null) {
                pagerAdapter.redWinesFragment.clearCache();
            }
            if (pagerAdapter.whiteWinesFragment != null) {
                pagerAdapter.whiteWinesFragment.clearCache();
            }
            if (pagerAdapter.otherWinesFragment != null) {
                pagerAdapter.otherWinesFragment.clearCache();
            }
        }
        super.onDestroy();
    }

    /**
     * Rebinds from the local database only when the event's value equals wineryId; other values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIdHolder userIdHolder) {
        if (userIdHolder.value == wineryId) {
            bindWineryData();
        }
    }

    /**
     * Back presses are consumed on key down so that onKeyUp alone closes the screen.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Closes with the shared-element transition and, when the with_animation extra is set,
        // swaps in a slide-out animation; the home button below does the same.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            supportFinishAfterTransition();
            if (getIntent().getBooleanExtra("with_animation", false)) {
                overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                if (getIntent().getBooleanExtra("with_animation", false)) {
                    overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Realigns the pager with selectedTab only once a winery is known, then reloads on every
     * resume.
     */
    @Override
    public final void onResume() {
        if (winery != null) {
            updateTabSelection(false);
        }
        loadWinery();
        super.onResume();
    }

    /**
     * Ends the indexing action started by startAppIndexing, if any, and unregisters from EventBus
     * before stopping.
     */
    @Override
    public final void onStop() {
        AppConfig instance = AppConfig.getInstance();
        Context baseContext = getBaseContext();
        if (instance.appAction != null) {
            FirebaseUserActions.getInstance(baseContext).end(instance.appAction);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Merges vintage availability for tracked aliases into extraData and asks every existing list
     * fragment's adapter to redraw, so rows reflect the new data without reloading wines.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageAvailability vintageAvailability) {

        if (trackedIds.contains(vintageAvailability.alias)) {
            extraData.putAll(vintageAvailability.vintagesById);

            if (pagerAdapter != null) {

                if (pagerAdapter.redWinesFragment != null
                        && pagerAdapter.redWinesFragment.adapter != null) {
                    pagerAdapter.redWinesFragment.adapter.notifyDataSetChanged();
                }

                if (pagerAdapter.whiteWinesFragment != null
                        && pagerAdapter.whiteWinesFragment.adapter != null) {
                    pagerAdapter.whiteWinesFragment.adapter.notifyDataSetChanged();
                }

                if (pagerAdapter.otherWinesFragment != null
                        && pagerAdapter.otherWinesFragment.adapter != null) {
                    pagerAdapter.otherWinesFragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Maps each button to its tab index and moves the pager there; ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRedWines) {
            selectedTab = 0;
            updateTabSelection(false);
        } else if (v.getId() == R.id.btnWhiteWines) {
            selectedTab = 1;
            updateTabSelection(false);
        } else if (v.getId() == R.id.btnOtherWines) {
            selectedTab = 2;
            updateTabSelection(false);
        } else if (v.getId() == R.id.btnLocationOnMap) {
            selectedTab = 3;
            updateTabSelection(false);
        }
    }

    /**
     * Pages fragments for the three wine lists and the map. Each list fragment is created lazily
     * on first request, keeps a reference here so setWines and addUVVintage can reach it later,
     * and receives the current wines when created. Fragments not yet created miss those later
     * calls and only get wines at creation.
     */
    public static final class WineryPagerAdapter extends FragmentPagerAdapter {
        public GoogleMapFragment mapFragment;
        public WineryListFragment redWinesFragment;
        public WineryListFragment whiteWinesFragment;
        public WineryListFragment otherWinesFragment;
        public Winery winery;
        public List<Wine> wines;

        public WineryPagerAdapter(FragmentManager fm, List<Wine> wines) {
            super(fm);
            this.wines = wines;
        }

        /**
         * A null list is stored but not forwarded, so existing fragments keep their previous
         * wines.
         */
        public void setWines(List<Wine> wines) {
            this.wines = wines;
            if (wines != null) {
                if (redWinesFragment != null) {
                    this.redWinesFragment.setWines(wines);
                }
                if (whiteWinesFragment != null) {
                    this.whiteWinesFragment.setWines(wines);
                }
                if (otherWinesFragment != null) {
                    this.otherWinesFragment.setWines(wines);
                }
            }
        }

        /**
         * 0 without a winery, 4 when both coordinates are present and not both zero, otherwise 3;
         * for example latitude 0 and longitude 0 give 3, so the map page is dropped.
         */
        @Override
        public final int getCount() {
            if (this.winery == null) return 0;
            if (this.winery.getLatitude() != null && this.winery.getLongitude() != null) {
                if (this.winery.getLatitude() != 0 || this.winery.getLongitude() != 0) {
                    return 4;
                }
            }
            return 3;
        }

        /**
         * Position 0 and any unlisted position give the red list, 1 white, 2 other, 3 map, each
         * list passing its own first argument to newInstance along with the winery. A list
         * fragment is only built once a winery is set. The map fragment is reused, but its place
         * is rebuilt from the winery's coordinates on every call.
         */
        @Override
        public final Fragment getItem(final int position) {
            switch (position) {
                case 1:
                    if (whiteWinesFragment == null && this.winery != null) {
                        whiteWinesFragment =
                                WineryListFragment.newInstance(
                                        2,
                                        this.winery);
                        if (wines != null) {
                            whiteWinesFragment.setWines(wines);
                        }
                    }
                    return whiteWinesFragment;
                case 2:
                    if (otherWinesFragment == null && this.winery != null) {
                        otherWinesFragment =
                                WineryListFragment.newInstance(
                                        0,
                                        this.winery);
                        if (wines != null) {
                            otherWinesFragment.setWines(wines);
                        }
                    }
                    return otherWinesFragment;
                case 3:
                    if (mapFragment == null) {
                        mapFragment = new GoogleMapFragment();
                    }
                    if (this.winery != null) {
                        Place place = new Place();

                        place.setLat(this.winery.getLatitude());
                        place.setLng(this.winery.getLongitude());

                        mapFragment.place = place;
                    }
                    return mapFragment;
                case 0:
                default:
                    if (redWinesFragment == null && this.winery != null) {
                        redWinesFragment =
                                WineryListFragment.newInstance(
                                        1,
                                        this.winery);
                        if (wines != null) {
                            redWinesFragment.setWines(wines);
                        }
                    }
                    return redWinesFragment;
            }
        }

        /**
         * Forwards the vintage only to fragments already created.
         */
        public void addUVVintage(long id, Vintage vintage) {
            if (redWinesFragment != null) {
                this.redWinesFragment.addUVVintage(id, vintage);
            }

            if (whiteWinesFragment != null) {
                this.whiteWinesFragment.addUVVintage(id, vintage);
            }

            if (otherWinesFragment != null) {
                this.otherWinesFragment.addUVVintage(id, vintage);
            }
        }
    }

    /**
     * Observes the view model's winery so each new non-null value reaches the adapter and the page
     * count is recomputed. Then resolves the winery from the intent's data path: /wineries/1234
     * gives id 1234 and no SEO name, while /wineries/some-name/vintages/2015 gives the SEO name
     * some-name. A name is turned into an id through the local winery table; without a path id,
     * the id saved under winery_id in the view model's saved state is used. When no id results,
     * the activity finishes.
     */
    public final void init() {
        viewModel.getWinery().observe(this, winery -> {
            this.winery = winery;

            if (winery != null) {
                pagerAdapter.winery = winery;
                pagerAdapter.notifyDataSetChanged();
            }
        });

        Uri data = getIntent().getData();
        String seoName = null;
        long id = 0L;
        if (data != null) {
            String path = data.getPath();
            if (path != null) {
                Pattern pattern;
                // Paths containing vintages use the longer pattern so group 1 stops before the
                // vintages part; the shorter pattern would capture everything after /wineries/.
                if (path.contains("vintages")) {
                    pattern = Pattern.compile("/wineries/(.*)/vintages/(.*)");
                } else {
                    pattern = Pattern.compile("/wineries/(.*)");
                }
                Matcher matcher = pattern.matcher(path);
                if (matcher.matches()) {
                    seoName = matcher.group(1);
                    try {
                        id = Long.parseLong(seoName);
                        // a numeric path segment is the winery id, not its SEO name
                        seoName = null;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }

        Winery localWinery;
        // A name with no matching local row leaves id at 0, which makes the check below finish the
        // activity.
        if (seoName != null) {
            localWinery = DatabaseHelper.getWineryDao().queryBuilder()
                    .where(WineryDao.Properties.Seo_name.eq(seoName)).limit(1).unique();
            Long storedId = localWinery != null ? localWinery.getId() : null;
            id = storedId == null ? 0L : storedId;
        } else {
            if (id == 0L) {
                try {
                    // A stored value of another type throws ClassCastException here and leaves id
                    // at 0.
                    Long savedId = viewModel.savedStateHandle.get("winery_id");
                    id = savedId != null ? savedId : 0L;
                } catch (ClassCastException ignored) {
                }
            }
            localWinery = DatabaseHelper.getWineryDao().loadDeep(id);
        }
        // The stored row, or null, seeds the observed winery before any network result arrives.
        viewModel.getWinery().setValue(localWinery);

        wineryId = id;
        this.seoName = seoName;
        if (wineryId == 0L) {
            supportFinishAfterTransition();
            return;
        }
        if (pagerAdapter != null) {
            pagerAdapter.winery = this.winery;
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
