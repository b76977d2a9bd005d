/*
 * Lets the user pick a different wine for a user vintage loaded from the LOCAL_USER_VINTAGE_ID
 * extra. If that user vintage has a server id, a progress dialog is shown and the user vintage is
 * requested from the server with EditWineSearchCallback. A pager shows one or two result tabs. A
 * winery-restricted tab appears only when the wine has a local winery, and an all-wines tab always
 * appears. Every query change and submit is posted as a SearchEvent on the default EventBus.
 * Between onStart and onStop, matching VintageIdHolder events refresh the pager. Picking a result
 * opens the confirmation screen, and the footer opens the add-wine screen.
 */
package com.soltator.usercorrections.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.f_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.usercorrections.R;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;
import com.soltator.usercorrections.fragments.WinerySearchVintageResultsFragment;

import app.winery.VintageBoxAdapter;
import app.analytics.AnalyticsTracker;
import app.corrections.EditWineSearchCallback;
import app.core.DatabaseHelper;
import app.listeners.DialogDismissListener;
import app.events.VintageIdHolder;

import events.SearchEvent;
import result.SearchResultItem;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class EditWineSearchActivity extends BaseActivity implements VintageBoxAdapter.ClickListener {

    /**
     * Index of the winery-restricted tab; it means that tab only when the adapter has two tabs.
     */
    public static final int FIRST_PAGE = 0;

    public SearchView searchView;
    public ViewPager viewPager;
    public SearchPagerAdapter pagerAdapter;
    public long userVintageId;
    public ProgressDialog progressDialog;
    public UserVintage userVintage;
    /**
     * Holds -1 when no winery extra was passed; getItem uses it only when positive.
     */
    public Long wineryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0l);
        userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);

        wineryId = getIntent().getLongExtra(ChangeWineryActivity.ARG_WINERY_ID, -1);

        if (userVintage == null) {
            supportFinishAfterTransition();
            return;
        }

        // A user vintage without a server id is searched as is, with no server fetch and no
        // progress dialog.
        if (userVintage.getId()==null){
            //User vintage exists locally, but is not yet synced to server.
        } else {
            // Guards against stacking dialogs: a showing dialog is kept, and one that is not
            // showing is dismissed and replaced.
            if (progressDialog == null || !progressDialog.isShowing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
            }
            // The request runs asynchronously, so the layout below is built while it is pending.
            f_2.restInterface().getUserVintage(userVintage.getId(), true).
                    enqueue(new EditWineSearchCallback(this));
        }


        setContentView(R.layout.activity_edit_wine_search);


        viewPager = (ViewPager) findViewById(R.id.pager);
        searchView = (SearchView) findViewById(R.id.searchView);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The first page uses the winery hint and drops the search view's adapter; the
                // other page uses the all-wines hint.
                if (position == FIRST_PAGE) {
                    searchView.setHint(getString(R.string.search_this_winery));
                    searchView.setAdapter(null);
                } else {
                    searchView.setHint(getString(R.string.search_all_soltator));
                    if (searchView.isSearchOpen()) {
                        searchView.open(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter constructor sets the search view's hint, so it must be created after
        // searchView is looked up above.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs stay hidden with a single page; with two, every tab gets the custom tab layout.
        tabLayout.setVisibility(View.GONE);

        if (pagerAdapter.tabCount == 2) {
            tabLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.winery_search_tab);
                }
            }
        }

        searchView.findViewById(R.id.editText_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.open(true);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {

                // A submit always posts with the flag set and then closes the open search.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent(query, true));

                if (searchView.isSearchOpen()) {
                    searchView.close(true);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each text change is posted too, with the flag set only when the text ends in a
                // space; for example, "merlot " sets it and "merlot" does not.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent(newText, newText.endsWith(" ")));

                return true;
            }
        });

        searchView.setVoice(false);

        searchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // The menu button acts as back only while the search view is closed.
                if (!searchView.isSearchOpen()) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Builds and shows an error dialog whose dismiss listener and OK button are both given the
     * activity.
     */
    public static void showLoadError(EditWineSearchActivity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.error);
        dialogBuilder.setMessage(R.string.unable_to_download_all_wine_data);
        dialogBuilder.setOnDismissListener(new DialogDismissListener(activity, 3));
        dialogBuilder.setPositiveButton(android.R.string.ok, new com.stripe.android.view.DialogButtonListener(activity, 6));
        dialogBuilder.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageIdHolder holder) {
        // Only events carrying this user vintage's local id refresh the pager; other ids are
        // ignored.
        if (holder.value == userVintage.getLocal_id()) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events posted while the screen
        // is stopped are not received.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(SearchResultItem item, int listLength) {
        Wine wine = userVintage.getLocal_vintage().getLocal_wine();
        // The "From" label is the first one only when the current wine and the picked item's wine
        // both have winery ids and they are equal; a picked item without a wine gets the second
        // label.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CHOSEN_WINE,
                "From", wine != null && wine.getWinery_id() != null && wine.getWinery_id().equals(item.getWine() != null ? item.getWine().getWinery_id() : null) ? "This winery search" : "All of Cellarnet Search",
                "Previous vintage id", userVintage.getVintage_id(),
                "New Vintage id", item.getId(),
                "List length", listLength);
        Intent intent = new Intent(this, ChangeWineConfirmationActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        intent.putExtra("arg_new_vintage_id", item.getId());
        intent.putExtra("FROM_SEARCH", true);
        startActivity(intent);
    }


    /**
     * The tab count is fixed when the adapter is constructed and is never changed afterwards.
     */
    public final class SearchPagerAdapter extends FragmentPagerAdapter {
        public int tabCount;

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);

            // With no local wine or no local winery, only the all-wines search is offered.
            if (userVintage.getLocal_vintage().getLocal_wine() == null || userVintage.getLocal_vintage().getLocal_wine().getLocal_winery() == null) {
                //Fallback when no winery is defined: only the search over all wines
                searchView.setHint(getString(R.string.search_all_soltator));
                tabCount = 1;
            } else {
                searchView.setHint(getString(R.string.search_this_winery));
                tabCount = 2;
            }

        }

        @Override
        public Fragment getItem(int position) {
            // The winery tab restricts results to the winery id from the intent when it is
            // positive. Otherwise it uses the wine's own local winery; for example, a missing
            // extra (-1) picks the wine's winery.
            if (position == FIRST_PAGE && tabCount == 2) {
                long restrictedWineryId;
                if (EditWineSearchActivity.this.wineryId > 0) {
                    restrictedWineryId = EditWineSearchActivity.this.wineryId;
                } else {
                    restrictedWineryId = userVintage.getLocal_vintage().getLocal_wine().getLocal_winery().getId();
                }
                Fragment fragment = new WinerySearchVintageResultsFragment();
                Bundle arguments = new Bundle();
                // Two columns for wineries with a completed review
                if (DatabaseHelper.getWineryDao2().load(restrictedWineryId).getReview_status() == WineryReviewStatus.Completed) {
                    arguments.putInt("column-count", 2);
                } else {
                    arguments.putInt("column-count", 1);
                }
                arguments.putLong("arg_winery_id", restrictedWineryId);
                arguments.putLong("arg_user_vintage_id", userVintage.getLocal_id());
                fragment.setArguments(arguments);
                return fragment;
            } else {
                Fragment fragment = new SearchVintageResultsFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("column-count", 1);
                arguments.putLong("arg_user_vintage_id", userVintage.getLocal_id());
                fragment.setArguments(arguments);
                return fragment;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position and tab-count rule as getItem, so each tab name
            // matches its fragment.
            if (position == FIRST_PAGE && tabCount == 2) {
                return getString(R.string.this_winery);
            } else {
                return getString(R.string.all_of_soltator);
            }
        }


        @Override
        public int getCount() {
            return tabCount;
        }
    }

    @Override
    public void onFooterClick() {
        // The footer starts adding a new wine and closes this search screen.
        Intent addIntent = new Intent(this, EditWineActivity.class);
        addIntent.putExtra("arg_add_wine", true);
        startActivity(addIntent);
        supportFinishAfterTransition();
    }
}
