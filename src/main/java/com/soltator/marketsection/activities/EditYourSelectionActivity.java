package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.browse.EditSelectionCallback;
import app.dialog.listeners.ClickListener;
import app.network3.UserSession;
import app.adapters.TasteSearchAdapter;
import app.wine.attributes.WineAttribute;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;

/**
 * "Why these wines?" for a wine club box: lists the styles, regions and grapes the box's wines
 * were picked from, lets the user open and change the preference of each, and on save tells the
 * caller whether any preference changed.
 */
public class EditYourSelectionActivity extends TasteProfileSearchBaseActivity {

    public final ArrayList<Long> styleIds = new ArrayList<>();
    public final ArrayList<Long> regionIds = new ArrayList<>();
    public final ArrayList<Long> grapeIds = new ArrayList<>();
    public long wineClubId;
    public MixedCase mixedCase;
    /** Set when a preference was changed on the detail screen. */
    public boolean preferencesUpdated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wineClubId = getIntent().getLongExtra("wine_club_id", 0L);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        View save = findViewById(R.id.done);
        if (save != null) {
            save.setOnClickListener(new ClickListener(this, 12));
            // This screen's Done saves (the shared layout keeps it hidden), so it stands in for the bar's Done.
            save.setVisibility(View.VISIBLE);
            ((Toolbar) findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_done).setVisible(false);
        }

        // The box's wines name their style and region; their grapes come from the full vintages.
        ArrayList<Long> vintageIds = new ArrayList<>();
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent content : mixedCase.contents) {
                if (content == null || content.item == null || content.item.vintage == null) {
                    continue;
                }
                VintageBackend vintage = content.item.vintage;
                vintageIds.add(vintage.getId());
                if (vintage.wine != null) {
                    addOnce(styleIds, vintage.wine.getStyle_id());
                    addOnce(regionIds, vintage.wine.region != null ? vintage.wine.region.getId() : null);
                }
            }
        }
        if (vintageIds.isEmpty()) {
            updateSelection(this, styleIds, regionIds, grapeIds);
            return;
        }
        setProgressVisible(true);
        UserSession.getRestInterface().getVintages(vintageIds).enqueue(new EditSelectionCallback(this));
    }

    private static void addOnce(ArrayList<Long> ids, Long id) {
        if (id != null && !ids.contains(id)) {
            ids.add(id);
        }
    }

    /** Lists the given styles, regions and grapes. */
    public static void updateSelection(EditYourSelectionActivity activity, ArrayList<Long> styleIds, ArrayList<Long> regionIds, ArrayList<Long> grapeIds) {
        TasteSearchAdapter.setQuery(styleIds, regionIds, grapeIds);
        activity.refresh2();
    }

    public final void setProgressVisible(boolean visible) {
        View progress = findViewById(R.id.progress_bar);
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the preference of the picked style, region or grape. */
    @Override
    public void onItemSelected(WineAttribute tasteAttr, long objectId, TypeOf typeOf, String name) {
        Intent intent = new Intent(this, EditSelectionTasteProfileUserWinePreferenceActivity.class);
        intent.putExtra("taste profile search type", tasteAttr);
        intent.putExtra("taste profile search type id", objectId);
        intent.putExtra("type_of", typeOf);
        intent.putExtra("wine_club_id", wineClubId);
        startActivityForResult(intent, 9004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9004 && resultCode == Activity.RESULT_OK) {
            preferencesUpdated = true;
            refresh2();
        }
    }

    /** Returns whether any preference changed, so the box preview can be reloaded. */
    public final void saveSelection() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("preferences_updated", preferencesUpdated));
        supportFinishAfterTransition();
    }
}
