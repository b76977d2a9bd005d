package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.cards.FilterKey;
import app.search.filters.SortOrder;

import soltator.web.app.R;

/**
 * Answers a wine list's request 700: lists the sort orders with the list's current one checked; a
 * tap hands the selection back with that order (its other filters as they were) and closes.
 */
public class SortAndFilterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<FilterKey, ArrayList<String>> passed = (HashMap<FilterKey, ArrayList<String>>) getIntent().getSerializableExtra("selection");
        final HashMap<FilterKey, ArrayList<String>> selection = passed != null ? passed : new HashMap<FilterKey, ArrayList<String>>();

        ArrayList<String> labels = new ArrayList<>();
        for (SortOrder order : SortOrder.values()) {
            labels.add(getString(order.labelResId != 0 ? order.labelResId : R.string.latest));
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        ArrayList<String> sort = selection.get(FilterKey.SORT);
        if (sort != null && !sort.isEmpty()) {
            list.setItemChecked(Integer.parseInt(sort.get(0)), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(String.valueOf(position));
            selection.put(FilterKey.SORT, chosen);
            Intent data = new Intent();
            data.putExtra("selection", selection);
            data.putExtra("blended", getIntent().getBooleanExtra("blended", true));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(list);
    }
}
