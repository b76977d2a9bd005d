/*
 * Builds its layout in code, then runs one search loop: onCreate searches the incoming text,
 * search refills matchesAdapter from findVintages, a tap is handed to the tapped item, and
 * selectWine starts the vintage screen whose answer onActivityResult turns into this screen's
 * result. selectedWineId and searchedText are the state shared by these steps; onSaveInstanceState
 * saves both and onCreate restores them, so the result still carries them if the activity is
 * recreated while SelectVintageActivity is open.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import app.ui.listitems.WineListItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the wine for one line of a scanned wine list ("search_for" is the line's text): the text
 * is searched, the wines found are listed (WineListItem), and choosing one asks for its vintage
 * year (SelectVintageActivity). The result carries wine_id, vintage_year and the search text that
 * found it (finalSearchString).
 */
public class EditWineForWineListActivity extends BaseActivity {

    /**
     * Request code for SelectVintageActivity; onActivityResult acts only on a result with this
     * code.
     */
    public static final int REQUEST_CODE_VINTAGE = 1;

    public EditText searchText;
    public ProgressBar loadingProgress;
    public TextView noWineMatchText;
    public ListView wineListView;
    public ArrayAdapter<WineListItem> matchesAdapter;
    /**
     * Set in selectWine before the vintage screen opens, because the vintage result does not carry
     * the wine id and onActivityResult must add it.
     */
    public long selectedWineId;
    /**
     * Set only when a response arrives, so it holds the query whose matches were listed, not
     * whatever is currently typed in searchText.
     */
    private String searchedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views exist; the search below still runs again on recreation, so the
        // list is refilled by a fresh request rather than restored.
        if (savedInstanceState != null) {
            selectedWineId = savedInstanceState.getLong("selectedWineId");
            searchedText = savedInstanceState.getString("searchedText");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchText = new EditText(this);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(searchText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingProgress = new ProgressBar(this);
        loadingProgress.setVisibility(View.GONE);
        root.addView(loadingProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noWineMatchText = new TextView(this);
        noWineMatchText.setVisibility(View.GONE);
        root.addView(noWineMatchText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wineListView = new ListView(this);
        // Zero height with weight 1 lets the list take all height left under the search field,
        // progress bar and no-match text.
        root.addView(wineListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // The resource id 0 is never inflated because getView is overridden; each WineListItem
        // builds or reuses its own row view from convertView.
        matchesAdapter = new ArrayAdapter<WineListItem>(this, 0) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                return getItem(position).getView(LayoutInflater.from(getContext()), convertView, parent);
            }
        };
        wineListView.setAdapter(matchesAdapter);
        wineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item handles the click with its own onClick, given the row view.
                matchesAdapter.getItem(position).onClick(view);
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action on the field, including Enter,
                // starts a search; returning true consumes it.
                search(searchText.getText().toString());
                return true;
            }
        });

        String query = getIntent().getStringExtra("search_for");
        // A missing or empty "search_for" opens the screen with an empty field and no request.
        if (!TextUtils.isEmpty(query)) {
            searchText.setText(query);
            search(query);
        }
    }

    public final void search(String query) {
        // An empty or null query is ignored, leaving the current list and visibility as they are.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        loadingProgress.setVisibility(View.VISIBLE);
        noWineMatchText.setVisibility(View.GONE);
        // The request runs asynchronously and Retrofit delivers the callback on the main thread;
        // if two searches overlap, the list and searchedText end up with whichever response
        // arrives last.
        apiService.findVintages(query).enqueue(new Callback<List<VintageBackend>>() {
            @Override
            public void onResponse(Call<List<VintageBackend>> call, Response<List<VintageBackend>> response) {
                searchedText = query;
                loadingProgress.setVisibility(View.GONE);
                // Cleared even when the response is unsuccessful, so an error status ends with an
                // empty list and the no-match text shown.
                matchesAdapter.clear();
                if (response.isSuccessful() && response.body() != null) {
                    for (VintageBackend vintage : response.body()) {
                        matchesAdapter.add(new WineListItem(EditWineForWineListActivity.this, vintage));
                    }
                }
                // For example, a successful body of 3 vintages leaves 3 rows and hides the text;
                // an empty body or an error status leaves 0 rows and shows it.
                noWineMatchText.setVisibility(matchesAdapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<VintageBackend>> call, Throwable t) {
                // A network failure does not clear the adapter, so matches from an earlier search
                // stay listed under the no-match text.
                loadingProgress.setVisibility(View.GONE);
                noWineMatchText.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The wine chosen from the list; its vintage year is asked for next. */
    public final void selectWine(long wineId) {
        selectedWineId = wineId;
        Intent intent = new Intent(this, SelectVintageActivity.class);
        intent.putExtra("local_wine_id", wineId);
        startActivityForResult(intent, REQUEST_CODE_VINTAGE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("selectedWineId", selectedWineId);
        outState.putString("searchedText", searchedText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled vintage pick, or one with no data, leaves this screen open so another wine
        // can be chosen.
        if (requestCode == REQUEST_CODE_VINTAGE && resultCode == RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra("wine_id", selectedWineId);
            result.putExtra("vintage_year", data.getStringExtra("vintage_year"));
            // This can differ from the incoming "search_for" when the user edited the text and
            // searched again.
            result.putExtra("finalSearchString", searchedText);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
