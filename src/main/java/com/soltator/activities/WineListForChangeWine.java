/*
 * Lets the user replace the wine linked to a stored user vintage or label scan. onCreate loads
 * those records from the local database using intent extras, and finishes at once if it finds
 * neither. It then builds a photo header and an add-wine footer and requests the other wines of
 * the same winery. The action bar search calls findVintages, and list clicks go to
 * WineListItemClickListener. Choices come back through onActivityResult: request 1 passes the
 * add-wine result on, and request 2 applies selectedVintage or selectedWineId. When fromScreen is
 * "CaptureCameraActivity", the app creates a vintage on the server and opens its details instead
 * of returning a result.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.jobs.ChangeUserVintageVintageJob;
import app.listeners.WineListItemClickListener;
import app.listeners.WineListVintageResponseCallback;
import app.listeners.WineSearchCallback;
import app.ui.ChangeWineListAdapter;
import app.ui.RankSectionAdapter;
import app.util.CompatUtils;
import app.util2.AnalyticsSource;
import app.util2.UserUtils;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Response;

import soltator.web.app.R;

public class WineListForChangeWine extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * selectedWineId is compared against this value to mean that no wine has been picked.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Stays 0 until it is assigned from outside this class. onActivityResult reads it only when
     * selectedVintage is null.
     */
    public long selectedWineId;

    public RankSectionAdapter listAdapter;
    public ListView wineListView;

    public ChangeWineListAdapter wineDataSource;

    /**
     * A null value means no current vintage is known. It is taken from the label scan and then
     * overridden by the user vintage when one loads.
     */
    public Long vintageId;
    public UserVintage userVintage;
    public LabelScan labelScan;

    /**
     * Not assigned in this class. When it is non-null, it takes precedence over selectedWineId in
     * onActivityResult.
     */
    public Vintage selectedVintage;
    /**
     * Read from the "from" extra. A null value builds the header and footer and tracks the screen.
     * The value "CaptureCameraActivity" switches request 2 to the server-side create path.
     */
    public String fromScreen = null;

    /**
     * Stays 0 when the extra is absent. It is also the key for the fallback user vintage query.
     */
    public long localLabelId;
    public SearchView searchView;
    public ImageView wineImageView;

    public View addWineFooterView;
    /**
     * Raw list of Map.Entry items whose values are lists. countItems sums their sizes.
     */
    public final ArrayList groupedItems = new ArrayList<>();

    public ProgressBar loadingProgress;
    public ViewGroup offlineScreenLayout;
    public TextView errorMessageText;
    public TextView tryAgainText;
    public TextView noWineMatchText;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled child leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request 1 comes from the add-wine footer. Its data goes straight to this
                // screen's caller.
                setResult(RESULT_OK, data);
                supportFinishAfterTransition();
            } else if (requestCode == 2) {
                if (selectedVintage != null) {
                    if (userVintage != null) {
                        Log.w("WineListForChangeWine", "SEARCH");
                        // Records the old and new vintage ids and the current list length before
                        // the local record changes.
                        analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CHOSEN_WINE, "From", "Search", "Previous vintage id", userVintage.getVintage_id(), "New Vintage id", selectedVintage.getId(), "List length", countItems());

                        userVintage.setLocal_vintage(selectedVintage);
                        userVintage.update();
                        if (userVintage.getLocal_corrections() != null) {
                            // The local id is read before the corrections are deleted and written
                            // back after setLocal_corrections(null). This keeps the stored id the
                            // same whatever that setter does to it, and the record is then saved
                            // again.
                            final long id = userVintage.getLocal_id();
                            userVintage.getLocal_corrections().delete();
                            userVintage.setLocal_corrections(null);
                            userVintage.setLocal_id(id);
                            userVintage.update();
                        }
                    }

                    if (labelScan != null) {
                        // The label scan is repointed to the chosen vintage's id as well.
                        labelScan.setVintage_id(selectedVintage.getId());
                        labelScan.update();
                    }
                    // isEmpty guards against a null fromScreen, and equalsIgnoreCase accepts any
                    // letter case.
                    if (!TextUtils.isEmpty(fromScreen) && fromScreen.equalsIgnoreCase("CaptureCameraActivity")) {

                        // Creates a vintage on the server for the chosen wine and the year
                        // returned by the child activity, with an empty request body.
                        apiService.createNewVintage(
                                selectedVintage.getWine_id(),
                                data.getStringExtra("vintage_year"),
                                new CreateNewVintageBody())
                                .enqueue(new retrofit2.Callback<VintageBackend>() {
                                    @Override
                                    public final void onResponse(final retrofit2.Call<VintageBackend> call, final Response<VintageBackend> response) {
                                        AnalyticsSource src = AnalyticsSource.SCAN;

                                        // An unsuccessful response or a null body does nothing
                                        // here.
                                        if (response.isSuccessful()) {
                                            VintageBackend vintageResult = response.body();
                                            if (vintageResult != null) {
                                                // Saved locally first so that the updates below act
                                                // on a stored record.
                                                VintageUtils.saveVintage(vintageResult, false);

                                                // When the response carries no wine, the chosen
                                                // vintage's local wine is attached, so the saved
                                                // vintage still links to a wine.
                                                if (vintageResult.wine == null) {
                                                    vintageResult.setLocal_wine(selectedVintage.getLocal_wine());
                                                    vintageResult.update();
                                                }

                                                if (labelScan != null) {
                                                    labelScan.setVintage(vintageResult);
                                                    labelScan.update();
                                                }
                                                // With a user vintage, the record is repointed and
                                                // saved, a background job is queued for the change,
                                                // and details open for that user vintage. Without
                                                // one, details open by the new vintage id. In both
                                                // cases this screen stays open.
                                                if (userVintage != null) {
                                                    userVintage.setLocal_vintage(vintageResult);
                                                    userVintage.update();
                                                    jobManager.addJobInBackground(new ChangeUserVintageVintageJob(userVintage));
                                                    VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(WineListForChangeWine.this);
                                                    vintageDetailsIntentBuilder.setUserVintage(userVintage);
                                                    vintageDetailsIntentBuilder.fromScreen = src;
                                                    vintageDetailsIntentBuilder.start();
                                                } else {
                                                    VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(WineListForChangeWine.this);
                                                    vintageDetailsIntentBuilder.setVintageId(vintageResult.getId());
                                                    vintageDetailsIntentBuilder.fromScreen = src;
                                                    vintageDetailsIntentBuilder.start();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onFailure(final retrofit2.Call<VintageBackend> call, final Throwable t) {
                                        Log.e("WineListForChangeWine", "Exception: ", t);
                                        // A network failure hides progress and shows the offline
                                        // layout.
                                        loadingProgress.setVisibility(View.GONE);
                                        offlineScreenLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                    } else {
                        // Without the camera source, the choice is returned to the caller. Wine
                        // fields are added only when the local wine is loaded, and region fields
                        // only when a region exists.
                        final Intent resultIntent = new Intent();
                        resultIntent.putExtra("vintage_year", data.getStringExtra("vintage_year"));
                        resultIntent.putExtra("VINTAGE_ID", selectedVintage.getId());
                        if (selectedVintage.getLocal_wine() != null) {
                            resultIntent.putExtra("wine_id", selectedVintage.getLocal_wine().getId());
                            resultIntent.putExtra("wine_name", selectedVintage.getLocal_wine().getName());
                            resultIntent.putExtra("wine_type", selectedVintage.getLocal_wine().getType_id());
                            Region region = selectedVintage.getLocal_wine().getLocal_region();
                            if (region != null) {
                                resultIntent.putExtra("wine_country", region.getCountry());
                                resultIntent.putExtra("region", region.getName());
                            }
                        }
                        setResult(RESULT_OK, resultIntent);

                        supportFinishAfterTransition();
                    }
                } else if (selectedWineId != INITIAL_VALUE) {
                    final Intent resultIntent = new Intent();
                    resultIntent.putExtra("wine_id", selectedWineId);
                    resultIntent.putExtra("List Length", countItems());
                    resultIntent.putExtra("vintage_year", data.getStringExtra("vintage_year"));
                    if (TextUtils.isEmpty(fromScreen) || !fromScreen.equalsIgnoreCase("CaptureCameraActivity")) {
                        resultIntent.putExtra("vintage_year", data.getStringExtra("vintage_year"));
                        setResult(RESULT_OK, resultIntent);
                        supportFinishAfterTransition();
                    }
                } else {
                    // When neither a vintage nor a wine was picked, the screen cancels and closes.
                    setResult(RESULT_CANCELED);
                    supportFinishAfterTransition();
                }
            }
        }
    }

    /**
     * For example, two entries holding 3 and 4 items give 7, and an empty list gives 0. Each value
     * must be a List, or the cast fails.
     */
    public final int countItems() {
        int result = 0;

        for (Map.Entry entry : (ArrayList<Map.Entry>) groupedItems) {
            result += ((List) entry.getValue()).size();
        }

        return result;
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the footer uses this listener. The footer is added only when userVintage and its id are
     * non-null, so userVintage is set whenever this runs.
     */
    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(this, AddWineActivity.class);
        intent.putExtra("local_wine_id", userVintage.getLocal_id());
        analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_ADD_WINE, "Vintage id", vintageId);
        this.startActivityForResult(intent, 1);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_winelist);

        final Bundle bundle = getIntent().getExtras();
        // Without extras, neither record loads and the check below closes the screen.
        if (bundle != null) {
            if (bundle.containsKey("local_label_id")) {
                localLabelId = bundle.getLong("local_label_id", 0);
                labelScan = DatabaseHelper.getLabelScanDao().load(localLabelId);
                // The label scan sets vintageId only when it is still unset. The user vintage
                // below replaces it if one loads.
                if (vintageId == null && labelScan != null) {
                    vintageId = labelScan.getVintage_id();
                }
            }
            if (bundle.containsKey("LOCAL_USER_VINTAGE_ID")) {
                // A missing extra gives 0, which loads no row.
                Long localUserVintageId = bundle.getLong("LOCAL_USER_VINTAGE_ID", 0);

                userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
                if (userVintage != null) {
                    vintageId = userVintage.getVintage_id();
                }
            } else {
                // Without an explicit id, this looks up the current user's user vintage for
                // localLabelId. That id is 0 if no label extra was given, and unique() gives null
                // when nothing matches.
                QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                WhereCondition userIdCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                WhereCondition[] conditions = {UserVintageDao.Properties.Local_label_id.eq(localLabelId)};
                queryBuilder.where(userIdCondition, conditions);
                userVintage = (UserVintage) queryBuilder.unique();
            }
        }

        // Finishes before any views are set up. Every later step depends on at least one record
        // being present.
        if (this.userVintage == null && this.labelScan == null) {
            Log.w("WineListForChangeWine", "need user vintage or label");
            supportFinishAfterTransition();
            return;
        }

        // fromScreen is read only after the guard, so it is unset on the early-exit path.
        this.fromScreen = getIntent().getStringExtra("from");
        RelativeLayout rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        rl_top.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.noWineMatchText = (TextView) this.findViewById(R.id.no_wine_match_TextView);
        this.loadingProgress = (ProgressBar) this.findViewById(R.id.list_loadingProgress);
        this.wineListView = (ListView) this.findViewById(R.id.listviewWineListActivity);

        this.offlineScreenLayout = (ViewGroup) this.findViewById(R.id.rlOfflineScreen);
        this.offlineScreenLayout.setVisibility(View.GONE);

        View btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setVisibility(View.GONE);

        this.errorMessageText = (TextView) this.findViewById(R.id.txtErrorMessage);
        this.tryAgainText = (TextView) this.findViewById(R.id.txtTryAgain);

        // Only a null source builds the header and footer. With a source set, the add-wine footer
        // is never shown.
        if (this.fromScreen == null) {
            analyticsTracker.trackScreen("Android - Wine Page - Change Wine");

            if (this.userVintage != null && this.userVintage.getId() != null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.addWineFooterView = vi.inflate(R.layout.addwine_itemlayout, wineListView, false);
                // The padding values are raw pixels, not dp.
                this.addWineFooterView.setPadding(5, 5, 5, 5);
                this.addWineFooterView.setOnClickListener(this);
                this.wineListView.addFooterView(this.addWineFooterView);
            }

            final LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = vi.inflate(R.layout.new_headerview, this.wineListView, false);
            this.wineImageView = (ImageView) v.findViewById(R.id.user_id);
            final TextView txt = (TextView) v.findViewById(R.id.header_text);
            final RelativeLayout rlHeaderView = (RelativeLayout) v.findViewById(R.id.parent_rl);
            // selectedVintage has not been assigned yet at this point in onCreate.
            final Uri uri = VintageImageHelper.getLabelImageUri(userVintage, selectedVintage, labelScan);

            // With an image uri, the label photo is loaded cropped with rounded corners and the
            // header text is changed. Otherwise the placeholder drawable itself is loaded with the
            // same transform, and the header keeps its layout text.
            if (uri != null) {
                RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
                request.fit();

                request.centerCrop();
                request.placeholder(R.drawable.thumbnail_placeholder);

                Transformation transformation = PicassoHelper.transformationCornerRadiusFive;

                request.transform(transformation);
                request.into(wineImageView ,null);

                txt.setText(getString(R.string.your_wine_photo));
            } else {
                RequestCreator request = com.squareup.picasso.Picasso.get().load(R.drawable.thumbnail_placeholder);
                request.fit();

                request.centerCrop();
                request.placeholder(R.drawable.thumbnail_placeholder);

                Transformation transformation = PicassoHelper.transformationCornerRadiusFive;

                request.transform(transformation);
                request.into(wineImageView ,null);
            }

            // The header click listener receives the uri even when it is null.
            rlHeaderView.setOnClickListener(new ImageUriClickListener(this, uri));
            wineListView.addHeaderView(v);
        }

        wineListView.setOnItemClickListener(new WineListItemClickListener(this));

        // The winery list loads only when the vintage, its wine and a winery id all exist locally.
        // Otherwise no request starts here.
        if (vintageId != null) {
            Vintage localVintage = DatabaseHelper.getVintageDao().load(vintageId);

            if (localVintage != null && localVintage.getLocal_wine() != null) {
                if (localVintage.getLocal_wine().getWinery_id() != null) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    // Progress is shown before the connectivity check. Offline, it is hidden again
                    // and the offline layout is shown in its place.
                    if (CompatUtils.isNetworkConnected()) {
                        Long wineryId = localVintage.getLocal_wine().getWinery_id();
                        // Results go to WineSearchCallback, which receives this activity.
                        retrofit2.Call call = apiService.getWineryWines(wineryId, false, 0);
                        call.enqueue(new WineSearchCallback(this));
                    } else {
                        loadingProgress.setVisibility(View.GONE);
                        offlineScreenLayout.setVisibility(View.VISIBLE);
                    }


                }
            }
        } else {
            // With no vintage and no restart flag, the footer separator is shown and the list has
            // no adapter.
            if (!getIntent().getBooleanExtra("isAcivity_already_started", false)) {
                if (this.addWineFooterView != null) {
                    this.addWineFooterView.findViewById(R.id.serprator).setVisibility(View.VISIBLE);
                }
                this.wineListView.setAdapter(null);
            }
        }

        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);

            // The logo is used on phones only.
            if (!ViewUtils.isTablet(WineListForChangeWine.this)) {
                bar.setDisplayUseLogoEnabled(true);
            }

            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.wine_list_for_change_wine, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(com.facebook.R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.glass_bright_247));

        // The search field is expanded but unfocused, so it is visible without opening the
        // keyboard. The maximum width lets it fill the action bar.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(final String query) {
                // Every submit is tracked, including blank queries that are then ignored.
                analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_SEARCH, "Vintege id", vintageId);

                if (!TextUtils.isEmpty(query) && query.trim().length() > 0) {
                    noWineMatchText.setVisibility(View.GONE);
                    // The query is kept in the intent so that it can be submitted again when the
                    // restart flag is set.
                    getIntent().putExtra("Search_query", query);
                    loadingProgress.setVisibility(View.VISIBLE);

                    WineListVintageResponseCallback responseCallback = new WineListVintageResponseCallback(WineListForChangeWine.this);
                    retrofit2.Call call = apiService.findVintages(query);
                    call.enqueue(responseCallback);

                    UserUtils.hideImplicitSoftInput(getApplicationContext());

                }
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling, so no search
                // runs until submit.
                return false;
            }
        });
        // With the restart flag, the saved query is put back and submitted, which runs
        // onQueryTextSubmit again.
        if (getIntent().getBooleanExtra("isAcivity_already_started", false)) {
            String searchQuery = getIntent().getStringExtra("Search_query");

            searchView.setQuery(searchQuery, true);
        }

        if (fromScreen != null) {
            searchView.setQueryHint(getString(R.string.search_soltator));
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    // A failure to hide the keyboard is logged, and the screen still closes.
                    UserUtils.hideImplicitSoftInput(this);
                } catch (Exception e) {
                    Log.e("WineListForChangeWine", "Exception: ", e);
                }
                this.supportFinishAfterTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Facebook login results are ignored on this screen.
     */
    @Override
    public final void onFacebookLoginResult(JSONObject facebookMe, boolean isEmailIdScopePermissionAllowed) {
    }

}
