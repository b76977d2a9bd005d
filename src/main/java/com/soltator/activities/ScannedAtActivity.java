/*
 * Lets the user pick the place where a wine was scanned. It gets the device position, loads nearby
 * places from the app backend and the FourSquareAdapter venue service, and shows them in sectioned
 * lists. Location callbacks store the coordinates in latitude and longitude, where zero means no
 * fix yet. They then call loadNearbyPlaces, or searchPlacesAt when searchAfterLocation is set.
 * Both start an AsyncTask that syncs backend places into the local database, adds venues without
 * duplicates, sorts by distance with DistanceComparator and binds an adapter on the main thread,
 * while a view flipper switches between loading (0), list (1) and error (2) pages. A result with a
 * location_id coming back to onActivityResult is linked to a user vintage, sync jobs are queued
 * and the result goes back to the caller.
 */
package com.soltator.activities;

import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import app.jobs.EditLabelScanJob;
import app.jobs.UserVintageSyncJob2;
import app.nearby.FullScanLocationAdapter;
import app.nearby.NearbyPlacesAdapter;
import app.nearby.PlacesAdapter;
import app.nearby.OnlinePlacesAdapter;
import app.nearby.PlaceSearchAdapter;
import app.nearby.ScanLocationAdapter;
import app.nearby.SeparatorAdapter;
import app.nearby.ShowAllAdapter;
import app.util2.LocationHelper;
import app.util2.LocationListener;
import app.util2.PlaceHelper;
import app.util.CompatUtils;
import app.analytics.AnalyticsTracker;
import retrofit2.Response;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.CompactVenue;
import com.soltator.jsonModels.CompactVenuesResponse;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.retrofit.FourSquareAdapter;
import com.soltator.views.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Implements LocationListener so LocationHelper can report fixes and location problems back here;
 * each problem callback flips to page 2 with its own message.
 */
public class ScannedAtActivity extends BaseFragmentActivity implements View.OnClickListener, LocationListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Number of category ids joined into one venue request; the category array is walked in pages
     * of this size.
     */
    private static final int MAX_SEARCH_PAGE_SIZE = 100;
    public final String TAG = "ScannedAtActivity";
    public RecyclerView venueList;
    public ViewFlipper viewFlipper;
    public TextView errorMessageView;
    public TextView tryAgainView;
    public Button retryButton;
    public TextView loadingMessageView;
    public LocationHelper locationHelper;
    /**
     * Last known position. Both start at 0, and a zero in either one is read as no fix yet by
     * refreshLocationState and searchPlaces.
     */
    public double latitude;
    public double longitude;
    /**
     * Set by awaitLocation; when true the next location callback runs the pending text search
     * instead of the nearby load.
     */
    public boolean searchAfterLocation = false;
    public SearchView searchView;
    /**
     * Last submitted query, kept so a search deferred until a fix arrives can still run with it.
     */
    public String searchQuery;
    public PlaceSearchAdapter searchAdapter;
    /**
     * Guard so only one nearby load runs at a time; set in loadNearbyPlaces and cleared only in
     * that task's onPostExecute.
     */
    public boolean loadingPlaces;
    /**
     * When true, a chosen location is handed back as localLocationId without creating or updating
     * a user vintage.
     */
    public boolean provideData;
    /**
     * Value of the from extra; AddPriceActivity switches both the adapter mode and the result
     * handling in onActivityResult.
     */
    public String sourceName;
    public UserVintage userVintage;
    public Vintage vintage;
    public LabelScan labelScan;
    /**
     * Running tasks are kept so onDestroy can cancel them; each task clears its own field in
     * onPostExecute.
     */
    public AsyncTask<Void, Void, List<Place>[]> placesTask;
    public AsyncTask<String, Void, List<Pair<Place, CompactVenue>>> venuesTask;

    /**
     * Order matters here: the venue adapter instance is set before any task can read it, and the
     * views are looked up before refreshLocationState, which writes to the flipper and the loading
     * text.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each background task reads this static instance before its venue requests, so it is
        // assigned before any load can start.
        FourSquareAdapter.instance = new FourSquareAdapter();
        setContentView(R.layout.scanned_at_layout);
        init();

        errorMessageView = (TextView) findViewById(R.id.txtErrorMessage);
        tryAgainView = (TextView) findViewById(R.id.txtTryAgain);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);

        venueList = (RecyclerView) findViewById(R.id.locationListView);
        venueList.setLayoutManager(new LinearLayoutManager(this));

        loadingMessageView = (TextView) findViewById(R.id.txtLoadingMessage);
        loadingMessageView.setText(getString(R.string.locating_your_position));

        searchView = (SearchView) findViewById(R.id.searchView);

        // The stored coordinates are still zero on a fresh start, so on a connected device this
        // only shows the loading page and waits for a fix.
        refreshLocationState();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        // With permission already granted the helper starts at once; otherwise the answer arrives
        // in onRequestPermissionsResult under the same request code 543211.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            locationHelper = new LocationHelper(this, this);
            locationHelper.checkLocationSettings();
        } else {
            androidx.core.app.ActivityCompat
                            .requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                                            543211);
        }

        searchView.setVoice(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Records the term in the suggestion adapter, then runs the search, which quietly does
            // nothing offline or for an empty query.
            @Override public boolean onQueryTextSubmit(String s) {
                searchQuery = s;
                searchAdapter.addSearchTerm(searchQuery);
                searchPlaces();
                searchView.close(true);
                return true;
            }

            @Override public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the search view's default handling.
                return false;
            }
        });
        searchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {

            // The menu button only closes an open search; it never opens one.
            @Override public void onMenuClick() {
                if (searchView.isSearchOpen()) {
                    searchView.close(true);
                }
            }
        });
        searchAdapter = new PlaceSearchAdapter(this);
        searchView.setAdapter(searchAdapter);
        searchView.setVersion(1001);

        // Tapping the input field opens the full search overlay.
        searchView.findViewById(R.id.editText_input).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                searchView.open(true);
            }
        });
        searchAdapter.onItemClickListener = new com.facebook.appevents.ml.CallbackDispatcher(this, 19);
    }

    /**
     * Reads the launch extras into fields. When both LOCAL_USER_VINTAGE_ID and local_label_id are
     * present, the label lookup runs last and replaces userVintage, even with null when no row
     * matches.
     */
    public final void init() {
        sourceName = getIntent().getStringExtra("from");
        if (getIntent().hasExtra("LABEL_ID")) {
            getIntent().getLongExtra("LABEL_ID", 0);
        }

        if (getIntent().hasExtra("VINTAGE_ID")) {
            // greenDAO load returns null for an unknown id, so vintage may stay null; the result
            // handling checks it before querying by vintage.
            vintage = DatabaseHelper.getVintageDao2().load(getIntent().getLongExtra("VINTAGE_ID", 0));
        }

        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            long userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
            userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
        }

        if (getIntent().hasExtra("local_label_id")) {
            labelScan = DatabaseHelper.getLabelScanDao2().load(getIntent().getLongExtra("local_label_id", 0));
            if (labelScan != null) {
                // Finds the current user's vintage row linked to this scan; greenDAO unique gives
                // null for no match and fails for more than one.
                org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                                new org.greenrobot.greendao.query.WhereCondition[] { UserVintageDao.Properties.Local_label_id
                                                .eq(labelScan.getLocal_id()) });
                userVintage = (UserVintage) queryBuilder.unique();
            }
        }

        // Defaults to false so a missing extra never turns on the hand-back-only mode.
        provideData = false;
        if (getIntent().hasExtra("provide_data")) {
            provideData = getIntent().getBooleanExtra("provide_data", false);
        }

    }

    /**
     * Picks the page from connectivity and the stored fix. Online it shows loading, loads at once
     * if a fix exists, then resets the wait state so the next location callback does a nearby
     * load. Offline it can still load from a stored fix; with no fix it shows the error page.
     */
    public final void refreshLocationState() {

        if (CompatUtils.isNetworkConnected()) {
            viewFlipper.setDisplayedChild(0);
            if (latitude != 0 && longitude != 0) {
                loadNearbyPlaces();
            }
            // Resets searchAfterLocation to false, so a pending search is dropped in favor of the
            // nearby load.
            awaitLocation(false);
        } else {
            viewFlipper.setDisplayedChild(0);
            if (latitude != 0 && longitude != 0) {
                loadNearbyPlaces();
            } else {
                viewFlipper.setDisplayedChild(2);
            }
        }
    }

    /**
     * Starts the background load of nearby, online and previously used places and binds the
     * result; a second call while one is running returns at once.
     */
    public final void loadNearbyPlaces() {
        if (loadingPlaces) {
            return;
        }

        loadingPlaces = true;

        loadingMessageView.setText(getString(R.string.loading_places));

        placesTask = new AsyncTask<Void, Void, List<Place>[]>() {
            // Runs off the main thread. Network failures are swallowed step by step, so each list
            // holds only what succeeded and the steps after a failure still run.
            @Override protected List<Place>[] doInBackground(Void... voids) {
                // Map server ids of stored places to their local ids
                HashMap<Long, Long> localIds = new HashMap<>();
                // The map lets each backend place carry the local id of the row already stored for
                // its server id before it is synced. Stored places missing either id are left out.
                List<Place> savedPlaces = DatabaseHelper.getPlaceDao2().loadAll();
                if (savedPlaces != null) {
                    for (Place place : savedPlaces) {
                        if (place.getId() != null && place.getLocal_id() != null) {
                            localIds.put(place.getId(), place.getLocal_id());
                        }
                    }
                }

                // Venue ids already covered, from backend references or from earlier pages, so the
                // same venue is not listed twice.
                HashSet<String> knownFourSquareIds = new HashSet<>();
                List<Pair<Place, CompactVenue>> nearbyResult = new ArrayList<>();
                try {

                    // The position is formatted with Locale.US so the decimal separator is always
                    // a dot, e.g. 52.37,4.89, whatever the device language.
                    Response nearByPlacesResponse =
                                    apiService.getNearByPlaces(String.format(Locale.US, "%s,%s", latitude, longitude), null).execute();
                    if (nearByPlacesResponse.isSuccessful()) {
                        // All places of one response are synced in one transaction;
                        // setTransactionSuccessful is reached only if the whole loop finishes, and
                        // the finally block ends the transaction either way.
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            for (PlaceBackend place : (List<PlaceBackend>) nearByPlacesResponse.body()) {
                                if (localIds.containsKey(place.getId())) {
                                    place.setLocal_id(localIds.get(place.getId()));
                                }

                                PlaceHelper.syncPlace(place, false);

                                if (place.references != null && place.references.foursquare != null) {
                                    knownFourSquareIds.add(place.references.foursquare);
                                }
                                // Backend places go in first with a null venue; the second slot is
                                // filled only for venue-service results.
                                nearbyResult.add(new Pair<>(place, (CompactVenue) null));
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                    }
                } catch (IOException ignore) {
                }

                // Categories are sent in pages of up to 100 while i is below the length of
                // CATEGORIES. A page stops early at the end of CATEGORIES through the caught
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < FourSquareAdapter.CATEGORIES.length; i += MAX_SEARCH_PAGE_SIZE) {
                    // Example with 250 categories: pages start at i = 0, 100 and 200; the third
                    // page appends entries 200 to 249 and stops when index 250 throws.
                    StringBuilder categories = new StringBuilder();
                    try {
                        for (int j = 0; j < MAX_SEARCH_PAGE_SIZE; j++) {

                            categories.append(FourSquareAdapter.CATEGORIES[i + j]);
                            categories.append(",");
                        }
                    } catch (ArrayIndexOutOfBoundsException ignore) {
                    }
                    // Drops the trailing comma. Because i is below the array length, at least one
                    // entry was appended, so the builder is never empty here.
                    categories.setLength(categories.length() - 1);
                    try {
                        FourSquareAdapter fourSquareAdapter = FourSquareAdapter.instance;
                        if (fourSquareAdapter == null) {
                            throw new UnsupportedOperationException("not initialized");
                        }
                        Response response =
                                        fourSquareAdapter.service
                                                        .getVenues(String.format(Locale.US, "%s,%s", latitude, longitude), null,
                                                                        categories.toString()).execute();

                        if (response.isSuccessful()) {
                            CompactVenuesResponse body = (CompactVenuesResponse) response.body();
                            if (body != null && body.response != null && body.response.venues != null) {
                                for (CompactVenue venue : body.response.venues) {
                                    // Adds only venues not seen yet and records each one, so
                                    // duplicates across category pages are dropped as well.
                                    if (!knownFourSquareIds.contains(venue.id)) {
                                        nearbyResult.add(new Pair<>((Place) null, venue));
                                        knownFourSquareIds.add(venue.id);
                                    }
                                }
                            }
                        }
                    } catch (IOException ioe) {
                        Log.e(TAG, "FourSquare error", ioe);
                    }
                }

                // Sorts backend places and venues together by distance from the current fix;
                // entries without coordinates go last.
                Collections.sort(nearbyResult, new DistanceComparator(latitude, longitude));

                // Places where the user scanned wine, returned as the third list.
                List<Place> placesWhereIScannedTHisLabel = new ArrayList<>();
                try {
                    Response offlineNearbyResponse =
                                    apiService.getUserOfflinePlaces(CoreApplication.getUserId()).execute();

                    if (offlineNearbyResponse.isSuccessful()) {
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            // Same local-id mapping and transaction as the nearby step; each
                            // synced place is also kept in memory for the scanned-places section.
                            for (PlaceBackend placeBackend : (List<PlaceBackend>) offlineNearbyResponse.body()) {
                                if (localIds.containsKey(placeBackend.getId())) {
                                    placeBackend.setLocal_id(localIds.get(placeBackend.getId()));
                                }
                                PlaceHelper.syncPlace(placeBackend, false);
                                placesWhereIScannedTHisLabel.add(placeBackend);
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                    }
                } catch (IOException ignore) {
                }

                try {
                    // The user's online places are synced with the true flag and not kept in
                    // memory; the query below reads them back from the database.
                    Response onlineNearbyResponse = apiService
                                    .getUserOnlinePlaces(CoreApplication.getUserId()).execute();
                    if (onlineNearbyResponse.isSuccessful()) {
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            for (PlaceBackend placeBackend : (List<PlaceBackend>) onlineNearbyResponse.body()) {
                                if (localIds.containsKey(placeBackend.getId())) {
                                    placeBackend.setLocal_id(localIds.get(placeBackend.getId()));
                                }
                                PlaceHelper.syncPlace(placeBackend, true);
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                    }
                } catch (IOException ignore) {
                }

                // Read from the database rather than from the response, so online places stored
                // earlier still show when the request failed or the device is offline.
                org.greenrobot.greendao.query.QueryBuilder onlinePlacesQuery = DatabaseHelper.getPlaceDao2().queryBuilder();
                onlinePlacesQuery.where(PlaceDao.Properties.Online.eq(Boolean.TRUE), new org.greenrobot.greendao.query.WhereCondition[0]);
                // Index 0 holds the distance-sorted place/venue pairs, index 1 the stored online
                // places and index 2 the user's scanned places; onPostExecute reads them by these
                // positions.
                return new List[] { nearbyResult, onlinePlacesQuery.build().list(), placesWhereIScannedTHisLabel };
            }

            @Override @SuppressWarnings({ "unchecked", "rawtypes" })
            protected void onPostExecute(List<Place>[] lists) {

                // Runs on the main thread, builds a fresh sectioned adapter and fills one section
                // per list. The AddPriceActivity flag comes from the from extra.
                adapter.EnumBinderAdapter<ScanLocationAdapter.Section> placesAdapter = new FullScanLocationAdapter(
                                ScannedAtActivity.this,
                                "AddPriceActivity".equals(sourceName),
                                latitude, longitude, userVintage, labelScan, vintage, provideData, jobManager, analyticsTracker
                );

                List<Place> onlineScanLocations = lists[1];
                OnlinePlacesAdapter onlinePlacesAdapter = (OnlinePlacesAdapter) placesAdapter.getBinderForType(ScanLocationAdapter.Section.ONLINE);
                onlinePlacesAdapter.places.addAll(onlineScanLocations);
                // A section starts collapsed when it holds more than three places. Example: 5
                // online places give showAll false and a show-all label at position 1; 3 places
                // give true and no label.
                onlinePlacesAdapter.showAll = !(onlinePlacesAdapter.places.size() > 3);
                onlinePlacesAdapter.notifyAllChanged();

                if (!onlinePlacesAdapter.showAll) {
                    ShowAllAdapter showAllAdapter = (ShowAllAdapter) placesAdapter.getBinderForType(ScanLocationAdapter.Section.SHOW_ALL);
                    showAllAdapter.labels.put(1, R.string.show_all);
                    showAllAdapter.notifyItemInsertedAt(1);
                }

                List<Place> scannedPlaces = lists[2];
                NearbyPlacesAdapter nearbyPlacesAdapter = (NearbyPlacesAdapter) placesAdapter.getBinderForType(ScanLocationAdapter.Section.OFFLINE);
                nearbyPlacesAdapter.places.addAll(scannedPlaces);
                nearbyPlacesAdapter.showAll = !(nearbyPlacesAdapter.places.size() > 3);
                nearbyPlacesAdapter.notifyAllChanged();

                // The scanned-places section uses position 0 of the show-all adapter, while the
                // online section uses position 1.
                if (!nearbyPlacesAdapter.showAll) {
                    ShowAllAdapter showAllAdapter = (ShowAllAdapter) placesAdapter.getBinderForType(ScanLocationAdapter.Section.SHOW_ALL);
                    showAllAdapter.labels.put(0, R.string.show_all);
                    showAllAdapter.notifyItemInsertedAt(0);
                }


                // The header above the scanned places is inserted only when there is at least one
                // of them.
                if (!scannedPlaces.isEmpty()) {
                    SeparatorAdapter separatorAdapter = (SeparatorAdapter) placesAdapter
                                    .getBinderForType(ScanLocationAdapter.Section.HEADER);
                    separatorAdapter.insertItem(0, R.string.places_where_you_have_scanned_wine);
                }

                // Index 0 holds place/venue pairs, so it is read as a raw list and added to the
                // nearby section's items.
                List envPlaces = lists[0];
                PlacesAdapter envPlacesAdapter = (PlacesAdapter) placesAdapter.getBinderForType(ScanLocationAdapter.Section.NEARBY);
                envPlacesAdapter.items.addAll(envPlaces);
                envPlacesAdapter.notifyAllChanged();

                // Swaps in the new adapter and shows the list page, then clears the task and the
                // guard so a later fix can load again.
                venueList.setAdapter(placesAdapter);
                viewFlipper.setDisplayedChild(1);
                placesTask = null;
                loadingPlaces = false;
            }


        };
        placesTask.execute();
    }

    /**
     * A null location is ignored and keeps the current page. Otherwise the fix is stored and used
     * either for the deferred search or for a nearby load, which returns at once if one is already
     * running.
     */
    @Override public final void onLocationReceived(Location location) {
        boolean search = searchAfterLocation;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (search) {
                searchPlacesAt(latitude, longitude, searchQuery);
            } else {
                loadNearbyPlaces();
            }
        }
    }

    /**
     * Same dispatch as onLocationReceived for callers that report bare coordinates; the parameters
     * shadow the fields, hence the explicit this.
     */
    @Override public final void onCoordinatesReceived(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (searchAfterLocation) {
            searchPlacesAt(latitude, longitude, searchQuery);
        } else {
            loadNearbyPlaces();
        }
    }

    /**
     * Besides the error page, this relabels the retry button as a settings button; a tap still
     * goes to requestLocationAccess, which opens the app details page while permission is denied.
     */
    @Override public final void showLocationDisagreed() {
        viewFlipper.setDisplayedChild(2);
        tryAgainView.setText("");
        retryButton.setText(getString(R.string.settings));
        errorMessageView.setText(getString(R.string.location_consent_disagreed));
        disableSearch();
        if (searchView.isSearchOpen()) {
            searchView.close(true);
        }
    }

    /**
     * The error states below only swap the message; the retry button keeps its current label and
     * still calls requestLocationAccess.
     */
    @Override public final void showLocationUnsupported() {
        viewFlipper.setDisplayedChild(2);
        tryAgainView.setText("");
        errorMessageView.setText(getString(R.string.location_service_not_supported));
    }

    @Override public final void showLocationNotFound() {
        viewFlipper.setDisplayedChild(2);
        tryAgainView.setText("");
        errorMessageView.setText(getString(R.string.location_not_found));
    }

    @Override public final void showLocationPermissionRequired() {
        viewFlipper.setDisplayedChild(2);
        tryAgainView.setText("");
        errorMessageView.setText(getString(R.string.location_permission));
    }

    @Override public final void showOfflineState() {
        showNoInternet();
    }

    @Override public final void enableSearch() {
        searchView.setEnabled(true);
    }

    @Override public final void disableSearch() {
        searchView.setEnabled(false);
    }

    /**
     * Handles returns from settings pages, a chosen location under request codes 1 and 2, and
     * pass-through codes. The settings check runs first, whatever the from source is.
     */
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if user has agreed to allow to access to location now ,since we are resuming the activity so that we can
        //request getting location again.

        if (requestCode == 2001 &&
                        androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED && CompatUtils.isNetworkConnected()) {
            // Shows the loading page before a new helper checks the settings and reports a fix.
            refreshLocationState();
            locationHelper = new LocationHelper(this, this);
            locationHelper.checkLocationSettings();
        }

        // For AddPriceActivity only RESULT_OK results are handled; any other result leaves this
        // activity open.
        if ("AddPriceActivity".equalsIgnoreCase(sourceName)) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1:
                    case 2:
                        if (data != null) {

                            // The caller reads localLocationId, so location_id is copied under
                            // that key and the name is left blank.
                            data.putExtra("location_name", "");
                            data.putExtra("localLocationId",
                                            data.getLongExtra("location_id", 0l));
                            setResult(Activity.RESULT_OK, data);

                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }
                        finish();
                        break;
                    // Request 3 retries location access instead of closing.
                    case 3:
                        requestLocationAccess();
                        break;
                    // Request 2000 passes the returned data straight through and closes.
                    case 2000:
                        setResult(Activity.RESULT_OK, data);
                        finish();
                        break;
                }
            }
        } else {
            boolean newPriceAdded = false;
            // Only a RESULT_OK result with data links a location; a cancelled pick keeps the
            // activity open.
            if (requestCode == 1 || requestCode == 2) {
                if (data != null) {
                    if (resultCode == RESULT_OK) {

                        // Read from the returned data; a missing extra gives 0.
                        long locationId = data.getLongExtra("location_id", 0L);

                        // In provide-data mode only the id goes back, in a new intent, and nothing
                        // is written to the database.
                        if (provideData) {
                            Intent intent = new Intent();
                            intent.putExtra("localLocationId", locationId);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return;
                        }

                        // Recorded before userVintage is assigned below, since after that it is
                        // never null.
                        if (userVintage == null) {
                            newPriceAdded = true;
                        }

                        if (userVintage == null) {
                            userVintage = new UserVintage();
                            userVintage.setUser_id(CoreApplication.getUserId());
                            // Without a scan a new one is built from the vintage; with one, a scan
                            // is built from the stored scan's local id. Either way the new user
                            // vintage takes that scan's local id.
                            if (labelScan == null) {
                                labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(vintage);
                            } else {
                                labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.copyStoredLabelScan(labelScan.getLocal_id());

                            }
                            userVintage.setLocal_label_id(labelScan.getLocal_id());
                            userVintage.setLocal_vintage(vintage);
                            userVintage.setCreated_at(new Date());

                            // For a known vintage the new row inherits state from the user's other
                            // rows of that vintage: the wishlist date from a wishlisted row and
                            // the cellar count from the row the cellar query returns.
                            if (vintage != null) {
                                userVintage.setLocal_vintage(vintage);
                                org.greenrobot.greendao.query.QueryBuilder wishlistQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                wishlistQuery.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                                                new org.greenrobot.greendao.query.WhereCondition[] {
                                                                androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage,
                                                                                UserVintageDao.Properties.Vintage_id),
                                                                UserVintageDao.Properties.Wishlisted_at.isNotNull() });
                                // count() runs first so unique() is reached only when a match
                                // exists; limit(1) then keeps it to a single row.
                                if (wishlistQuery.count() > 0L) {
                                    wishlistQuery.limit(1);
                                    userVintage.setWishlisted_at(((UserVintage) wishlistQuery.unique()).getWishlisted_at());
                                }
                                org.greenrobot.greendao.query.QueryBuilder cellarQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                cellarQuery.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                                                new org.greenrobot.greendao.query.WhereCondition[] {
                                                                androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage,
                                                                                UserVintageDao.Properties.Vintage_id),
                                                                UserVintageDao.Properties.Cellar_count.gt(0) });
                                UserVintage uv = (UserVintage) android.support.v4.media.a_2.runQuery(cellarQuery, " DESC",
                                                new org.greenrobot.greendao.Property[] { UserVintageDao.Properties.Cellar_count }, 1);

                                if (uv != null) {
                                    userVintage.setCellar_count(uv.getCellar_count());
                                }
                            }

                            // greenDAO insert assigns the local id that update(), the posted event
                            // and the result extra rely on.
                            DatabaseHelper.getUserVintageDao2().insert(userVintage);
                        }

                        // Runs for both new and existing rows, so picking a place again overwrites
                        // the earlier scan location.
                        userVintage.setScan_location_id(locationId);
                        userVintage.update();

                        // Notifies event-bus subscribers of the changed row by its local id.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));

                        // Only a row created here and still without a server vintage id gets the
                        // label-scan edit job; every path through here gets the sync job.
                        if (newPriceAdded && userVintage.getVintage_id() == null) {
                            jobManager.addJobInBackground(new EditLabelScanJob(userVintage, true, true));
                        }

                        jobManager
                                        .addJobInBackground(new UserVintageSyncJob2(userVintage));


                        analyticsTracker
                                        .trackEvent(AnalyticsTracker.AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE,
                                                        "selection", "added new", "name",
                                                        "locationName", "eventOccurences",
                                                        analyticsTracker.getOccurrences(
                                                                        AnalyticsTracker.AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE));
                        // Returns the same data with the user vintage id added and location_id
                        // copied to localLocationId, as in the AddPriceActivity branch.
                        data.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        data.putExtra("location_name", "");
                        data.putExtra("localLocationId",
                                        data.getLongExtra("location_id", 0l));
                        setResult(Activity.RESULT_OK, data);
                        finish();

                    }
                }
            } else if (requestCode == 3) {
                // Request 3 forwards the result code unchanged and closes.
                setResult(resultCode);
                finish();
            } else if (requestCode == 4) {
                // Back from the device location settings: show loading and wait again, or show the
                // offline page.
                viewFlipper.setDisplayedChild(0);
                if (CompatUtils.isNetworkConnected()) {
                    awaitLocation(false);
                } else {
                    showNoInternet();
                }
            }
        }
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.near_by, menu);
        return true;
    }

    /**
     * Cancels running tasks so their onPostExecute does not bind views of a destroyed activity; a
     * cancelled AsyncTask does not call onPostExecute.
     */
    @Override public final void onDestroy() {
        super.onDestroy();

        if (placesTask != null) {
            placesTask.cancel(true);
            placesTask = null;
        }

        if (venuesTask != null) {
            venuesTask.cancel(true);
            venuesTask = null;
        }
    }

    /**
     * The search action opens the overlay only while search is enabled; it is disabled after
     * location consent is refused.
     */
    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                if (searchView.isEnabled()) {
                    searchView.open(true);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The retry button is the only click source handled, and every label it shows leads to
     * requestLocationAccess.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                requestLocationAccess();
        }
    }

    /**
     * Works out what blocks the location: a denied permission opens this app's settings page under
     * request 2001, a disabled location mode opens the location settings under request 4, and
     * otherwise it waits for a fix or shows the offline page. Both request codes come back through
     * onActivityResult.
     */
    public final void requestLocationAccess() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(ScannedAtActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_DENIED) {
            //Location permission is denied, so let the user grant it through the app's settings page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 2001);
        } else {
            //Check if location is enabled in the settings of the device
            boolean locationEnabled = true;
            // Without a helper the device settings are not checked and location counts as enabled.
            if (locationHelper != null) {
                locationEnabled = false;
                // With neither provider on, locationEnabled stays false and the location settings
                // page opens.
                if (locationHelper.isNetworkEnabled() || locationHelper.isGpsEnabled()) {
                    int locationMode;
                    try {
                        locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        locationMode = 0;
                    }
                    // Only high-accuracy mode counts as enabled. A missing setting falls back to 0
                    // and counts as disabled, which opens the location settings with request 4.
                    locationEnabled = locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
                }
            }
            if (!locationEnabled) {
                //Request to turn on location if its not enabled
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
            } else {
                //Otherwise wait for the location, or show the offline state.
                viewFlipper.setDisplayedChild(0);
                if (CompatUtils.isNetworkConnected()) {
                    awaitLocation(false);
                } else {
                    showNoInternet();
                }
            }
        }
    }

    /**
     * Only the request code used in onCreate is handled. An empty grant array means the dialog was
     * cancelled and is treated like a refusal.
     */
    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 543211: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                        locationHelper = new LocationHelper(this, this);
                    }
                    locationHelper.checkLocationSettings();

                    // Search may have been disabled by an earlier refusal, so it is turned back
                    // on.
                    if (!searchView.isEnabled()) {
                        enableSearch();
                    }

                } else {
                    showLocationDisagreed();
                }
                break;
            }

        }
    }

    /**
     * Starts nothing itself; it only sets the loading text and tells the next location callback
     * whether to search or to load nearby places.
     */
    public final void awaitLocation(boolean search) {
        loadingMessageView.setText(getString(R.string.locating_your_position));
        searchAfterLocation = search;
    }

    /**
     * Shows the error page with the no-internet texts; the retry button label is left as it is.
     */
    public final void showNoInternet() {
        viewFlipper.setDisplayedChild(2);
        errorMessageView.setText(getString(R.string.no_internet_connection));
        tryAgainView.setText(getString(R.string.try_again_when_you_are_online));
    }

    /**
     * Needs a network and a non-empty query, otherwise returns quietly. Without a fix it shows
     * loading and sets searchAfterLocation so the next location callback runs the search.
     */
    public void searchPlaces() {
        if (!CompatUtils.isNetworkConnected() || TextUtils.isEmpty(searchQuery)) {
            return;
        }

        if (latitude == 0 || longitude == 0) {
            viewFlipper.setDisplayedChild(0);
            awaitLocation(true);
        } else {
            searchPlacesAt(latitude, longitude, searchQuery);
        }
    }

    /**
     * Text search around the given point. Unlike loadNearbyPlaces it passes the query to both
     * services, builds one distance-sorted list, and uses neither the loadingPlaces guard nor the
     * local-id mapping.
     */
    public final void searchPlacesAt(final double latitude, final double longitude, final String query) {

        searchView.close(true);

        viewFlipper.setDisplayedChild(0);

        venuesTask = new AsyncTask<String, Void, List<Pair<Place, CompactVenue>>>() {

            // Builds backend matches first, then new venues from each category page, and sorts the
            // whole list before returning it.
            @Override protected List<Pair<Place, CompactVenue>> doInBackground(String... params) {
                HashSet<String> knownFourSquareIds = new HashSet<>();
                List<Pair<Place, CompactVenue>> searchResult = new ArrayList<>();
                try {
                    Response nearByPlacesResponse =
                                    apiService.getNearByPlaces(String.format(Locale.US, "%s,%s", latitude, longitude), query).execute();
                    if (nearByPlacesResponse.isSuccessful()) {
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            for (PlaceBackend place : (List<PlaceBackend>) nearByPlacesResponse.body()) {
                                PlaceHelper.syncPlace(place, false);

                                if (place.references != null && place.references.foursquare != null) {
                                    knownFourSquareIds.add(place.references.foursquare);
                                }
                                searchResult.add(new Pair<>(place, (CompactVenue) null));
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                    }
                } catch (IOException ignore) {
                }

                // Same category paging as in loadNearbyPlaces, but each venue request also carries
                // the query.
                for (int i = 0; i < FourSquareAdapter.CATEGORIES.length; i += MAX_SEARCH_PAGE_SIZE) {
                    StringBuilder categories = new StringBuilder();
                    try {
                        for (int j = 0; j < MAX_SEARCH_PAGE_SIZE; j++) {

                            categories.append(FourSquareAdapter.CATEGORIES[i + j]);
                            categories.append(",");
                        }
                    } catch (ArrayIndexOutOfBoundsException ignore) {
                    }
                    categories.setLength(categories.length() - 1);
                    try {
                        FourSquareAdapter fourSquareAdapter = FourSquareAdapter.instance;
                        if (fourSquareAdapter == null) {
                            throw new UnsupportedOperationException("not initialized");
                        }
                        Response response =
                                        fourSquareAdapter.service
                                                        .getVenues(String.format(Locale.US, "%s,%s", latitude, longitude), query,
                                                                        categories.toString()).execute();

                        if (response.isSuccessful()) {
                            CompactVenuesResponse body = (CompactVenuesResponse) response.body();
                            if (body != null && body.response != null && body.response.venues != null) {
                                for (CompactVenue envPlace : body.response.venues) {
                                    if (!knownFourSquareIds.contains(envPlace.id)) {
                                        searchResult.add(new Pair<>((Place) null, envPlace));
                                        knownFourSquareIds.add(envPlace.id);
                                    }
                                }
                            }
                        }
                    } catch (IOException ioe) {
                        Log.e(TAG, "FourSquare error", ioe);
                    }
                }

                // Collections.sort is stable, so a backend place stays ahead of a venue at the
                // same rounded distance.
                Collections.sort(searchResult, new DistanceComparator(latitude, longitude));

                return searchResult;
            }

            // Builds a ScanLocationAdapter with only the nearby section filled, then shows the
            // list page.
            @Override @SuppressWarnings({ "unchecked", "rawtypes" }) protected void onPostExecute(List<Pair<Place, CompactVenue>> items) {
                adapter.EnumBinderAdapter<ScanLocationAdapter.Section> sectionsAdapter = new ScanLocationAdapter(ScannedAtActivity.this,
                                "AddPriceActivity".equals(sourceName),
                                ScannedAtActivity.this.latitude, ScannedAtActivity.this.longitude, userVintage, labelScan,
                                vintage, provideData, false, jobManager, analyticsTracker);

                PlacesAdapter nearbyPlacesAdapter = (PlacesAdapter) sectionsAdapter.getBinderForType(ScanLocationAdapter.Section.NEARBY);
                for (Pair<Place, CompactVenue> item : items) {
                    nearbyPlacesAdapter.items.add(item);
                }
                nearbyPlacesAdapter.notifyAllChanged();

                venueList.setAdapter(sectionsAdapter);
                viewFlipper.setDisplayedChild(1);
                venuesTask = null;
            }
        };
        venuesTask.execute(query);
    }

    /**
     * Orders place/venue pairs by straight-line distance from a fixed origin. A pair uses the
     * backend place's coordinates when present, else the venue's location.
     */
    public static final class DistanceComparator implements Comparator<Pair<Place, CompactVenue>> {
        public final double originLatitude;
        public final double originLongitude;

        public DistanceComparator(double originLatitude, double originLongitude) {
            this.originLatitude = originLatitude;
            this.originLongitude = originLongitude;
        }

        @Override public int compare(Pair<Place, CompactVenue> lhs, Pair<Place, CompactVenue> rhs) {
            Double latA = null, lngA = null, latB = null, lngB = null;
            // Entries without coordinates keep Long.MAX_VALUE and sort after all others; two such
            // entries compare equal.
            long distA = Long.MAX_VALUE, distB = Long.MAX_VALUE;

            if (lhs.first != null) {
                latA = lhs.first.getLat();
                lngA = lhs.first.getLng();
            } else if (lhs.second != null && lhs.second.location != null) {
                latA = lhs.second.location.lat;
                lngA = lhs.second.location.lng;
            }

            if (latA != null && lngA != null) {
                float[] results = new float[1];
                Location.distanceBetween(originLatitude, originLongitude, latA, lngA, results);
                // Location.distanceBetween writes meters into results[0]; the cast truncates, e.g.
                // 152.9 m becomes 152, so places less than a meter apart can tie.
                distA = (long) results[0];
            }

            if (rhs.first != null) {
                latB = rhs.first.getLat();
                lngB = rhs.first.getLng();
            } else if (rhs.second != null && rhs.second.location != null) {
                latB = rhs.second.location.lat;
                lngB = rhs.second.location.lng;
            }


            if (latB != null && lngB != null) {
                float[] results = new float[1];
                Location.distanceBetween(originLatitude, originLongitude, latB, lngB, results);
                distB = (long) results[0];
            }

            // Comparing boxed longs avoids the overflow a subtraction could cause when one side is
            // Long.MAX_VALUE.
            return Long.valueOf(distA).compareTo(distB);
        }
    }

    @Override public final void onFacebookLoginResult(JSONObject data, boolean success) {
    }
}
