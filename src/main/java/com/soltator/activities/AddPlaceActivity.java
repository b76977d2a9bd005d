/*
 * Form for adding a physical place, made of a name, a category picked in SelectCategoryActivity,
 * and a map position taken from the "latitude" and "longitude" extras. The Add action saves a
 * Place row locally, queues an AddPlaceJob for it in the background, and returns the name and
 * local id. The map arrives later through AddPlaceMapCallback. A text watcher on the name and a
 * layout listener on the content view also get this activity.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.ActivityCompat;
import app.core.DatabaseHelper;
import app.jobs.AddPlaceJob;
import app.listeners.AddPlaceLayoutListener;
import app.listeners.AddPlaceMapCallback;
import app.listeners.AddPlaceTextWatcher;
import app.util2.UserUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class AddPlaceActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public EditText nameEdit;
    public Button categoryButton;
    public MenuItem addMenuItem;
    public TextView nameLabel, categoryLabel;
    /**
     * latitude and longitude are the working position. The initial pair keeps the intent's values
     * and is what the saved Place stores. All four stay 0.0 when the extras lack them.
     */
    public double latitude, longitude, initialLatitude = 0.0, initialLongitude = 0.0;
    /**
     * Must be true before Add saves anything; it is also checked when a category comes back.
     */
    public boolean markerPlaced = false;

    public BitmapDescriptor markerIcon;
    public GoogleMap googleMap;
    public boolean pendingFlag;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_place);

        // init must run first so the map code below sees the intent's coordinates.
        init();

        nameEdit = (EditText) findViewById(R.id.edtName);
        categoryButton = (Button) findViewById(R.id.btnCategory);
        nameLabel = (TextView) findViewById(R.id.txtName);
        categoryLabel = (TextView) findViewById(R.id.txtCategory);

        final SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered to the callback later, so googleMap may still be null further down.
        fragment.getMapAsync(new AddPlaceMapCallback(this));

        try {
            // Failures are only logged, so the screen still opens. If loading the icon fails,
            // markerIcon stays null and the default pin is used.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            Log.e("AddPlaceActivity", "Exception: ", e);
        }

        try {
            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);
        } catch (Exception e) {
            Log.e("AddPlaceActivity", "Exception: ", e);
        }

        // With "my_home" set, the keyboard is hidden and Add is enabled if the menu already
        // exists.
        if (preferences.getBoolean("my_home", false)) {
            UserUtils.hideKeyboardForButton(getApplicationContext(), categoryButton);
            if (addMenuItem != null) {
                addMenuItem.setEnabled(true);
            }
        } else {
            nameEdit.requestFocus();
            nameEdit.performClick();
        }

        categoryLabel.setOnClickListener(this);
        nameLabel.setOnClickListener(this);
        // This runs in both branches, so the name field ends up focused even after the "my_home"
        // branch.
        nameEdit.requestFocus();
        nameEdit.performClick();

        nameEdit.addTextChangedListener(new AddPlaceTextWatcher(this));
        categoryButton.setOnClickListener(this);
        final double latitude = this.latitude;
        final double longitude = this.longitude;

        {
            final GoogleMap googleMap = this.googleMap;
            // A pin is drawn only if the map is ready and the position is not exactly (0, 0). For
            // example, extras 48.2 and 16.4 place a pin there, jump the camera to zoom 15 and then
            // animate to 17.
            if (googleMap != null && (latitude != 0 || longitude != 0)) {
                googleMap.clear();

                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(latitude, longitude));

                if (markerIcon != null) {
                    markerOptions.icon(markerIcon);
                }

                this.googleMap.addMarker(markerOptions);
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0f));
                this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f));

                // Setting this allows Add to save.
                markerPlaced = true;
            }
        }

        View decorView = getWindow().getDecorView();
        final View contentView = decorView.findViewById(android.R.id.content);
        // The listener is attached to the window's content view, not to the form's root layout.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new AddPlaceLayoutListener(this, contentView));

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    public final void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("latitude")) {
                initialLatitude = extras.getDouble("latitude");
                latitude = initialLatitude;
            }
            if (extras.containsKey("longitude")) {
                initialLongitude = extras.getDouble("longitude");
                longitude = initialLongitude;
            }
        }
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            Log.e("AddPlaceActivity", "Exception: ", e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_place, menu);
        addMenuItem = menu.findItem(R.id.action_add);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_add:
                final String place = nameEdit.getText().toString();
                final String category = categoryButton.getText().toString();

                // A name or category made only of spaces, or a missing marker, makes the tap do
                // nothing except consume the event.
                if (place.trim().length() > 0 && category.trim().length() > 0 && markerPlaced) {
                    final Place dbPlace = new Place();
                    dbPlace.setName(place);
                    dbPlace.setCategory(category);
                    // The intent's coordinates are saved, not the working latitude and longitude.
                    dbPlace.setLat(initialLatitude);
                    dbPlace.setLng(initialLongitude);
                    DatabaseHelper.getPlaceDao().insert(dbPlace);
                    // The id is read after the insert and is the only thing the job and the caller
                    // receive.
                    final long localId = dbPlace.getLocal_id();

                    // Sending runs later through the job manager, so this screen finishes without
                    // waiting for the network.
                    jobManager.addJobInBackground(new AddPlaceJob(localId, AddPlaceBody.Type.location));

                    Intent intent = new Intent();
                    intent.putExtra("location_name", place);
                    intent.putExtra("location_id", localId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            case android.R.id.home:
                // Up navigation cancels and returns an empty data intent.
                setResult(RESULT_CANCELED, new Intent());
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onFacebookLoginResult(JSONObject response, boolean success) {
    }

    @Override
    public final void onBackPressed() {
        // The result is set before finishing so the caller sees RESULT_CANCELED.
        setResult(RESULT_CANCELED, new Intent());
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the category picker started in onClick. The result code is not
        // checked, only whether data came back.
        if (requestCode == 1 && data != null) {
            categoryButton.setText(data.getStringExtra("categoryName"));
            // Add is enabled only when the name has text and a marker is placed. addMenuItem is
            // null until the menu has been built.
            if (nameEdit.getText().toString().trim().length() > 0 && markerPlaced && addMenuItem != null) {
                addMenuItem.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.txtCategory || id == R.id.btnCategory) {
            UserUtils.hideKeyboardForButton(getApplicationContext(), categoryButton);
            final Intent intent = new Intent(AddPlaceActivity.this, SelectCategoryActivity.class);
            intent.putExtra("from", "AddPlaceActivity");
            // Starts the picker with a scene transition and request code 1, which onActivityResult
            // uses to take the chosen category.
            ActivityCompat.startActivityForResult(this, intent, 1, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        }
        else if (id == R.id.txtName) {
            nameEdit.requestFocus();
            nameEdit.performClick();
        }
    }
}
