/*
 * Lets the user move a saved user vintage to a different wine of the same winery, or pick another
 * winery, and send the choice to a confirmation screen. onCreate loads the user vintage and
 * resolves a winery id, then fills the winery header and the year picker. It also calls
 * onEventMainThread directly to build one tab per wine type from the winery's locally stored
 * wines. While the screen is started, a sync job is queued and each matching UserIdHolder event
 * rebuilds wineTypes, wineTypeCount and the pager. onItemClick takes the chosen wine with the year
 * kept in selectedYear, looks up the matching vintage, and opens the confirmation screen.
 */
package com.soltator.usercorrections.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.usercorrections.R;
import com.soltator.usercorrections.fragments.WineryVintagesByTypeFragment;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import app.analytics.AnalyticsTracker;
import app.wine.ChoiceListener;
import result.SearchResultItem;
import app.core.DatabaseHelper;
import app.events.UserIdHolder;
import app.reviews.translate.WineTypeFormatter;
import app.jobs.WineryWinesSyncJob;
import app.locale2.LocaleProvider;
import app.util2.MessageDialogs;
import app.util2.UserVintageHelper;
import app.winery.VintageBoxAdapter;
import app.winery.VintageYearAdapter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class ChangeWineActivity extends BaseActivity implements VintageBoxAdapter.ClickListener, ChoiceListener
{
    public static final int DEFAULT_INDEX = 0;
    /**
     * Winery whose wines are listed. It is null until onCreate resolves it, and -1 means the extra
     * was absent. The event filter and every pager page read it.
     */
    public Long wineryId;
    public UserVintage userVintage;
    public TextView wineryNameView;
    public View emptyView;
    public View progressView;
    /**
     * Is false while onCreate or onActivityResult calls onEventMainThread directly, and true for
     * later bus events. The handler uses it to decide whether an empty result keeps the progress
     * bar or shows the empty view.
     */
    public boolean wineryLoaded;
    /**
     * Number of distinct types in the last rebuild, with untyped wines counted as UNKNOWN. The
     * pager caps its page count at 4 from this, and the values 1 and 4+ select the catch-all page.
     */
    public int wineTypeCount;
    public WineTypePagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Distinct types in sorted order, where index i is tab and page i. It is cleared and refilled
     * by each matching event.
     */
    public ArrayList<WineType> wineTypes = new ArrayList<>();
    /**
     * Year as a string, with "0" when the vintage has none. It is updated by the year picker and
     * parsed with Integer.valueOf in onItemClick.
     */
    public String selectedYear;

    @Override
    public final void onStart()
    {
        super.onStart();
        // Registration is tied to onStart/onStop, so sync events reach the handler only while the
        // screen is started. A sync for the current winery is queued on every start.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        jobManager.addJobInBackground(new WineryWinesSyncJob(wineryId, false));
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A missing extra loads id 0. A user vintage that is missing or has no vintage id closes
        // the screen before any layout is set.
        userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        if(userVintage == null || userVintage.getVintage_id() == null)
        {
            Log.w("ChangeWineActivity", "user vintage not found");
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_change_wine);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        findViewById(R.id.change_winery).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CHANGE_WINERY);
                Intent intent = new Intent(ChangeWineActivity.this, ChangeWineryActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                startActivityForResult(intent, 1);
            }
        });

        progressView = findViewById(R.id.progressBar);
        wineryNameView = (TextView) findViewById(R.id.winery_name);
        emptyView = findViewById(R.id.emptyLayout);

        // Until wineTypeCount is set, getCount is 0, so the pager starts with no pages.
        // setupWithViewPager lets the tabs follow later notifyDataSetChanged calls.
        pagerAdapter = new WineTypePagerAdapter(getSupportFragmentManager());
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        tabLayout.setupWithViewPager(viewPager);

        // The wine photo is loaded center-cropped with rounded corners, and the placeholder shows
        // while it loads.
        final Uri imageUri = UserVintageHelper.getImageUri(userVintage);
        if(imageUri != null)
        {
            RequestCreator request = Picasso.get().load(imageUri);
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.centerCrop();
            request.fit();
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            request.into((ImageView) findViewById(R.id.wineImage), null);
        }

        // The winery of the currently linked wine is the default, and an explicit arg_winery_id
        // extra overrides it.
        if(userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getWinery_id() != null)
            wineryId = userVintage.getLocal_vintage().getLocal_wine().getWinery_id();
        if(getIntent().hasExtra("arg_winery_id"))
            wineryId = getIntent().getLongExtra("arg_winery_id", -1);

        // Both a null id and the -1 default close the screen, because every later step needs a
        // winery.
        if(wineryId != null && wineryId != -1)
        {
            loadWinery();

            final Uri fullImageUri = UserVintageHelper.getImageUri(userVintage);
            if(fullImageUri != null)
            {
                // Tapping the image area opens the full-size image, passing the thumbnail view
                // found inside the tapped layout.
                findViewById(R.id.image_layout).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ViewUtils.startShowImageActivity(ChangeWineActivity.this, fullImageUri.toString(), v.findViewById(R.id.wineImage), null);
                    }
                });
            }

            // Called directly so the tabs show wines already stored locally without waiting for
            // the sync job's event. The id matches wineryId, so it passes the handler's filter.
            onEventMainThread(new UserIdHolder(wineryId));

            wineryLoaded = true;
        }
        else
        {
            supportFinishAfterTransition();
            return;
        }

        final Button addWineButton = (Button) findViewById(R.id.add_wine_button);
        TextView orTextView = (TextView) findViewById(R.id.add_your_wine_or);
        // Without a label scan, the texts change to "search", and the click below branches the
        // same way: it opens the search screen instead of onFooterClick.
        if(userVintage.getLabelScan() == null)
        {
            orTextView.setText(com.soltator.usercorrections.R.string.search_for_your_wine_or_change_the_winery);
            addWineButton.setText(com.soltator.usercorrections.R.string.search_for_wine);
        }
        addWineButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(userVintage.getLabelScan() == null)
                {
                    analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_SEARCH);
                    Intent intent = new Intent(ChangeWineActivity.this, EditWineSearchActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    intent.putExtra("arg_winery_id", wineryId);
                    startActivity(intent);
                }
                else onFooterClick();
            }
        });

        TextView title = (TextView) findViewById(R.id.years_picker_title);
        final RecyclerView years = (RecyclerView) findViewById(R.id.years_recyclerview);
        title.setText(R.string.change_year);
        years.setHasFixedSize(true);

        Vintage vintage = userVintage.getLocal_vintage();
        // Example: a vintage with year "" or no vintage at all gives "0".
        String selectedYear = vintage != null && !TextUtils.isEmpty(vintage.getYear()) ? vintage.getYear() : "0";

        this.selectedYear = selectedYear;
        // The local selectedYear shadows the field, which is why it was copied to
        // this.selectedYear first.
        final VintageYearAdapter yearAdapter = new VintageYearAdapter(this, selectedYear, VintageYearAdapter.wineYears(vintage));

        // With no years to offer, the whole picker is hidden instead of showing an empty list.
        if(yearAdapter.getItemCount() > 0)
        {
            years.setAdapter(yearAdapter);
            // Bring the selected year into view once the list is laid out
            years.post(() -> years.scrollToPosition(yearAdapter.findSelectedPosition()));
        }
        else
            findViewById(R.id.year_picker_view).setVisibility(View.GONE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.changewinemenu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Search opens the same search screen as the add button. Home goes back, and the
        // superclass result is returned in every case.
        if(item.getItemId() == R.id.search)
        {
            analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_SEARCH);

            Intent intent = new Intent(this, EditWineSearchActivity.class);
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            intent.putExtra("arg_winery_id", wineryId);
            startActivity(intent);
        }
        else if(item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 is the winery chooser started from the change_winery click. Any other
        // result goes to the superclass.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            // The default -1 means the chooser returned no winery, and then nothing changes.
            wineryId = data.getLongExtra("arg_winery_id", -1);

            if(wineryId != -1)
            {
                // Clearing wineryLoaded makes the direct handler call below keep the progress bar
                // while the new winery has no local wines. The empty view is reset to transparent
                // so it can fade in later.
                wineryLoaded = false;

                emptyView.setAlpha(0);
                emptyView.setVisibility(View.INVISIBLE);
                progressView.setAlpha(1);
                progressView.setVisibility(View.VISIBLE);

                loadWinery();
                onEventMainThread(new UserIdHolder(wineryId));
                // onStart only queued a sync for the previous winery, so the new one is queued
                // here.
                jobManager.addJobInBackground(new WineryWinesSyncJob(wineryId, false));

                wineryLoaded = true;
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIdHolder event)
    {
        // Events for other wineries are ignored.
        if(event.value == wineryId.longValue())
        {
            wineTypes.clear();

            // All local wines of the winery except the one the user vintage already points to.
            QueryBuilder wineQuery = DatabaseHelper.getWineDao().queryBuilder();
            wineQuery.where(WineDao.Properties.Winery_id.eq(wineryId),
                WineDao.Properties.Id.notEq(userVintage.getLocal_vintage().getWine_id()));
            List<Wine> wines = wineQuery.list();


            // Only the keys are used. The map deduplicates types, and its size becomes
            // wineTypeCount. Example: wines typed RED, RED, none, WHITE give keys RED, UNKNOWN,
            // WHITE, so wineTypeCount is 3.
            LinkedHashMap<WineType, Integer> wineTypeMap = new LinkedHashMap<>();

            wineTypes.clear();
            for (Wine wine : wines)
            {
                if (wine.getType_id() != null)
                {
                    if (wineTypeMap.get(wine.getType_id()) != null)
                        wineTypeMap.put(wine.getType_id(), wineTypeMap.get(wine.getType_id()) + 1);
                    else
                    {
                        wineTypeMap.put(wine.getType_id(), 1);
                        wineTypes.add(wine.getType_id());
                    }
                }
                else
                {
                    if (wineTypeMap.get(WineType.UNKNOWN) != null)
                        wineTypeMap.put(WineType.UNKNOWN, wineTypeMap.get(WineType.UNKNOWN) + 1);
                    else
                    {
                        wineTypeMap.put(WineType.UNKNOWN, 1);
                        wineTypes.add(WineType.UNKNOWN);
                    }
                }
            }

            // WineType is switched on as an enum, so sorting orders it by declaration order, not
            // by count or by order found.
            Collections.sort(wineTypes);
            wineTypeCount = wineTypeMap.size();

            // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the new
            // wineTypes.
            pagerAdapter.notifyDataSetChanged();

            // Each tab gets the custom layout and its type icon. The tab whose type matches the
            // user's current type, taken first from corrections and then from the wine, is also
            // selected.
            for(int i = 0; i < tabLayout.getTabCount(); i++)
            {
                tabLayout.getTabAt(i).setCustomView(R.layout.wine_style_tab);
                final int finalI = i;

                if(wineTypes.get(i) != null && getUserWineTypeNumber() != null && wineTypes.get(i).number() == getUserWineTypeNumber())
                {
                    updateTabIcon(finalI, true);
                }
                else
                    updateTabIcon(finalI, false);
            }

            // Tabs are shown only with two or more pages. They fade in only when coming from GONE,
            // so repeated rebuilds don't flash.
            if(tabLayout.getTabCount() > 1)
            {
                if (tabLayout.getVisibility() == View.GONE)
                {
                    tabLayout.setAlpha(0);
                    tabLayout.animate().alpha(1);
                }

                tabLayout.setVisibility(View.VISIBLE);
            }
            else
                tabLayout.setVisibility(View.GONE);

            if(!wineryLoaded)
            {
                // During a direct call, an empty list leaves the progress bar up until the sync
                // job's event brings wines.
                if(!wines.isEmpty())
                    progressView.animate().alpha(0).setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            progressView.setVisibility(View.GONE);
                        }
                    });
            }
            else
            {
                // After the initial load, the progress bar always fades out. An empty result fades
                // the empty view in, made visible as the animation starts because it was left at
                // alpha 0.
                progressView.animate().alpha(0).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        progressView.setVisibility(View.GONE);
                    }
                });

                if(wines.isEmpty())
                    emptyView.animate().alpha(1).setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    });
            }
        }
    }

    public final void loadWinery()
    {
        // Fills the header from the local winery row. A blank name leaves the current text.
        Winery winery = DatabaseHelper.getWineryDao().load(wineryId);
        if(!TextUtils.isEmpty(winery.getName())) wineryNameView.setText(winery.getName());

        // Reports whether the winery's review status is Completed.
        Serializable[] params = new Serializable[]{"Large labels", winery.getReview_status() == WineryReviewStatus.Completed};
        analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_WINERY_SHOW,
            params);

        String region = null, countryCode = null;
        if(winery.getLocal_region() != null)
        {
            region = winery.getLocal_region().getName();
            countryCode = winery.getLocal_region().getCountry();
        }

        // Example: region "Tuscany" with code "IT" gives "Tuscany, Italy" in an English locale,
        // and a code alone gives just the country name.
        String displayMsg = null;
        if(!TextUtils.isEmpty(region))
        {
            displayMsg = region;
            if(!TextUtils.isEmpty(countryCode)) displayMsg += ", " + new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }
        else if(!TextUtils.isEmpty(countryCode)) displayMsg = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());

        TextView country = (TextView) findViewById(R.id.country);
        // The line is shown only when a country code exists, with its flag. A region without a
        // country stays hidden, and INVISIBLE keeps its space.
        if(!TextUtils.isEmpty(countryCode))
        {
            country.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(this, countryCode), null, null, null);
            country.setText(displayMsg);
            country.setVisibility(View.VISIBLE);
        }
        else country.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the type-specific selector icon on a tab. When onlyTab is true, select() is also called on
     * the tab before the icon is set. Types without their own icon get the unknown icon.
     */
    public final void updateTabIcon(final int finalI, boolean onlyTab)
    {
        WineType type = wineTypes.get(finalI);

        if(onlyTab) tabLayout.getTabAt(finalI).select();

        switch (type)
        {
            case RED:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_red_selector);
                break;
            case WHITE:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_white_selector);
                break;
            case SPARKLING:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_sparkling_selector);
                break;
            case ROSE:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_rose_selector);
                break;
            case FORTIFIED:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_fortified_selector);
                break;
            case DESSERT:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_dessert_selector);
                break;
            case UNKNOWN:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_unknown_selector);
                break;
            default:
                tabLayout.getTabAt(finalI).setIcon(R.drawable.wine_type_unknown_selector);
                break;
        }
    }

    /**
     * Corrected type wins over the linked wine's type. Returns null when neither exists or
     * userVintage is null.
     */
    public final Integer getUserWineTypeNumber()
    {
        if(userVintage != null)
        {
            if(userVintage.getLocal_corrections() != null && userVintage.getLocal_corrections().getWine_type_id() != null)
                return userVintage.getLocal_corrections().getWine_type_id().number();
            else if(userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getType_id() != null)
                return userVintage.getLocal_vintage().getLocal_wine().getType_id().number();
        }

        return null;
    }

    @Override
    public final void onItemClick(SearchResultItem item, int clickedItemIndex)
    {
        // The chosen wine must offer the selected year. Example: year "2015" with mask years 2014
        // and 2016 shows a snackbar and stops.
        if(!VintageYearAdapter.toYears(item.getWine().getVintage_mask()).contains(Integer.valueOf(selectedYear)))
        {
            MessageDialogs.showSnackbarResource(this, R.string.unavailable_year);
            return;
        }

        // Looks up the stored vintage for this wine and year. When none exists, the item's own id
        // is used as the new vintage id below.
        QueryBuilder vintageQuery = DatabaseHelper.getVintageDao().queryBuilder();
        vintageQuery.where(VintageDao.Properties.Wine_id.eq(item.getWineId()), VintageDao.Properties.Year.eq(selectedYear));
        vintageQuery.limit(1);
        Vintage vintage = (Vintage) vintageQuery.build().unique();

        String fromWineryId = "Current winery list";
        // Any missing winery id on either side counts as another winery.
        if(userVintage.getLocal_vintage().getLocal_wine() == null || userVintage.getLocal_vintage().getLocal_wine().getWinery_id() == null || !userVintage.getLocal_vintage().getLocal_wine().getWinery_id().equals(item.getWine() != null ? item.getWine().getWinery_id() : null))
            fromWineryId = "Another winery list";

        Serializable[] params = new Serializable[]{"From", fromWineryId, "Previous vintage id", userVintage.getVintage_id(), "New Vintage id", vintage != null ? vintage.getId() : item.getId(), "List length", clickedItemIndex};
        analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CHOSEN_WINE, params);

        Intent intent = new Intent(ChangeWineActivity.this, ChangeWineConfirmationActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        intent.putExtra("arg_new_vintage_id", vintage != null ? vintage.getId() : item.getId());
        intent.putExtra("arg_new_vintage_year", selectedYear);
        startActivity(intent);
    }

    @Override
    public final void onFooterClick()
    {
        // Opens the wine editor in add mode and closes this screen.
        Intent intent = new Intent(this, EditWineActivity.class);
        intent.putExtra("arg_add_wine", true);
        startActivity(intent);
        supportFinishAfterTransition();
    }

    @Override
    public final void onPositionChanged(int year)
    {
        // Year picker callback. The year is kept as a string for the confirmation extra and parsed
        // again in onItemClick.
        selectedYear = String.valueOf(year);
    }

    /**
     * UNKNOWN always gives the "other" string. Any other type takes its title from
     * context.wineTypes at position, and the fixed red/white/sparkling titles apply only when that
     * list is empty.
     */
    public static String wineTypeTitle(ChangeWineActivity context, WineType type, int position)
    {
        String wineType;

        switch (type)
        {
            case UNKNOWN:
                wineType = context.getResources().getString(R.string.other);
                break;
            default:
                if (!context.wineTypes.isEmpty())
                    wineType = WineTypeFormatter.format(context.wineTypes.get(position), context);
                else if (position == 0)
                    wineType = WineTypeFormatter.format(WineType.RED, context);
                else if (position == 1)
                    wineType = WineTypeFormatter.format(WineType.WHITE, context);
                else if (position == 2)
                    wineType = WineTypeFormatter.format(WineType.SPARKLING, context);
                else
                    wineType = null;
                break;
        }

        return wineType;
    }

    /**
     * Shows up to four pages from wineTypes and wineTypeCount, with each page a
     * WineryVintagesByTypeFragment built from bundle arguments.
     */
    public final class WineTypePagerAdapter extends FragmentStatePagerAdapter
    {
        public WineTypePagerAdapter(FragmentManager fm)
        {
            // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT.
            super(fm, 0);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            CharSequence pageTitle = null;

            int wineTypeCount = ChangeWineActivity.this.wineTypeCount;

            switch (position)
            {
                case 0:
                    pageTitle = wineTypeTitle(ChangeWineActivity.this, wineTypes.get(position), position);
                    break;
                case 1:
                    pageTitle = wineTypeTitle(ChangeWineActivity.this, wineTypes.get(position), position);
                            break;
                case 2:
                    pageTitle = wineTypeTitle(ChangeWineActivity.this, wineTypes.get(position), position);
                    break;
                case 3:
                    if (wineTypeCount == 4)
                    {
                        if (!wineTypes.isEmpty())
                            pageTitle = wineTypeTitle(ChangeWineActivity.this, wineTypes.get(position), position);
                        else
                            pageTitle = wineTypeTitle(ChangeWineActivity.this, WineType.UNKNOWN, position);
                    }
                    else
                        pageTitle = getResources().getString(R.string.more);
                    break;
            }
            return pageTitle;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Two cases get a catch-all page. With a single type, the page has no exclusions and
            // lists every wine. With four or more types, the fourth page excludes the first three
            // types instead of filtering to one type.
            if(wineTypeCount == 1 || (wineTypeCount >= 4 && position == 3))
            {
                // Stays empty when there is a single type, so that page gets no exclusion argument
                // and lists everything.
                HashSet<WineType> wineTypes = new HashSet<>();

                if(wineTypeCount >= 4)
                    for(int i = 0; i < 3; i++)
                        wineTypes.add(ChangeWineActivity.this.wineTypes.get(i));

                long wineryId = ChangeWineActivity.this.wineryId;
                Fragment fragment = new WineryVintagesByTypeFragment();
                Bundle args = new Bundle();
                // Completed wineries get a two-column grid and others one column. The winery row
                // is loaded again for each page.
                if(DatabaseHelper.getWineryDao().load(wineryId).getReview_status() == WineryReviewStatus.Completed)
                    args.putInt("column-count", 2);
                else
                    args.putInt("column-count", 1);
                args.putLong("arg_winery_id", wineryId);
                args.putLong("arg_user_vintage_id", userVintage.getLocal_id());
                if(!wineTypes.isEmpty())
                {
                    // Comma-separated numbers of the types already shown on their own tabs
                    StringBuffer excludedTypes = new StringBuffer();
                    for(WineType type : wineTypes)
                    {
                        excludedTypes.append(type.number());
                        excludedTypes.append(",");
                    }
                    // Drops the trailing comma, which is possible because the set is not empty
                    // here. Example: "a,b,c," becomes "a,b,c".
                    excludedTypes.setLength(excludedTypes.length() - 1);
                    args.putString("arg_excluded_wine_types", excludedTypes.toString());
                }
                fragment.setArguments(args);
                return fragment;
            }
            else
            {
                WineType type = wineTypes.get(position);
                long wineryId = ChangeWineActivity.this.wineryId;
                Fragment fragment = new WineryVintagesByTypeFragment();
                Bundle args = new Bundle();
                if(DatabaseHelper.getWineryDao().load(wineryId).getReview_status() == WineryReviewStatus.Completed)
                    args.putInt("column-count", 2);
                else
                    args.putInt("column-count", 1);
                args.putLong("arg_winery_id", wineryId);
                args.putLong("arg_user_vintage_id", userVintage.getLocal_id());
                // A single-type page gets its type directly instead of an exclusion list.
                args.putSerializable("arg_wine_type", type);
                fragment.setArguments(args);
                return fragment;
            }
        }

        @Override
        public int getCount()
        {
            // Four pages at most, and the fourth becomes the catch-all once there are four or more
            // types. With zero types there are no pages.
            return Math.min(wineTypeCount, 4);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Every existing fragment is treated as gone on a data change, so pages are recreated
            // even when types shift position.
            return POSITION_NONE;
        }
    }
}
