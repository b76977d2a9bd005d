package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TasteSearchAdapter;
import app.listeners.MenuItemClickHandler;
import app.wine.attributes.WineAttribute;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.search.SoltatorSearchView2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Searches the local styles, regions and grapes (only the kind named by the "object_type" extra,
 * when one is given); subclasses decide what picking one does.
 */
public abstract class TasteProfileSearchBaseActivity extends BaseActivity implements TasteSearchAdapter.TasteSelectionListener {

    public ObjectTypeId objectType;
    public TasteSearchAdapter adapter;
    public SoltatorSearchView2 searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");

        Toolbar toolbar = findViewById(R.id.toolbar);
        MenuItem doneMenu = toolbar.getMenu().findItem(R.id.action_done);
        if (doneMenu != null) {
            doneMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 2));
        }

        adapter = new TasteSearchAdapter(null, this, false, categoriesFor(objectType));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.taste_profile_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return true;
            }
        });
        adapter.getFilter().filter("");
    }

    /** Runs the search again for the text in the box, so the list shows the current choices. */
    public final void refresh2() {
        adapter.getFilter().filter(searchView.getQuery());
    }

    private static List<WineAttribute> categoriesFor(ObjectTypeId objectType) {
        if (objectType == ObjectTypeId.STYLE) {
            return Collections.singletonList(WineAttribute.WINE_STYLE);
        }
        if (objectType == ObjectTypeId.REGION) {
            return Collections.singletonList(WineAttribute.REGION);
        }
        if (objectType == ObjectTypeId.GRAPE) {
            return Collections.singletonList(WineAttribute.GRAPE);
        }
        return Arrays.asList(WineAttribute.WINE_STYLE, WineAttribute.REGION, WineAttribute.GRAPE);
    }
}
