/*
 * Shows the current user's wine preferences for one attribute type in a search list, loading them
 * in onCreate and again whenever the detail screen it opens returns OK. Picking an item sends an
 * analytics event. Only while the activity is resumed does it also open the detail screen for that
 * type and id under request code 9004, which onActivityResult checks before reloading.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.analytics.AnalyticsTracker;
import app.wine.attributes.WineAttribute;
import app.feedback.WinePreferenceQueries;
import androidx.core.app.ActivityOptionsCompat;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TypeOf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class UserPreferenceStyleSearchActivity extends TasteProfileSearchBaseActivity {

    @Override
    public final void onItemSelected(WineAttribute type, long typeId, TypeOf typeOf, String name) {
        // Property names and values alternate in the array: Tab takes the attribute's plural name
        // and Name takes the selected item's name.
        Serializable[] properties = {"Action", "Select", "Tab", type.pluralName, "Page", "Search", "Name", name};
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_ACTION, properties);
        Objects.toString(getLifecycle().getCurrentState());
        // A selection that arrives while the activity is not resumed still logs analytics but
        // starts nothing.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Intent intent = new Intent(this, TasteProfileSearchUserWinePreferenceActivity.class);
            intent.putExtra("taste profile search type", type);
            intent.putExtra("taste profile search type id", typeId);
            intent.putExtra("type_of", typeOf);
            // The scene transition bundle animates into the detail screen; 9004 must match the
            // request code checked in onActivityResult.
            startActivityForResult(intent, 9004, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
            refresh2();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // With a null objectType the list is left as it is.
            if (requestCode == 9004 && objectType != null) {
                long userId = CoreApplication.getUserId();
                // The query runs again with the current user's id, so edits made in the detail
                // screen show up; notifyDataSetChanged then redraws the whole list.
                ArrayList preferences = WinePreferenceQueries.listAllPreferences(objectType, userId);
                adapter.setPreferences(preferences);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the base setup is finished before the adapter is
        // filled; with no objectType nothing is loaded.
        if (objectType != null) {
            long userId = CoreApplication.getUserId();
            ArrayList preferences = WinePreferenceQueries.listAllPreferences(objectType, userId);
            adapter.setPreferences(preferences);
            adapter.notifyDataSetChanged();
        }
    }
}
