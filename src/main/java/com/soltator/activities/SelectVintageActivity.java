/*
 * Shows a list of vintage years to pick from, and hands clicks to VintageSelectListener. onCreate
 * takes its inputs from the intent extras. The VintageType comes from the stored vintage's local
 * wine, or failing that from an explicit VINTAGE_TYPE extra. The extras also supply the local wine
 * id, the wine type and an optional mask vintage. With a mask vintage, VintageYearAdapter supplies
 * the years. Without one, the list is 0 followed by every year from the current one down to 1790.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import app.core.DatabaseHelper;
import app.listeners.VintageSelectListener;
import app.ui.VintageAdapter;

import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectVintageActivity extends BaseFragmentActivity {

    public ListView listView;
    public VintageAdapter vintageAdapter;
    public String vintageName;
    public SharedPreferences preferences;
    public ArrayList vintageYears = new ArrayList();
    public Vintage vintage;
    public long localWineId;
    public Vintage maskVintage;
    public VintageType vintageType;
    public WineType wineType = null;

    @Override
    public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every read below expects the launching intent to carry extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("vintage_id")) {
            vintage = DatabaseHelper.getVintageDao2().load(bundle.getLong("vintage_id"));

            // The type comes from the stored vintage's local wine when both exist; otherwise it
            // stays null, so the VINTAGE_TYPE extra can supply it.
            vintageType = vintage != null && vintage.getLocal_wine() != null? vintage.getLocal_wine().getVintage_type(): null;
        }

        if (vintageType == null && bundle.containsKey("VINTAGE_TYPE")) {
            vintageType = (VintageType) bundle.getSerializable("VINTAGE_TYPE");
        }

        if (bundle.containsKey("local_wine_id")) {
            localWineId = bundle.getLong("local_wine_id", 0);
        }

        if (bundle.containsKey("wine_type")) {
            wineType = (WineType) bundle.getSerializable("wine_type");
        }

        if (bundle.containsKey("ARG_VINTAGE_ID_FOR_MASK")) {
            long maskVintageId = bundle.getLong("ARG_VINTAGE_ID_FOR_MASK");
            maskVintage = DatabaseHelper.getVintageDao2().load(maskVintageId);
        }

        setContentView(R.layout.select_vintage);

        // When vintageName is non-empty, it is written to these preferences under "vintage_year"
        // after the adapter is built.
        preferences = getSharedPreferences("wine_list", 0);
        vintageName = getIntent().getStringExtra("vintage_name");
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new VintageSelectListener(this));
        if (maskVintage != null) {
            ArrayList arrayList = app.winery.VintageYearAdapter.wineYears(maskVintage);
            // A ">0" entry among the mask's years sets an OK result carrying an empty
            // vintage_year, the wine id and the wine type, and then requests finish; the rest of
            // onCreate still runs.
            if (arrayList != null && arrayList.contains(">0")) {
                Intent intent = new Intent();
                intent.putExtra("vintage_year", "");
                intent.putExtra("local_wine_id", localWineId);
                intent.putExtra("wine_type", wineType);
                setResult(RESULT_OK, intent);
                supportFinishAfterTransition();
            }
            vintageYears = app.winery.VintageYearAdapter.toYears(arrayList);
        } else {
            // Without a mask, the list starts with 0 and then counts down from the current year to
            // 1790 inclusive. Example: for calendar year Y it holds 0, Y, Y-1 … 1790, which is Y -
            // 1788 entries. The do-while adds the current year even if it were below 1790.
            vintageYears.add(0);
            Calendar calendar = Calendar.getInstance();
            // Field 1 of Calendar is Calendar.YEAR.
            int currentYear = calendar.get(1);
            do {
                vintageYears.add(currentYear);
                currentYear = currentYear - 1;
            } while (currentYear >= 1790);
        }
        vintageAdapter = new VintageAdapter(this, vintageYears, vintageName);
        if (!TextUtils.isEmpty(vintageName)) {
            preferences.edit().putString("vintage_year", vintageName).apply();
        }

        listView.setAdapter(vintageAdapter);
        vintageAdapter.notifyDataSetChanged();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        com.soltator.views.ViewUtils.setActionBarTypeface(this);
    }
}
