/*
 * Shows the light winery linked to a user vintage's wine and lets the user pick another winery or
 * search for another wine. The user vintage is loaded from the LOCAL_USER_VINTAGE_ID extra. The
 * screen closes early if that user vintage is missing, has no vintage id, or its wine has no light
 * winery. The change-winery button starts the winery picker for a result. A returned winery id is
 * forwarded with the user vintage id to ChangeWineActivity, and this screen then closes. The
 * search menu item opens EditWineSearchActivity with the same user vintage id.
 */
package com.soltator.usercorrections.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.util2.UserVintageHelper;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.LightWinery;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.usercorrections.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.Locale;

import app.locale2.LocaleProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ChangeWineForLightWineActivity extends BaseActivity {

    /**
     * Request code for the winery picker; onActivityResult handles only results carrying it.
     */
    public final static int REQ_CODE = 1;
    public TextView wineryNameView;
    public UserVintage userVintage;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            // A result without the winery extra reads as -1, and nothing happens; this screen
            // stays open.
            long wineryId = data.getLongExtra(ChangeWineryActivity.ARG_WINERY_ID, -1);
            if (wineryId != -1) {
                Intent intent = new Intent(this, ChangeWineActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                intent.putExtra(ChangeWineryActivity.ARG_WINERY_ID, wineryId);
                startActivity(intent);
                supportFinishAfterTransition();
            }
        } else {
            // Only other request codes, or results that are not OK, reach the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to id 0.
        userVintage = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));

        // Checked before setContentView, so an early finish never inflates the layout.
        if (userVintage == null || userVintage.getVintage_id() == null) {
            Log.w("ChangeWineForLightWineActivity", "user vintage not found");
            supportFinishAfterTransition();
            return;
        }

        setContentView(R.layout.activity_change_wine_for_light_winery);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        findViewById(R.id.change_winery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CHANGE_WINERY);

                Intent intent = new Intent(ChangeWineForLightWineActivity.this, ChangeWineryActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                startActivityForResult(intent, REQ_CODE);
            }
        });

        wineryNameView = (TextView) findViewById(R.id.winery_name);
        // A null uri leaves the thumbnail unloaded.
        final Uri uriToOpen = UserVintageHelper.getImageUri(userVintage);

        if (uriToOpen != null) {
            // Thumbnail with placeholder and rounded corners
            RequestCreator request = Picasso.get().load(uriToOpen);
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.centerCrop();
            request.fit();
            request.transform(PicassoHelper.transformationCornerRadiusFive);
            // No completion callback is passed to the image load.
            request.into((ImageView) findViewById(R.id.wineImage), null);
        }


        // This check runs after the layout and thumbnail are set up, so the screen can still close
        // here without showing any winery data.
        if (userVintage.getLocal_vintage().getLocal_wine().getLightWinery() == null) {
            supportFinishAfterTransition();
            return;
        }
        final LightWinery currentWinery = userVintage.getLocal_vintage().getLocal_wine().getLightWinery();
        if (!TextUtils.isEmpty(currentWinery.getName())) {
            wineryNameView.setText(currentWinery.getName());
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_WINERY_SHOW);

        // The country value is used as a region code and shown by its display name in the app
        // locale. For example, region "Tuscany" with "IT" gives "Tuscany, Italy" in English, "IT"
        // alone gives "Italy", and "Tuscany" alone gives "Tuscany".
        String regionText = null;
        String regionName = currentWinery.getRegion();
        String countryName = currentWinery.getCountry();
        if (!TextUtils.isEmpty(regionName)) {
            regionText = regionName;
            if (!TextUtils.isEmpty(countryName)) {
                Locale loc = new Locale("", countryName);
                regionText = regionText + ", " + loc.getDisplayCountry(LocaleProvider.getInstance().getLocale());
            }
        } else if (!TextUtils.isEmpty(countryName)) {
            Locale loc = new Locale("", countryName);
            regionText = loc.getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }

        TextView regionView = (TextView) findViewById(R.id.country);
        // Text and flag are shown only when a country exists. A region with no country builds text
        // that is never displayed, because the view becomes INVISIBLE and keeps its space.
        if (!TextUtils.isEmpty(countryName)) {
            regionView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(this, countryName), null, null, null);
            regionView.setText(regionText);
        } else {
            regionView.setVisibility(View.INVISIBLE);
        }

        // The click handler is set only when an image uri exists, so tapping an image-less layout
        // does nothing.
        final Uri imageUri = UserVintageHelper.getImageUri(userVintage);
        if (imageUri != null) {
            findViewById(R.id.image_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wine image view inside the tapped layout is passed along with the image
                    // uri.
                    ViewUtils.startShowImageActivity(ChangeWineForLightWineActivity.this, imageUri.toString(), v.findViewById(R.id.wineImage), null);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.changewinemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to the superclass call, whose result is returned
        // for every item.
        if (item.getItemId() == R.id.search) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_SEARCH);
            Intent intent = new Intent(this, EditWineSearchActivity.class);
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            startActivity(intent);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
