/*
 * Shows the places stored in the local database so the user can pick one for a scanned wine, with
 * a search box that filters that list by name. onCreate loads the vintage, user vintage and label
 * scan named by the intent extras through DatabaseHelper, then wires the search view and its
 * suggestion adapter to NearbyPlacesAdapter. The adapter holds the current place list, adds one
 * footer row after the places and reloads the list in filterPlaces, which the search callbacks and
 * back press call. If fine location permission is granted, a location fix fills latitude and
 * longitude and redraws the rows so distances show.
 */
package com.soltator.activities;

import app.core.DatabaseHelper;
import app.nearby.PlaceSearchAdapter;
import app.util2.LocationHelper;
import app.util2.LocationListener;
import app.util2.UserUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import soltator.web.app.R;

public class ScannedAtOfflineActivity extends BaseFragmentActivity {

  /**
   * Set in onCreate from ids in the intent extras; each stays null when its extra is absent or no
   * row has that id.
   */
  public Vintage vintage;
  public UserVintage localUserVintage;
  public LabelScan localLabel;
  public String fromSource;
  public boolean provideData;
  /**
   * Null until the first location callback, so rows bound before then show a distance of 0.
   */
  public Double latitude;
  public Double longitude;

  public RecyclerView locationList;
  public ViewFlipper flipper;
  public NearbyPlacesAdapter nearbyAdapter;
  public static final int ZERO_INDEX = 0;
  public SearchView searchView;
  public PlaceSearchAdapter suggestionAdapter;

  @Override
  public final void onFacebookLoginResult(JSONObject o, boolean isConsumption) {

  }

  /**
   * With search open, back closes it and filterPlaces(null) takes the empty-query branch, bringing
   * back the full list sorted by name.
   */
  @Override public final void onBackPressed() {
    if (searchView.isSearchOpen()) {
      searchView.close(true);
      nearbyAdapter.filterPlaces(null);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.offline_scanned_at_layout);

    flipper  = findViewById(R.id.viewFlipper);
    locationList = findViewById(R.id.locationListView);
    locationList.setLayoutManager(new LinearLayoutManager(this));
    // The adapter constructor queries the database and may switch the flipper, so flipper must
    // already be assigned.
    nearbyAdapter = new NearbyPlacesAdapter();
    locationList.setAdapter(nearbyAdapter);
    searchView = findViewById(R.id.searchView);
    AppBarLayout appBarLayout  = findViewById(R.id.app_bar);
    Toolbar toolbar =  findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      ViewUtils.setActionBarTypeface(this);
    }
    searchView.setVoice(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public final boolean onQueryTextChange(String newText) {
        // Empty text is ignored, so clearing the box keeps the last filter until back is pressed
        // or an empty query is submitted.
        if (!TextUtils.isEmpty(newText)) {
          nearbyAdapter.filterPlaces(newText);
        }
        return false;
      }
      @Override public final boolean onQueryTextSubmit(String query) {
        // Submitting records the term with the suggestion adapter, filters the list and closes the
        // search view; returning true marks the submit as handled.
        suggestionAdapter.addSearchTerm(query);
        nearbyAdapter.filterPlaces(query);
        searchView.close(true);
          return true;
      }
    });
    searchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
      @Override public final void onMenuClick() {
        if (searchView.isSearchOpen()) {
          searchView.close(true);
        }
      }
    });
    suggestionAdapter = new PlaceSearchAdapter(this);
    searchView.setAdapter(suggestionAdapter);
    searchView.setVersion(1001);
    // Tapping the input field opens the search view.
    searchView.findViewById(R.id.editText_input).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        searchView.open(true);
      }
    });

    suggestionAdapter.onItemClickListener = new PlaceSearchAdapter.OnItemClickListener() {
      // A tapped suggestion's text is copied into the search query.
      @Override public final void onItemClick(View view) {
        TextView textView = view.findViewById(R.id.textView_item_text);
        String query = textView.getText().toString();
        searchView.setQuery(query);
      }
    };
    Bundle extras = getIntent().getExtras();
    // The launching intent must carry extras, since "from" is read from them without a null check.
    fromSource = extras.getString("from");
        if(getIntent().hasExtra("LABEL_ID"))
              getIntent().getLongExtra("LABEL_ID",0L);
          if(getIntent().hasExtra("VINTAGE_ID")){
      long vintageID = getIntent().getLongExtra("VINTAGE_ID",0L);
      vintage = DatabaseHelper.getVintageDao().load(vintageID);
    }
    if(getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")){
      long localVintageID = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
      localUserVintage = DatabaseHelper.getUserVintageDao().load(localVintageID);
    }
    // When a label scan is found, the user vintage linked to it by local label id replaces any
    // loaded above; greenDAO's unique() gives null when nothing matches.
    if (getIntent().hasExtra("local_label_id")) {
      long localLabelID = getIntent().getLongExtra("local_label_id", 0L);
      localLabel = DatabaseHelper.getLabelScanDao().load(localLabelID);
      if(localLabel != null) {
        // Look up the user vintage that was created from this label scan
        QueryBuilder<UserVintage> builder = DatabaseHelper.getUserVintageDao().queryBuilder();
        builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
            UserVintageDao.Properties.Local_label_id.eq(localLabel.getLocal_id()));
        localUserVintage = builder.unique();
      }
    }
    // Stays false unless the extra is present.
    if(getIntent().hasExtra("provide_data")) {
      provideData = getIntent().getBooleanExtra("provide_data", false);
    }
     final int locationPermissionAccess = ContextCompat.checkSelfPermission(this,
        android.Manifest.permission.ACCESS_FINE_LOCATION);
    // Without this permission no location is requested, latitude and longitude stay null and every
    // row shows distance 0.
    if (locationPermissionAccess == PackageManager.PERMISSION_GRANTED) {
      new LocationHelper(this, new LocationListener() {
        @Override
        public final void onLocationReceived(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The range covers the footer too: with 3 places the count is 4 and rows 0 to 3 are
            // redrawn.
            if(nearbyAdapter != null && nearbyAdapter.getItemCount() > 0) {
              nearbyAdapter.notifyItemRangeChanged(ZERO_INDEX, nearbyAdapter.getItemCount());
            }
        }

        @Override public final void showLocationDisagreed() {

        }

        @Override public final void onCoordinatesReceived(double latitude, double longitude) {

        }

        @Override public final void enableSearch() {

        }

        @Override public final void showLocationNotFound() {

        }

        @Override public final void showLocationUnsupported() {

        }

        @Override public final void disableSearch() {

        }

        @Override
        public final void showOfflineState() {

        }
        @Override
        public final void showLocationPermissionRequired() {

        }
      });
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.near_by, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Any item other than search, such as home-as-up, falls back to the default handling.
    if (item.getItemId() != R.id.action_search) {
      return super.onOptionsItemSelected(item);
    }
    searchView.open(true);
    return true;
  }

  public final class NearbyPlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Other rows use the default view type from super.getItemViewType, which is 0.
     */
    private static final int VIEW_TYPE_FOOTER = 1;

    public List<Place> places = Collections.emptyList();

    public NearbyPlacesAdapter() {
      QueryBuilder<Place> builder = DatabaseHelper.getPlaceDao().queryBuilder();
      builder.orderAsc(PlaceDao.Properties.Name);
      places =  builder.list();
      // With no stored places the flipper shows its second child in place of the list.
      if(places.isEmpty()) {
          flipper.setDisplayedChild(1);
      }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      RecyclerView.ViewHolder holder;
      // Only type 1 gets the footer; every other type becomes a place row.
      if (viewType != VIEW_TYPE_FOOTER) {
        holder = new PlaceViewHolder(viewGroup);
      } else {
        holder = new FooterViewHolder(viewGroup);
      }
      return holder;
    }

    @Override
    public final int getItemViewType(int position) {
      // The footer sits one past the last place: with 3 places, positions 0 to 2 are places and 3
      // is the footer.
      if (position == (places.size())) {
        return VIEW_TYPE_FOOTER;
      } else {
        return super.getItemViewType(position);
      }
    }

    @Override
    public final int getItemCount() {
      // No places gives 0 rows, so the footer is hidden as well; otherwise one extra row is added
      // for it.
      if (places.size() != 0) {
        return places.size() + 1;
      } else {
        return 0;
      }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

      // The last position is the footer, which has nothing to bind.
      if(position != (getItemCount() - 1)) {
        PlaceViewHolder holder = (PlaceViewHolder) viewHolder;
        Place place = places.get(position);
        holder.nameView.setText(place.getName());
        // Stays 0 unless both the place and the device have coordinates.
        long distance = 0;
        if(TextUtils.isEmpty(place.getCategory())) {
          holder.categoryView.setVisibility(View.GONE);
        } else {
          holder.categoryView.setVisibility(View.VISIBLE);
          holder.categoryView.setText(place.getCategory());
        }

          holder.categoryView.setText(place.getCategory());

        if(place.getLat() != null && place.getLng() != null &&
            latitude != null && longitude != null) {
          // distanceBetween writes metres into distances[0], and the cast drops the fraction:
          // 1234.7 becomes 1234.
          float[] distances = new float[1];
          Location.distanceBetween(latitude, longitude,
              place.getLat(), place.getLng(), distances);
          distance = (long)distances[0];
        }
        // An empty address is passed when the place has none; otherwise its street is used.
        String address = "";
        if(place.getAddress() != null) {
          address = place.getAddress().street;
        }
        // The last argument is true when pref_key_country is "us" or is unset, since "us" is also
        // the default.
        UserUtils.setDistanceText(holder.distanceView, distance, address,
            "us".equals(CoreApplication.instance.getWineListPreferences().getString(
                "pref_key_country", "us")));
        holder.itemView.setOnClickListener(new AddPlaceClickListener(holder, place));

        // A count of 1 gets the singular label and higher counts the plural; zero clears both
        // views so a reused row keeps no old text.
        if (place.getBought_vintages_count() > 0) {
          holder.winesLabelView.setText(R.string.wines);
          holder.winesCountView.setText(String.valueOf(place.getBought_vintages_count()));
          if(place.getBought_vintages_count() == 1) {
            holder.winesLabelView.setText(R.string.wine);
          }
        } else {
          holder.winesCountView.setText("");
          holder.winesLabelView.setText("");
        }
      }
    }

    public final void filterPlaces(String query) {
      // Null or empty text brings back the full list sorted by name.
      if (TextUtils.isEmpty(query)) {
        QueryBuilder<Place> builder = DatabaseHelper.getPlaceDao().queryBuilder();
        builder.orderAsc(PlaceDao.Properties.Name);
        places = builder.list();
      } else {
        // A name matches if LIKE %query% matches or GLOB *query* matches, ordered by name; the
        // query goes in as bound arguments, though %, _ and * typed in it still act as wildcards.
        // Example: "bar" binds "%bar%" and "*bar*".
        places = DatabaseHelper.getPlaceDao().queryRaw(" where " + PlaceDao.Properties.Name.columnName + " like ?" + " OR " + " " +
                PlaceDao.Properties.Name.columnName + " glob ?" + " ORDER BY " +
                PlaceDao.Properties.Name.columnName,
            new StringBuilder().append("%").append(query).append("%").toString(),
            new StringBuilder().append("*").append(query).append("*").toString());
      }
      // Redraws every row, the footer included.
      notifyDataSetChanged();
    }
  }

  /**
   * Inflates nearby_list_item and keeps its text views for binding.
   */
  public final class PlaceViewHolder extends RecyclerView.ViewHolder {

    // The screen this row belongs to; the row's click listener finishes it.
    public final ScannedAtOfflineActivity activity = ScannedAtOfflineActivity.this;
    public final TextView nameView;
    public final TextView categoryView;
    public final TextView winesCountView;
    public final TextView winesLabelView;
    public final SpannableTextView distanceView;

    public PlaceViewHolder(ViewGroup viewGroup) {
      super(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.nearby_list_item, viewGroup, false));
      nameView = itemView.findViewById(R.id.txtLocationName);
      categoryView = itemView.findViewById(R.id.txtLocationCategory);
      winesCountView = itemView.findViewById(R.id.txtNoOfWines);
      winesLabelView = itemView.findViewById(R.id.txtWines);
      distanceView = itemView.findViewById(R.id.txtDistanceToAddress);
    }
  }

  public final class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The footer only inflates its layout; onBindViewHolder binds nothing to it.
     */
    public FooterViewHolder(ViewGroup viewGroup) {
      super(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.powered_by_four_square_footer, viewGroup, false));
    }
  }
}
