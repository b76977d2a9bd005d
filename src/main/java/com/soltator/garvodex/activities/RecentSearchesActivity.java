/*
 * Shows the stored explorer searches as a plain list. On creation it builds a RecyclerView in
 * code, fills one name map per filter kind from the local database, then queries all stored
 * searches and hands them to the adapter together with this activity. The maps are filled before
 * the adapter exists, so they are ready whenever rows are bound.
 */
package com.soltator.garvodex.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearchDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.adapter.RecentSearchesAdapter;
import app.core.DatabaseHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the stored explorer searches, newest first; the adapter reads the filter names from the
 * maps below, keyed by the ids (country: the code) a search keeps.
 */
public class RecentSearchesActivity extends BaseActivity implements RecentSearchesAdapter.SearchItemListener {
    public HashMap<Long, String> wineStyleNames;
    public HashMap<Long, String> regionNames;
    public HashMap<Long, String> foodNames;
    public HashMap<Long, String> grapeNames;
    public HashMap<String, String> countryNames;
    public HashMap<Long, String> volumeNames;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list is built in code and set as the whole content view, so no layout file is
        // inflated.
        this.recyclerView = new RecyclerView(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(this.recyclerView);
        // Must run before the adapter is set, because the maps start out null until this call
        // fills them.
        loadNames();
        // Every stored search is loaded with no limit, and orderDesc on Created_at puts the newest
        // first.
        List<GarvoDexSearch> searches = DatabaseHelper.getDaoSession().getGarvoDexSearchDao().queryBuilder()
                .orderDesc(GarvoDexSearchDao.Properties.Created_at).list();
        this.recyclerView.setAdapter(new RecentSearchesAdapter(searches, this, this));
    }

    /**
     * Each map is rebuilt from a full table load on every call. If two rows share a key, the row
     * loaded later wins, since put replaces the earlier name.
     */
    public void loadNames() {
        DaoSession session = DatabaseHelper.getDaoSession();
        this.wineStyleNames = new HashMap<>();
        for (WineStyle style : session.getWineStyleDao().loadAll()) {
            this.wineStyleNames.put(style.getId(), style.getName());
        }
        this.regionNames = new HashMap<>();
        for (Region region : session.getRegionDao().loadAll()) {
            this.regionNames.put(region.getId(), region.getName());
        }
        this.foodNames = new HashMap<>();
        for (Food food : session.getFoodDao().loadAll()) {
            this.foodNames.put(food.getId(), food.getName());
        }
        this.grapeNames = new HashMap<>();
        for (Grape grape : session.getGrapeDao().loadAll()) {
            this.grapeNames.put(grape.getId(), grape.getName());
        }
        // Countries are keyed by their code rather than a numeric id, unlike the other maps.
        this.countryNames = new HashMap<>();
        for (Country country : session.getCountryDao().loadAll()) {
            this.countryNames.put(country.getCode(), country.getName());
        }
        this.volumeNames = new HashMap<>();
        for (Volume volume : session.getVolumeDao().loadAll()) {
            this.volumeNames.put(volume.getId(), volume.getName());
        }
    }
}
