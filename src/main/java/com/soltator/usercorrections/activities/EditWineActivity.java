/*
 * Lets the user correct which wine and vintage a stored user vintage points to. onCreate loads the
 * user vintage by the local id passed in the intent and fills the header: image, winery, wine name
 * with year, and region with country. It then builds a year picker and, once the winery's review
 * status is known, lists up to ten similar wines from the same winery and type through an EventBus
 * handler. Picking a year runs onPositionChanged, which asks the backend for that vintage, relinks
 * the user vintage and finishes with a result; picking a suggested wine opens a confirmation
 * screen. Pending calls and the progress dialog live in fields that onDestroy cleans up, and
 * SendToExpertsClickListener writes to the same fields.
 */
package com.soltator.usercorrections.activities;

import app.winery.VintageBoxAdapter;
import app.winery.VintageYearAdapter;

import app.analytics.AnalyticsTracker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.wine.ChoiceListener;
import result.SearchResultItem;

import app.market.clicks.AdventureClickHandler;
import app.market.clicks.ExploreClickHandler;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStatisticsDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.usercorrections.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import analytics.Analytics;

import app.core.DatabaseHelper;

import app.events.UserIdHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.jobs.ChangeUserVintageVintageJob;
import app.jobs.WineryWinesSyncJob;

import app.locale2.LocaleProvider;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.network3.ServiceClient;

import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import wine.search.WineSearch;

/**
 * onItemClick and onFooterClick serve the suggested-wine adapter, which receives this activity as
 * its listener; onPositionChanged is the year-change callback.
 */
public class EditWineActivity extends BaseActivity implements VintageBoxAdapter.ClickListener, ChoiceListener
{
    /**
     * The record being edited. It is loaded in onCreate, and the handlers below and
     * SendToExpertsClickListener read it after onCreate's checks have passed.
     */
    public UserVintage userVintage;
    /**
     * Only one progress dialog is kept at a time. Both the year change here and
     * SendToExpertsClickListener dismiss the old one before showing a new one, and onDestroy
     * dismisses whatever is left.
     */
    public ProgressDialog progressDialog;
    public RecyclerView winesRecyclerView;
    public View progressBar;
    /**
     * The three request fields are kept so that onDestroy can cancel whichever calls are still
     * pending; rematchCall is set by SendToExpertsClickListener.
     */
    public Call<WineryBackend> wineryCall;
    public Call<VintageBackend> createVintageCall;
    public Call<Void> rematchCall;
    public static final int DEFAULT_REQUEST_CODE = 0;
    public View sentToExpertsView;
    /**
     * Set in syncPreviouslyUnreviewedWinery when the winery review is Completed; onEventMainThread
     * uses it to drop the spinner even when no similar vintages are stored.
     */
    public boolean wineryReviewed;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        ViewUtils.setActionBarTypeface(this);

        // A missing extra becomes local id 0, and the null checks below then close the screen if
        // nothing is loaded.
        userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));

        // The screen needs a backend vintage id and a label scan. Without them it logs the reason
        // and closes before any layout is set.
        if ( userVintage == null || userVintage.getVintage_id() == null || userVintage.getLabelScan() == null ) {
            Analytics.getInstance().logMessage("user vintage null", userVintage == null ? "true" : "false");
            Analytics.getInstance().logException(new Throwable("Unable to start EditWineActivity"));
            finish();
            return;
        }

        final Vintage localVintage = userVintage.getLocal_vintage();
        if ( localVintage == null ) {
            finish();
            return;
        }

        // Both entities are reloaded from the database so the views below show the current stored
        // values rather than cached ones.
        userVintage.refresh();
        localVintage.refresh();

        setContentView(R.layout.activity_edit_wine);

        progressBar = findViewById(R.id.winesProgressBar);

        // Chooses the change-wine screen by what is known about the winery. A winery id leads to
        // ChangeWineActivity, a light winery to ChangeWineForLightWineActivity, and anything else
        // to a free search.
        findViewById(R.id.pick_another_wine).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if ( localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getWinery_id() != null ) {
                    Intent changeWineIntent = new Intent(EditWineActivity.this, ChangeWineActivity.class);
                    changeWineIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    startActivity(changeWineIntent);
                }
                else if ( localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLightWinery() != null ) {
                    Intent changeWineIntent = new Intent(EditWineActivity.this, ChangeWineForLightWineActivity.class);
                    changeWineIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    startActivity(changeWineIntent);
                }
                else {
                    Intent changeWineIntent = new Intent(EditWineActivity.this, EditWineSearchActivity.class);
                    changeWineIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    startActivity(changeWineIntent);
                }
            }
        });

        View reportWrapperContainer = findViewById(R.id.found_a_mistake_container);
        View reportWrapper = findViewById(R.id.report_incorrect_data);
        TextView reportIncorrectDataText = (TextView) findViewById(R.id.report_incorrect_data_text_view);
        // The mistake-report area is shown only for vintages that came from a scan, that is, when
        // scanned_at is set.
        reportWrapperContainer.setVisibility(userVintage.getScanned_at() == null ? View.GONE : View.VISIBLE);
        reportIncorrectDataText.setText(R.string.add_a_new_wine);

        reportWrapper.setOnClickListener(new ExploreClickHandler(this, 3));

        Uri imageUrl = UserVintageHelper.getImageUri(userVintage);
        if ( imageUrl != null ) {
            RequestCreator request = Picasso.get().load(imageUrl);
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.fit();
            request.fit();
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            request.into((ImageView) findViewById(R.id.wineImage), null);
        }


        // Winery name priority is the user's own correction, then the linked winery, then the
        // light winery. An empty result leaves the layout's default text in place.
        String wineryName = null;
        if ( userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name()) ) {
            wineryName = userVintage.getLocal_corrections().getWinery_name();
        }
        else if ( localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLocal_winery() != null ) {
            wineryName = localVintage.getLocal_wine().getLocal_winery().getName();
        }
        else if ( localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLightWinery() != null ) {
            wineryName = localVintage.getLocal_wine().getLightWinery().getName();
        }
        if ( !TextUtils.isEmpty(wineryName) ) {
            ((TextView) findViewById(R.id.winery_name_textView)).setText(wineryName);
        }


        String wineName = null;
        String year = localVintage.getYear();

        // The wine name follows the same order: the user's correction first, then the linked
        // wine's name.
        if ( userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name()) ) {
            wineName = userVintage.getLocal_corrections().getWine_name();
        }
        else if ( localVintage.getLocal_wine() != null ) {
            wineName = localVintage.getLocal_wine().getName();
        }

        // If no wine name is found, the year is shown alone.
        if ( !TextUtils.isEmpty(year) ) {
            // For example, the name Reserva with the year 2015 gives Reserva 2015, while an empty
            // year leaves the name unchanged.
            wineName = TextUtils.isEmpty(wineName) ? year : wineName + " " + year;
        }

        ((TextView) findViewById(R.id.wine_name_textView)).setText(wineName);

        String region = UserVintageHelper.getRegionName(userVintage);
        String country = UserVintageHelper.getCountryName(userVintage);
        // Builds "Region, Country", with the country code turned into a display name in the app's
        // locale. For example, region Rioja with code ES gives Rioja, Spain in an English locale.
        String regionAndCountry = null;
        if ( !TextUtils.isEmpty(region) ) {
            if ( !TextUtils.isEmpty(country) ) {
                regionAndCountry = region + ", " + new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            }
            else {
                regionAndCountry = region;
            }
        }
        else if ( !TextUtils.isEmpty(country) ) {
            regionAndCountry = new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }
        // The row is filled only when a country code exists, so a region that has no country is
        // not shown.
        if ( !TextUtils.isEmpty(country) ) {
            TextView countryView = (TextView) findViewById(R.id.country);
            countryView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(this, country), null, null, null);
            countryView.setText(regionAndCountry);
        }


        final RecyclerView yearsRecyclerView = (RecyclerView) findViewById(R.id.years_recyclerview);
        yearsRecyclerView.setHasFixedSize(true);
        // Offers the years from VintageYearAdapter.wineYears for this vintage, with the current
        // year preselected. An empty list hides the whole picker.
        final VintageYearAdapter yearAdapter = new VintageYearAdapter(this, localVintage.getYear(), VintageYearAdapter.wineYears(localVintage));
        if ( yearAdapter.getItemCount() > 0 ) {
            yearsRecyclerView.setAdapter(yearAdapter);
            // The scroll waits for a post so that the list has been measured. The offset centres
            // the selected box: with a 1080 px list and 100 px boxes, the box starts at 540 - 50 =
            // 490 px.
            yearsRecyclerView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Integer pos = yearAdapter.findSelectedPosition();
                    if ( pos != null ) {
                        int widthBox = getResources().getDimensionPixelSize(R.dimen.year_box_width);
                        ((LinearLayoutManager) yearsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, (int) (yearsRecyclerView.getMeasuredWidth() / 2.0 - widthBox / 2.0));
                    }
                }
            });
        }
        else {
            findViewById(R.id.year_picker_view).setVisibility(View.GONE);
        }

        winesRecyclerView = (RecyclerView) findViewById(R.id.wines_recyclerview);

        // Fetch winery details when its review status is not known yet.
        if ( localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getWinery_id() != null
            && (localVintage.getLocal_wine().getLocal_winery() == null || localVintage.getLocal_wine().getLocal_winery().getReview_status() == null) ) {
            progressBar.setVisibility(View.VISIBLE);
            wineryCall = ServiceClient.getInstance().getRestInterface().getWineryDetails(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
            wineryCall.enqueue(new Callback<WineryBackend>()
            {
                @Override
                public void onResponse(final Call<WineryBackend> call, final Response<WineryBackend> response)
                {
                    progressBar.setVisibility(View.GONE);
                    wineryCall = null;
                    if ( response.isSuccessful() ) {
                        // The winery is stored inside a transaction. setTransactionSuccessful is
                        // reached only if storeWinery does not throw, and endTransaction runs in
                        // either case.
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            com.google.android.play.core.appupdate.ScanAndWineryStore.storeWinery(response.body());
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                    }

                    // Make sure winery is properly linked
                    Winery winery = localVintage.getLocal_wine().getLocal_winery();
                    // The refresh pulls the newly stored review status into the cached winery
                    // entity before updateWineryReviewState reads it.
                    if ( winery != null && winery.getId() != null ) {
                        winery.refresh();
                    }

                    progressBar.setVisibility(View.GONE);
                    // This also runs after an unsuccessful response. In that case a winery that is
                    // not Completed leads to the similar-wines list being hidden.
                    updateWineryReviewState();
                }


                @Override
                public void onFailure(final Call<WineryBackend> call, final Throwable t)
                {
                    progressBar.setVisibility(View.GONE);
                    // A network failure on the winery request closes the whole screen.
                    supportFinishAfterTransition();
                }
            });
        }
        else {
            updateWineryReviewState();
        }

        sentToExpertsView = findViewById(R.id.sentToExperts);

        // Only offer "Send to experts" for scanned labels that are known to the backend
        if ( userVintage.getLabelScan() != null && userVintage.getLabelScan().getId() != null && userVintage.getScanned_at() != null ) {
            sentToExpertsView.setVisibility(View.VISIBLE);
        }
        // The click handler is attached even when the button stays hidden.
        sentToExpertsView.setOnClickListener(new AdventureClickHandler(this, 3));
    }


    /**
     * Runs once per onCreate, either directly or after the winery request returns. When the review
     * is Completed, syncPreviouslyUnreviewedWinery fills the list and this method leaves the views
     * alone.
     */
    public final void updateWineryReviewState()
    {
        // Show "Similar wines" only when the winery review is "Completed"; otherwise hide the list and the spinner.
        if ( userVintage.getLocal_vintage().getLocal_wine() == null || !syncPreviouslyUnreviewedWinery() ) {
            winesRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * @return True if the winery review is completed and its wines are being loaded. False otherwise.
     */
    private boolean syncPreviouslyUnreviewedWinery()
    {
        // The cached relation can be empty while the winery id is set, so the winery is then
        // loaded from the database by that id.
        Winery winery = userVintage.getLocal_vintage().getLocal_wine().getLocal_winery();
        if ( (winery == null || winery.getId() == null) && userVintage.getLocal_vintage().getLocal_wine().getWinery_id() != null ) {
            winery = DatabaseHelper.getWineryDao().load(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
        }

        if ( winery != null && WineryReviewStatus.Completed.equals(winery.getReview_status()) ) {
            // The flag is set before the direct call below, because onEventMainThread reads it to
            // hide the spinner when no local vintages are found.
            wineryReviewed = true;
            // Show the winery wines stored locally and sync the winery wines in the background
            onEventMainThread(new UserIdHolder(userVintage.getLocal_vintage().getLocal_wine().getWinery_id()));
            // The direct call above shows the wines already stored, and this job is queued to sync
            // the winery's wines in the background.
            jobManager.addJobInBackground(new WineryWinesSyncJob(userVintage.getLocal_vintage().getLocal_wine().getWinery_id(), false));
            return true;
        }

        return false;
    }


    /**
     * Is called directly and also receives bus events on the main thread while the activity is
     * started, since it registers in onStart and unregisters in onStop. It ignores holders whose
     * value does not match the current winery id. It lists up to ten other wines of the same
     * winery and type, ordered from most to least rated, and shows one vintage for each.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIdHolder winery)
    {
        if ( winery.value == userVintage.getLocal_vintage().getLocal_wine().getWinery_id()) {
            final List<Vintage> vintages = new ArrayList<>(10);
            // The filter order matches the three ? placeholders: the current wine id to exclude,
            // the winery id, and the type number. An unknown type falls back to WineType.UNKNOWN,
            // so the third placeholder is always bound.
            List<Object> filters = new ArrayList<>();
            filters.add(userVintage.getLocal_vintage().getWine_id());
            filters.add(userVintage.getLocal_vintage().getLocal_wine().getWinery_id());
            if ( userVintage.getLocal_vintage().getLocal_wine().getType_id() != null ) {
                filters.add(userVintage.getLocal_vintage().getLocal_wine().getType_id().number());
            }
            else {
                filters.add(WineType.UNKNOWN.number());
            }

            // The inner join ties each wine (alias T) to its statistics row by the shared id, so
            // wines without statistics are left out, and LIMIT keeps the ten with the highest
            // ratings count.
            String query = " JOIN WINE_STATISTICS"
                + " WS ON WS." + WineStatisticsDao.Properties.Id.columnName
                + " = T." + WineDao.Properties.Id.columnName
                + " WHERE T." + WineDao.Properties.Id.columnName
                + " <> ? "
                + " AND T." + WineDao.Properties.Winery_id.columnName
                + " = ? "
                + " AND T." + WineDao.Properties.Type_id.columnName
                + " = ? "
                + " ORDER BY WS." + WineStatisticsDao.Properties.Ratings_count.columnName + " DESC LIMIT 10";

            final List<Wine> rawWines = DatabaseHelper.getWineDao().queryRawCreateListArgs(query, filters).list();

            // For each wine, the vintage of the same year as the one being edited is preferred;
            // otherwise any stored vintage is used. Wines with no stored vintage are skipped, so
            // fewer than ten boxes may appear.
            for (Wine wine : rawWines) {
                final QueryBuilder vintageQueryBuilder = DatabaseHelper.getVintageDao().queryBuilder();
                vintageQueryBuilder.where(VintageDao.Properties.Wine_id.eq(wine.getId()),
                    new WhereCondition[] {VintageDao.Properties.Year.eq(userVintage.getLocal_vintage().getYear())});
                vintageQueryBuilder.limit(1);
                final Vintage vintage = (Vintage) vintageQueryBuilder.unique();
                if (vintage == null) {
                    final QueryBuilder otherVintageQueryBuilder = DatabaseHelper.getVintageDao().queryBuilder();
                    otherVintageQueryBuilder.where(VintageDao.Properties.Wine_id.eq(wine.getId()), new WhereCondition[0]);
                    otherVintageQueryBuilder.limit(1);
                    final Vintage otherVintage = (Vintage) otherVintageQueryBuilder.unique();
                    if (otherVintage != null) {
                        vintages.add(otherVintage);
                    }
                }
                else {
                    vintages.add(vintage);
                }
            }

            // If there are 0 vintages and winery review is not completed then we cannot fetch similar wines, keep showing spinner.
            if ( !vintages.isEmpty() || wineryReviewed ) {
                // The spinner fades to alpha 0 and is set GONE only when the animation ends. An
                // empty result also hides the list at that point.
                progressBar.animate().alpha(0).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(final Animator animation)
                    {
                        progressBar.setVisibility(View.GONE);
                        if ( vintages.isEmpty() ) {
                            winesRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
            if ( !vintages.isEmpty() ) {
                winesRecyclerView.setHasFixedSize(true);
                // Vintages are turned into search items by WineSearch.toVintageResults, and taps
                // on them come back to onItemClick.
                winesRecyclerView.setAdapter(new VintageBoxAdapter(this, WineSearch.toVintageResults(vintages, null)));
            }
        }
    }


    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Each pending call is cancelled and cleared, and the dialog is dismissed so that it does
        // not outlive the activity's window.
        if ( wineryCall != null ) {
            wineryCall.cancel();
            wineryCall = null;
        }
        if ( progressDialog != null ) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if ( createVintageCall != null ) {
            createVintageCall.cancel();
            createVintageCall = null;
        }
        if ( rematchCall != null ) {
            rematchCall.cancel();
            rematchCall = null;
        }
    }


    @Override
    public final void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);

        // A relaunch with arg_close finishes the screen with RESULT_OK and passes the new intent
        // back. A relaunch with arg_add_wine opens the add-wine screen under request code 1.
        if ( intent.getBooleanExtra("arg_close", false) ) {
            setResult(RESULT_OK, intent);
            finish();
        }
        else if ( intent.getBooleanExtra("arg_add_wine", false) ) {
            Intent changeWineIntent = new Intent();
            changeWineIntent.setClassName(this, "com.soltator.activities.AddWineActivity");
            changeWineIntent.putExtra("local_wine_id", userVintage.getLocal_id());
            try {
                // The add-wine screen is started by class name, so a missing activity is caught
                // here instead of crashing.
                startActivityForResult(changeWineIntent, 1);
            } catch (ActivityNotFoundException e) {
                // Activity doesn't exist
            }
        }
    }


    @Override
    public final void onItemClick(final SearchResultItem result, final int size)
    {
        // The vintage of the same year is looked up only for the analytics event. The confirmation
        // screen always receives result.getId().
        QueryBuilder vintageQueryBuilder = DatabaseHelper.getVintageDao().queryBuilder();
        vintageQueryBuilder.where(VintageDao.Properties.Wine_id.eq(result.getWineId()),
            new WhereCondition[] {VintageDao.Properties.Year.eq(userVintage.getLocal_vintage().getYear())});
        vintageQueryBuilder.limit(1);
        Vintage vintage = (Vintage) vintageQueryBuilder.unique();

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CHOSEN_WINE, new Serializable[] {
            "From", "Suggested list",
            "Previous vintage id", userVintage.getVintage_id(),
            "New Vintage id", vintage != null ? vintage.getId() : result.getId(),
            "List length", size});

        Intent changeWineConfirmationIntent = new Intent(EditWineActivity.this, ChangeWineConfirmationActivity.class);
        changeWineConfirmationIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        changeWineConfirmationIntent.putExtra("arg_new_vintage_id", result.getId());
        startActivity(changeWineConfirmationIntent);
    }


    @Override
    public final void onFooterClick()
    {
        //Do Nothing
    }


    /**
     * Request codes 1 (add wine, from onNewIntent) and 2 both close this screen with
     * arg_wine_changed when the child returned RESULT_OK. Any other outcome leaves the screen
     * open.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if ( requestCode == 1 ) {
            if ( resultCode == RESULT_OK ) {
                Intent editWineActivityResult = new Intent();
                editWineActivityResult.putExtra("arg_wine_changed", true);
                setResult(RESULT_OK, editWineActivityResult);
                supportFinishAfterTransition();
            }
        }
        else if ( requestCode == 2 ) {
            if ( resultCode == RESULT_OK ) {
                Intent editWineActivityResult = new Intent();
                editWineActivityResult.putExtra("arg_wine_changed", true);
                setResult(RESULT_OK, editWineActivityResult);
                supportFinishAfterTransition();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if ( android.R.id.home == item.getItemId() ) {
            // Logs the cancel with the vintage and label ids before closing.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CANCEL, new Serializable[] {"Vintage id", userVintage != null ? userVintage.getId() : null, "Label id", userVintage != null ? userVintage.getLabelScan().getId() : null});
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onStart()
    {
        super.onStart();
        // Bus events are received only between onStart and onStop, which is when the views they
        // update are visible.
        EventBus.getDefault().register(this);
    }


    @Override
    public final void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives the chosen year, asks the backend to create or return that vintage of the same
     * wine, and then relinks the user vintage and finishes with arg_year_changed.
     */
    @Override
    public final void onPositionChanged(final int year)
    {
        // Delete any user corrections
        if ( userVintage != null && userVintage.getLocal_corrections() != null ) {
            // Deleting the corrections entity drops the user's own name overrides. The local id is
            // read before the delete and set again before update, so the update targets the same
            // record.
            Long localId = userVintage.getLocal_id();
            userVintage.getLocal_corrections().delete();
            userVintage.setLocal_id(localId);
            userVintage.update();
        }

        // A dialog or request left from an earlier year choice is dropped first, so only the
        // latest choice is applied.
        if ( progressDialog != null ) {
            progressDialog.dismiss();
        }
        if ( createVintageCall != null ) {
            createVintageCall.cancel();
        }
        progressDialog = new ProgressDialog(EditWineActivity.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        // The year is sent as text, so 2015 becomes "2015".
        String vintage = year != 0 ? year + "" : "0";

        createVintageCall = ServiceClient.getInstance().getRestInterface().createNewVintage(userVintage.getLocal_vintage().getWine_id(), vintage, new CreateNewVintageBody());
        createVintageCall.enqueue(new Callback<VintageBackend>()
        {
            @Override
            public void onResponse(final Call<VintageBackend> call, final Response<VintageBackend> response)
            {
                // Responses that arrive after the screen has started finishing are ignored.
                if ( isFinishing() ) {
                    return;
                }

                if ( progressDialog != null ) {
                    progressDialog.dismiss();
                }
                progressDialog = null;

                if ( response.isSuccessful() && response.body() != null ) {
                    VintageBackend vintageBackend = response.body();

                    VintageUtils.saveVintage(vintageBackend, false);

                    // When the response carries no wine, the saved vintage is linked to the
                    // current local wine, because only the year changed.
                    if ( vintageBackend.wine == null ) {
                        vintageBackend.setLocal_wine(userVintage.getLocal_vintage().getLocal_wine());
                        vintageBackend.update();
                    }

                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_YEAR_EDITED, new Serializable[] {"Previous vintage id", userVintage.getVintage_id(), "New Vintage id", vintageBackend.getId()});

                    // A light winery on the old wine is copied to the new vintage's wine so that
                    // it is not lost.
                    if ( userVintage.getLocal_vintage().getLocal_wine().getLightWinery() != null ) {
                        vintageBackend.getLocal_wine().setLightWinery(userVintage.getLocal_vintage().getLocal_wine().getLightWinery());
                        vintageBackend.getLocal_wine().update();
                    }

                    // The wishlist date is copied only when the new vintage has one, so an
                    // existing date is never cleared.
                    Date wishlistedAt = UserVintageHelper.getWishlistedAt(vintageBackend);
                    if ( wishlistedAt != null ) {
                        userVintage.setWishlisted_at(wishlistedAt);
                    }

                    userVintage.setLocal_vintage(vintageBackend);
                    userVintage.update();

                    // The local records are updated first, and the changed user vintage is then
                    // handed to a background job.
                    jobManager.addJobInBackground(new ChangeUserVintageVintageJob(userVintage));

                    Intent intent = new Intent();
                    intent.putExtra("arg_year_changed", true);
                    setResult(RESULT_OK, intent);
                    EditWineActivity.this.supportFinishAfterTransition();
                }
            }


            @Override
            public void onFailure(final Call<VintageBackend> call, final Throwable t)
            {
                // A cancelled call, whether replaced by a newer year choice or stopped in
                // onDestroy, is ignored here. Other failures only close the dialog and leave the
                // screen open for another try.
                if ( isFinishing() || call.isCanceled() ) {
                    return;
                }

                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }
}
