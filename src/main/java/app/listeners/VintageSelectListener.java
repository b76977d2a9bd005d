/*
 * Handles a tap on a vintage year in the select list. It puts a check mark on the tapped row,
 * stores the year in preferences and the adapter, and then takes one of two paths. With a vintage
 * on the activity, it asks the server to create that year for the vintage's wine and shows a
 * progress dialog until VintageFetchCallback finishes. Without one, it returns the year, the local
 * wine id and the wine type as an OK result and closes the screen.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.requestbodies.CreateNewVintageBody;

import soltator.web.app.R;

public final class VintageSelectListener implements AdapterView.OnItemClickListener {
    public final SelectVintageActivity activity;

    public VintageSelectListener(SelectVintageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        Drawable icon = ContextCompat.getDrawable(activity, R.drawable.icon_checkmark);
        TextView txtSelected = view.findViewById(R.id.txtVintage);
        if (txtSelected != null) {
            txtSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
        // Concatenating with an empty string stores a null item as the text null instead of
        // throwing.
        activity.preferences.edit().putString("vintage_year", "" + item).apply();
        activity.vintageAdapter.selectedVintage = item;
        // The adapter is refreshed from selectedVintage so every row can reflect the new choice.
        activity.vintageAdapter.notifyDataSetChanged();
        SelectVintageActivity a = activity;
        if (a.vintage != null) {
            ProgressDialog mProgressDialog = new ProgressDialog(a);
            mProgressDialog.setMessage(a.getString(R.string.loading_dot));
            // Not cancelable, so the dialog stays until the callback dismisses it on every outcome
            // of a screen that is not finishing.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            a.api.createNewVintage(a.vintage.getWine_id(), item, new CreateNewVintageBody()).enqueue(new VintageFetchCallback(a, mProgressDialog));
        } else {
            Intent data = new Intent();
            data.putExtra("vintage_year", item);
            data.putExtra("local_wine_id", a.localWineId);
            data.putExtra("wine_type", a.wineType);
            a.setResult(Activity.RESULT_OK, data);
            a.supportFinishAfterTransition();
        }
    }
}
