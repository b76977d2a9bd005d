/*
 * Saves the tapped wine type as the chosen type and closes the selection screen. The enum name
 * goes into the private wine_list preferences under wine_type. The tapped row gets a checkmark
 * right away, the adapter records the type for its next redraw, and the activity finishes 100 ms
 * later.
 */
package com.soltator.activities;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.WineType;

import soltator.web.app.R;

public final class WineTypeItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectWineTypeActivity activity;

    public WineTypeItemClickListener(SelectWineTypeActivity activity) {

        super();

        this.activity = activity;
    }

    // Overrides -------------------------------------------------------------------------------------------------------

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        WineType wineType = (WineType) parent.getItemAtPosition(position);

        activity.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("wine_type", wineType.name()).apply();

        final TextView selectedItem = view.findViewById(R.id.txtWineType);

        // The checkmark goes on the end side of the text, replacing any other compound drawables
        // on that view.
        selectedItem.setCompoundDrawablesWithIntrinsicBounds(null, null,
                androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_checkmark), null);

        activity.wineTypeAdapter.selectedType = wineType;
        activity.wineTypeAdapter.notifyDataSetChanged();

        // Finish after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 100);
    }
}
