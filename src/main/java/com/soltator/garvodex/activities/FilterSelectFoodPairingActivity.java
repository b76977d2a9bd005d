/*
 * Shows every food from the database in a list narrowed by a search box, and returns the selected
 * food ids as the activity result when Done is pressed. onCreate loads the foods ordered by id and
 * takes any preselected ids from the intent. It then fills filteredFoods and gives that list to a
 * FoodAdapter together with a FoodListener bound to this activity. Search text refills
 * filteredFoods in place, points the adapter at it and redraws. Home closes without a result.
 */
package com.soltator.garvodex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.views.ViewUtils;
import com.soltator.garvodex.R;

import app.adapter.FoodAdapter;
import app.core.DatabaseHelper;
import app.garvodex.ui.FilterAdapter.FilterListener;
import app.garvodex.ui.FoodFilterListener;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterSelectFoodPairingActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public FoodAdapter adapter;
    public ArrayList<Food> filteredFoods = new ArrayList<>();
    public List<Food> foods;
    public RecyclerView recyclerView;
    /**
     * Read from "BUNDLE_KEY_SINGLE_SELECTION", defaulting to false when the extra is absent.
     */
    public boolean singleSelection;
    /**
     * Starts empty and is replaced by the intent's "selected_food_ids" list when present; it is
     * returned under the same key.
     */
    public ArrayList<Long> selectedFoodIds = new ArrayList<>();

    /**
     * The food list's listener: rows read the selection and single-selection mode of this
     * activity through it.
     */
    public static final class FoodListener implements FoodFilterListener {
        public final FilterSelectFoodPairingActivity activity;

        public FoodListener(FilterSelectFoodPairingActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Case-insensitive substring match on the food name, lowercased in English. A null or empty
     * query keeps every food, and a null foods list leaves filteredFoods empty.
     */
    public final void filterFoods(String str) {
        this.filteredFoods.clear();
        List<Food> list = this.foods;
        if (list != null) {
            for (Food food : list) {
                if (str != null && !str.isEmpty()) {
                    String name = food.getName();
                    Locale locale = Locale.ENGLISH;
                    if (!name.toLowerCase(locale).contains(str.toLowerCase(locale))) {
                        continue;
                    }
                }
                this.filteredFoods.add(food);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.filter_select_vintage_activity);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can be null when the theme provides no action bar, so the close icon
        // is set only when one exists.
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        ViewUtils.setActionBarTypeface(this);
        this.singleSelection = getIntent().getBooleanExtra("BUNDLE_KEY_SINGLE_SELECTION", false);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setNestedScrollingEnabled(false);
        QueryBuilder<Food> queryBuilder = DatabaseHelper.getFoodDao().queryBuilder();
        queryBuilder.orderAsc(FoodDao.Properties.Id);
        this.foods = queryBuilder.list();
        // If the query yields null, no adapter is attached and the list stays blank.
        if (this.foods != null) {
            // Each link is checked in turn, so a missing intent, missing extras or missing key all
            // leave the empty default selection.
            if (!(getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("selected_food_ids"))) {
                this.selectedFoodIds = (ArrayList) getIntent().getSerializableExtra("selected_food_ids");
            }
            // The full list is copied into filteredFoods before the adapter is built, so the
            // screen opens unfiltered.
            filterFoods(null);
            this.adapter = new FoodAdapter(this.filteredFoods, new FoodListener(this));
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.food_pairing));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                FilterSelectFoodPairingActivity.this.filterFoods(str);
                FoodAdapter foodAdapter = FilterSelectFoodPairingActivity.this.adapter;
                // filterFoods refills the same list object; reassigning it only makes sure the
                // adapter points at that list before notifyDataSetChanged redraws every row.
                foodAdapter.foods = FilterSelectFoodPairingActivity.this.filteredFoods;
                foodAdapter.notifyDataSetChanged();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            supportFinishAfterTransition();
            return true;
        } else if (R.id.action_done == menuItem.getItemId()) {
            Intent intent = new Intent();
            // -1 below is Activity.RESULT_OK, and the ids are sent back as a Serializable extra.
            intent.putExtra("selected_food_ids", this.selectedFoodIds);
            setResult(-1, intent);
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
