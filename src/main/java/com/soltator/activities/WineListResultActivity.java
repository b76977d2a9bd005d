/*
 * Shows the results of a wine list scan over the photo it was taken from. The launching intent
 * supplies the image file, the scan id, the matches and an optional place. The matches fill an
 * adapter that WineListView draws over the image, and the next and previous buttons step through
 * them. The edit button opens a dialog whose choice leads to SelectVintageActivity or
 * EditWineForWineListActivity. Their results return in onActivityResult, which asks the server to
 * create a vintage, while updateMatch sends a changed match and copies the reply into the match
 * the adapter already holds. The activity is passed to several listener and callback objects, and
 * its fields are public.
 */
package com.soltator.activities;

import app.network3.UserSession;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.v0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.DatabaseHelper;
import app.listeners.BestReviewsCallback;
import app.listeners.WineListResultItemClickListener;
import app.listeners.WineListResultIdCallback;
import app.listeners.WineListVintageCallback;
import app.tasks.TaskRunnable;
import app.util2.AnalyticsSource;
import app.util2.ReviewBinder;
import app.util2.VintageUtils;
import app.util2.VintageDetailsIntentBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.ChangeWineOrYearDialogFragment;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.ExpandablePanel;
import com.soltator.views.ViewUtils;
import com.soltator.views.WineListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.ellazo.ApiClient;

import org.json.JSONObject;

import soltator.web.app.R;

import app.model.badge.WineListItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WineListResultActivity extends BaseFragmentActivity implements View.OnClickListener, ChangeWineOrYearDialogFragment.WineOrYearListener {

    /**
     * Fallback for missing long extras, and in onActivityResult the marker for "no wine chosen".
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Request codes that onActivityResult uses to tell the year-selection result apart from the
     * wine-edit result.
     */
    private static final int REQUEST_CODE_MATCH = 1;
    private static final int REQUEST_CODE_EDIT_WINE = 2;

    public WineListView wineListView;
    public ArrayAdapter<WineListItem> matchesAdapter;
    /**
     * Starts empty so the isEmpty check in onCreate is safe when the intent brings no matches;
     * init replaces it with the intent's list when one is present.
     */
    public ArrayList<MenuScanMatch<? extends Vintage>> matches = new ArrayList<MenuScanMatch<? extends Vintage>>();
    public File highResImage;
    public Place place;
    public int menuScanId;
    /**
     * The match whose details are shown. It can be null, so every method here that reads it checks
     * for null first.
     */
    public MenuScanMatch<Vintage> selectedMatch;
    public long currentUserId;

    /**
     * Set in onCreate to the same list object as matches, not to a copy.
     */
    public ArrayList<MenuScanMatch<? extends Vintage>> listedMatches;

    public TextView nextButton;
    public TextView previousButton;
    public ImageView wineThumbImage;
    public TextView wineNameText;
    public TextView wineryNameText;
    public TextView countryRegionText;
    public TextView averageRatingsText;
    public RatingBar averageRatingBar;
    public TextView ratingCountText;
    public TextView editWineButton;
    public RelativeLayout reviewLayout;
    public ExpandablePanel reviewExpandablePanel;
    public LinearLayout reviewExpandableTable;
    public LinearLayout reviewExpandHandle;
    public RelativeLayout wineDetailNotAvailableLayout;
    public RelativeLayout wineDetailLayout;
    public TextView findWineButton;
    public TextView matchNameText;

    /**
     * One decimal place with an optional integer digit: 3.86 becomes "3.9" and 0.5 becomes ".5".
     */
    public final DecimalFormat ratingFormat = new DecimalFormat("#.0");

    /**
     * Set only in onPause, so onResume acts on a return to the screen and not on the first resume
     * after creation.
     */
    public boolean wasPaused = false;
    public ReviewBinder reviewBinder;
    /**
     * Position that updateMatch selects again after the adapter is refreshed.
     */
    public int selectedPosition;
    public HashMap extraParams = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wine_list_result_activity);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("high_res_image")) {
                highResImage = (File) b.getSerializable("high_res_image");
            }
        }

        // Without the image there is nothing to draw the results on, so the activity closes before
        // init runs or any view is looked up.
        if (highResImage == null) {
            supportFinishAfterTransition();
            return;
        }

        // Must run before the matches check below, because init replaces matches with the intent's
        // list and loads place for the action bar.
        init();
        wineListView = (WineListView) findViewById(R.id.surfaceImageView);

        matchesAdapter = new ArrayAdapter<WineListItem>(this, 0);
        wineListView.setAdapter(matchesAdapter);
        wineListView.setBackgroundFile(highResImage);

        nextButton = (TextView) findViewById(R.id.next);
        previousButton = (TextView) findViewById(R.id.previous);
        // Both step buttons start disabled and without click listeners until results are shown.
        setNextEnabled(false);
        setPreviousEnabled(false);

        wineDetailLayout = (RelativeLayout) findViewById(R.id.wine_detail_layout);
        wineThumbImage = (ImageView) findViewById(R.id.wine_thumb_image);
        wineNameText = (TextView) findViewById(R.id.wine_name_text);
        wineryNameText = (TextView) findViewById(R.id.winery_name_text);
        countryRegionText = (TextView) findViewById(R.id.country_region_text);
        averageRatingsText = (TextView) findViewById(R.id.txtAverageRatings);
        averageRatingBar = (RatingBar) findViewById(R.id.rbarAverageRatings);
        ratingCountText = (TextView) findViewById(R.id.total_ratingCount_text);
        editWineButton = (TextView) findViewById(R.id.edit_text);
        editWineButton.setOnClickListener(this);

        reviewLayout = (RelativeLayout) findViewById(R.id.review_layout);
        reviewLayout.setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_rounded_corners);

        reviewExpandablePanel = (ExpandablePanel) findViewById(R.id.review_expandablePanel);
        reviewExpandableTable = (LinearLayout) findViewById(R.id.reviewExpandable_Table);
        reviewExpandHandle = (LinearLayout) findViewById(R.id.llForReviewExpandHandle);

        wineDetailNotAvailableLayout = (RelativeLayout) findViewById(R.id.wine_detail_not_avialable_layout);

        findWineButton = (TextView) findViewById(R.id.find_wine);
        matchNameText = (TextView) findViewById(R.id.txtMatchName);

        // Detail panels and the edit button stay hidden until a match is shown.
        wineDetailNotAvailableLayout.setVisibility(View.GONE);
        wineDetailLayout.setVisibility(View.GONE);
        editWineButton.setVisibility(View.GONE);

        if (!matches.isEmpty()) {
            matches.size();
            matchesAdapter.addAll(matches);
            // Only reached when the intent supplied matches, because the list is otherwise still
            // empty at this point.
            listedMatches = matches;
            BestReviewsCallback callback = new BestReviewsCallback(this);
            if (listedMatches != null) {
                // Comma-separated ids of the matched vintages
                StringBuilder vintageIds = new StringBuilder(40);
                // Matches or vintages that are null are skipped. For example, vintages 11 and 42
                // give "11,42,", and the trailing comma is cut below to "11,42".
                for (MenuScanMatch<? extends Vintage> match : listedMatches) {
                    if (match != null && match.getVintage() != null) {
                        vintageIds.append(match.getVintage().getId());
                        vintageIds.append(",");
                    }
                }
                // When no match has a vintage, the string stays empty and no review request is
                // sent.
                if (vintageIds.length() > 0) {
                    vintageIds.setLength(vintageIds.length() - 1);
                    UserSession.getApiService().getBestReviewsForVintages(vintageIds.toString(), 1).enqueue(callback);
                }
            }
            wineListView.setBackgroundFile(highResImage);
            // Posts a task on the list view that runs 750 ms after creation.
            wineListView.postDelayed(new TaskRunnable(this,17), 750);
        }

        wineListView.setOnItemClickListener(new WineListResultItemClickListener(WineListResultActivity.this));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // place is set by init only when the intent has a "location" extra.
            if (place != null) {
                actionBar.setSubtitle(place.getName());
            }

            ViewUtils.setActionBarTypeface(this);
        }

        // Demo mode: the scan is read from a bundled raw resource instead of coming from the
        // intent.
        if (b.containsKey("demo")) {
            InputStream raw = getResources().openRawResource(R.raw.demo_winelist);
            BufferedReader reader = new BufferedReader(new InputStreamReader(raw));
            StringBuilder sb = new StringBuilder();
            String line;

            try {
                // readLine drops line breaks, so the lines are joined without separators before
                // the JSON is parsed.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {

            } finally {
                // Closing happens in finally so the stream is released even when reading throws.
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }

            MenuScanFull menuScan = (MenuScanFull) ApiClient.gson.fromJson(sb.toString(), MenuScanFull.class);
            // Each match's vintage is saved locally before the match is listed; matches without a
            // vintage are still added.
            for (MenuScanMatch<VintageBackend> match : menuScan.getMatches()) {
                if (match.getVintage() != null) {
                    VintageUtils.saveVintage(match.getVintage(), false);
                }
                matches.add(match);
            }

            // The demo scan's id replaces the id read from the intent.
            menuScanId = menuScan.getId();
            matches.size();
            matchesAdapter.addAll(matches);
            wineListView.setBackgroundFile(highResImage);
            wineDetailLayout.setVisibility(View.VISIBLE);
            // After one second the list view is shown and next is enabled; 500 ms later a further
            // task is posted on the next button, about 1.5 s after creation.
            wineListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wineListView.setVisibility(View.VISIBLE);
                    setNextEnabled(true);
                    nextButton.postDelayed(new v0_2(WineListResultActivity.this,14), 500);
                }
            }, 1000);
        }
    }

    public final void init() {
        currentUserId = CoreApplication.getUserId();
        // -1 when the intent carries no scan id.
        menuScanId = getIntent().getIntExtra("MenuScanFull", -1);
        if (getIntent().hasExtra("MenuScanMatches")) {
            matches = getIntent().getParcelableArrayListExtra("MenuScanMatches");
        }

        if (getIntent().hasExtra("location")) {
            // The "location" extra is a local database id (startEditWine passes
            // place.getLocal_id()), while the server call below uses place.getId(), the server's
            // id.
            place = DatabaseHelper.getPlaceDao().load(
                    getIntent().getLongExtra("location", DEFAULT_ID));

            Callback<MenuScanFull> cb = new MenuScanFullCallback();
            UserSession.getRestInterface().editMenuScan(menuScanId, new HashMap<>(),
                    place.getId()).enqueue(cb);
        }

        reviewBinder = new ReviewBinder();
    }

    /**
     * Keeps the enabled state and the click listener in step: a disabled button has no listener,
     * so onClick is never reached for it.
     */
    public final void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        if (enabled) {
            nextButton.setOnClickListener(this);
        } else {
            nextButton.setOnClickListener(null);
        }
    }

    public final void setPreviousEnabled(boolean enabled) {
        previousButton.setEnabled(enabled);
        if (enabled) {
            previousButton.setOnClickListener(this);
        } else {
            previousButton.setOnClickListener(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Year chosen in SelectVintageActivity: a vintage of that year is created for the
                // selected match's wine. The request is sent only when the year is non-empty and
                // the match, vintage and local wine are all present.
                case REQUEST_CODE_MATCH:
                    if (data != null) {
                        String vintageYear = data.getStringExtra("vintage_year");
                        if (!TextUtils.isEmpty(vintageYear) && selectedMatch != null && selectedMatch.getVintage() != null && selectedMatch.getVintage().getLocal_wine() != null) {
                            apiService.createNewVintage(selectedMatch.getVintage().getLocal_wine().getId(), vintageYear, new CreateNewVintageBody())
                                    .enqueue(new WineListResultIdCallback(this));
                        }
                    }
                    break;
                case REQUEST_CODE_EDIT_WINE:
                    if(data != null) {
                        String year = data.getStringExtra("vintage_year");
                        long wineId = data.getLongExtra("wine_id", DEFAULT_ID);
                        // The search text defaults to the match's text and is replaced by a
                        // non-empty "finalSearchString". For example, match text "Merlot 2015"
                        // with a returned "Merlot Reserve" gives "Merlot Reserve".
                        String searchText = "";

                        if(selectedMatch != null){
                            searchText = selectedMatch.getText();
                        }

                        if(!TextUtils.isEmpty(data.getStringExtra("finalSearchString"))){
                            searchText = data.getStringExtra("finalSearchString");
                        }

                        // A wine id equal to DEFAULT_ID means no wine was returned, so no vintage
                        // is created.
                        if(wineId != DEFAULT_ID && !TextUtils.isEmpty(year)) {
                            apiService.createNewVintage(wineId, year, new CreateNewVintageBody())
                                    .enqueue(new WineListVintageCallback(this, searchText));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public final void onFacebookLoginResult(JSONObject json, boolean success) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                if(wineListView != null) {
                    wineListView.next();
                }
                break;
            case R.id.previous:
                wineListView.previous();
                break;
            // The detail layout carries the shown Vintage as its tag, and its thumbnail is handed
            // over as the shared view for the transition to the wine screen.
            case R.id.wine_detail_layout:
                Vintage vintage = (Vintage) v.getTag();
                View wine_thumb = v.findViewById(R.id.wine_thumb_image);
                VintageDetailsIntentBuilder navigatingToWineScreen = new VintageDetailsIntentBuilder(this);
                long vintageId = vintage.getId();
                navigatingToWineScreen.setVintageId(vintageId);
                navigatingToWineScreen.sharedView = wine_thumb;
                navigatingToWineScreen.fromScreen = AnalyticsSource.SCAN_WLS;
                navigatingToWineScreen.start();
                break;
            case R.id.edit_text:
                FragmentManager fm = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                // Any dialog still showing under the same tag is removed in the same transaction,
                // so only one is shown at a time.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("ChangeWineOrYearDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Putting the transaction on the back stack lets the back button undo the dialog's
                // display.
                ft.addToBackStack(null);
                ChangeWineOrYearDialogFragment editWineDialogFragment = new ChangeWineOrYearDialogFragment();
                editWineDialogFragment.show(ft, "ChangeWineOrYearDialog");
                break;
            // Same as choosing a wine in the dialog, but it also sets the "find_wine" flag.
            case R.id.find_wine:
                startEditWine(true);
                break;
            default:
                break;
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        wasPaused = true;

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only after an onPause, and then posts a task to the list view's message queue.
        if(wasPaused){
            wasPaused = false;
            if(wineListView != null){
                wineListView.post(new androidx.activity.b_2(this,13));
            }

        }
    }

    /**
     * The current year of the selected match, if any, is sent as "vintage_name"; the result comes
     * back under REQUEST_CODE_MATCH.
     */
    @Override
    public final void onYearSelected(long yearId) {
        Intent intent = new Intent(this, SelectVintageActivity.class);
        intent.putExtra("from", "Analyzing");

        if(selectedMatch != null && selectedMatch.getVintage() != null){
            String vintageName = selectedMatch.getVintage().getYear();
            if(!TextUtils.isEmpty(vintageName)){
                intent.putExtra("vintage_name", vintageName);
            }
        }

        intent.putExtra("with_animation", true);
        startActivityForResult(intent, REQUEST_CODE_MATCH);
    }

    @Override
    public final void onWineSelected(long wineId) {
        startEditWine(false);
    }

    /**
     * Does nothing when no match is selected. Only the selected match is sent, as a one-element
     * list under the "MenuScanFull" key, and the result comes back under REQUEST_CODE_EDIT_WINE.
     */
    public final void startEditWine(boolean byWine) {
        if(selectedMatch != null) {

            Intent intent = new Intent(this, EditWineForWineListActivity.class);
            intent.putExtra("from", "HomeFeedFragment");
            intent.putExtra("search_for", selectedMatch.getText());
            intent.putExtra("image", highResImage);
            ArrayList<MenuScanMatch<Vintage>> matches = new ArrayList<MenuScanMatch<Vintage>>();
            matches.add(selectedMatch);
            intent.putParcelableArrayListExtra("MenuScanFull", matches);
            if(place != null) {
                // Passes the local database id, the same kind of id that init reads from
                // "location".
                intent.putExtra("location", place.getLocal_id());
            }

            if(byWine) {
                intent.putExtra("find_wine", true);
            }
            startActivityForResult(intent, REQUEST_CODE_EDIT_WINE);
        }
    }

    public final void updateMatch(MenuScanMatch<Vintage> menuScanMatch, long vintageId, String year) {
        // The match's id identifies which line of the scan is changed.
        Call<MenuScanMatch<VintageBackend>> call = apiService.updateWineMenuScanMatch(menuScanId, menuScanMatch.getId(), vintageId, year, new HashMap<>());
        Callback<MenuScanMatch<VintageBackend>> cb = new Callback<MenuScanMatch<VintageBackend>>() {
            @Override
            public void onResponse(Call<MenuScanMatch<VintageBackend>> call, Response<MenuScanMatch<VintageBackend>> response) {
                // Unsuccessful responses and empty bodies leave the local match unchanged.
                if (response.isSuccessful()) {
                    MenuScanMatch match = response.body();
                    if (match != null) {
                        // The returned vintage is saved locally before it is attached to the
                        // match.
                        VintageUtils.saveVintage((VintageBackend) match.getVintage(), false);
                        // The server's fields are copied into the existing match object
                        // instead of swapping the object. The adapter already holds this object,
                        // so refreshing the adapter shows the new data.
                        menuScanMatch.setId(match.getId());
                        menuScanMatch.setBoundingArea(match.getBoundingArea());
                        menuScanMatch.setLine(match.getLine());
                        menuScanMatch.setText(match.getText());
                        menuScanMatch.setVintage(match.getVintage());
                        matchesAdapter.notifyDataSetChanged();
                        // Selects the remembered position again after the refresh.
                        wineListView.setSelection(selectedPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuScanMatch<VintageBackend>> call, Throwable t) {

            }
        };
        call.enqueue(cb);
    }
}
