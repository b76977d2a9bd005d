/*
 * Shows the wine types in a list through WineTypeAdapter and passes item clicks to
 * WineTypeItemClickListener. The adapter receives the WineType from the "wine_type" extra, or null
 * when the intent has none. Every exit through finish plays a custom slide transition.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import app.ui.WineTypeAdapter;
import app.util2.UserUtils;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectWineTypeActivity extends BaseFragmentActivity {

    public ListView listView;
    public WineTypeAdapter wineTypeAdapter;

    @Override
    public void onFacebookLoginResult(JSONObject jsonObject, boolean fromCache) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_winetype);
        listView = (ListView) findViewById(R.id.listViewSelectVintage);
        listView.setOnItemClickListener(new WineTypeItemClickListener(this));

        if (getIntent().hasExtra("wine_type")) {
            wineTypeAdapter = new WineTypeAdapter(this, (WineType) getIntent().getSerializableExtra("wine_type"));
        } else {
            wineTypeAdapter = new WineTypeAdapter(this, null);
        }

        listView.setAdapter(wineTypeAdapter);
        wineTypeAdapter.notifyDataSetChanged();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public void finish() {
        super.finish();
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        // Called after super.finish, so these animations replace the default exit transition.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through finish, so the same exit animation plays.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
