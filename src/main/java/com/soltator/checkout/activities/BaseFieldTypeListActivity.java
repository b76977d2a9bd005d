/*
 * Base for screens that let the user pick one entry from a list sent as JSON. onCreate first calls
 * the subclass's initViews, which must assign recyclerView. It then reads the field key, title,
 * selected key and entries from the intent, and either finishes or shows the entries through a
 * SummaryGroup adapter.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import app.addresses.SummaryGroup;

import com.google.gson.Gson;
import com.soltator.activities.BaseActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class BaseFieldTypeListActivity extends BaseActivity {
    public SummaryGroup adapter;
    public String fieldKey;
    public String fieldTitle;
    public String selectedKey;
    public List<Map<String, String>> entries;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        fieldKey = getIntent().getStringExtra("ARG_FIELD_KEY");
        fieldTitle = getIntent().getStringExtra("ARG_FIELD_TITLE");
        selectedKey = getIntent().getStringExtra("ARG_SELECTED_KEY");

        // A parse failure is swallowed and leaves entries null, which makes the check below finish
        // the screen.
        try {
            Type listType = new MapListTypeToken().getType();
            entries = new Gson().fromJson(getIntent().getStringExtra("ARG_LIST_ENTRIES"), listType);
        } catch (Exception ignored) {
        }

        // A missing key or an empty list closes the screen, so no adapter is created.
        if (TextUtils.isEmpty(fieldKey) || entries == null || entries.isEmpty()) {
            supportFinishAfterTransition();
        } else {
            // The second argument tells the adapter whether this is the bottom-sheet subclass.
            adapter = new SummaryGroup(this, this instanceof FieldTypeListActivityWithBottomSheetBehaviour, fieldTitle, fieldKey, entries, selectedKey);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Must set recyclerView, because onCreate uses it right after parsing.
     */
    public abstract void initViews();
}
