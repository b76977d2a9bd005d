/*
 * Keeps three lists of picked ids, one per kind, that the toggle in onItemSelected fills and
 * empties. The base class builds the search list and sets its own done action; onCreate then
 * replaces that action with one that returns the picks. Each pick or unpick is also passed to the
 * adapter by name, so the list can mark it.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.SearchHeaderProvider;
import app.browse.TasteProfileSearchMenuListener;
import app.wine.attributes.WineAttribute;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;

import itemdecor.SectionHeaderDecoration;

import java.util.ArrayList;

/**
 * Lets the user pick any number of styles, regions and grapes, listed under a heading per kind;
 * the done action returns the picks (see TasteProfileSearchMenuListener).
 */
public class TasteProfileSearchActivity extends TasteProfileSearchBaseActivity {

    public static final int NO_VALUE = -1;

    /**
     * Ids of the picked styles in the order they were picked; this list also takes every attribute
     * other than region and grape.
     */
    public final ArrayList<Long> wineStyleIds = new ArrayList<>();
    public final ArrayList<Long> regionIds = new ArrayList<>();
    public final ArrayList<Long> grapeIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        MenuItem doneMenu = toolbar.getMenu().findItem(R.id.action_done);
        if (doneMenu != null) {
            // This runs after super.onCreate, so it takes the place of the listener the base class
            // set on the same item.
            doneMenu.setOnMenuItemClickListener(new TasteProfileSearchMenuListener(this));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Draws a heading above each kind's section of the list, using the dimension resource as
        // the heading's height.
        recyclerView.addItemDecoration(new SectionHeaderDecoration(
                getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new SearchHeaderProvider(this)));
    }

    /** Picking an item adds it to the picks of its kind; picking it again removes it. */
    @Override
    public void onItemSelected(WineAttribute tasteAttr, long objectId, TypeOf typeOf, String name) {
        ArrayList<Long> ids;
        // REGION and GRAPE have their own lists; any other attribute falls to the style list.
        switch (tasteAttr) {
            case REGION:
                ids = regionIds;
                break;
            case GRAPE:
                ids = grapeIds;
                break;
            default:
                ids = wineStyleIds;
                break;
        }
        // Removes by value, not by index. remove is true only when the id was already there, so
        // picked is its opposite: for id 7 absent, remove gives false, picked is true and 7 is
        // added; picking 7 again removes it and picked is false.
        boolean picked = !ids.remove(Long.valueOf(objectId));
        if (picked) {
            ids.add(objectId);
        }
        // The adapter is told by name, not by id, whether the item is now picked.
        adapter.updateSelection(name, picked);
    }
}
