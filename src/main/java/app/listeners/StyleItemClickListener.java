/*
 * Item click listener on the style list that opens the style detail page for the tapped style. It
 * passes the style's id as object_id and a from marker naming the list screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.StylePageDetailActivity;

public final class StyleItemClickListener implements AdapterView.OnItemClickListener {
    public final AllWinesStylesActivity activity;

    public StyleItemClickListener(AllWinesStylesActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.myStylesAdapter != null) {
            // Negative positions are dropped before getItem is reached.
            if (position < 0) {
                return;
            }
            // The item is read from the activity's list adapter, not from the parent argument.
            Object item = activity.myWineStylesList.getAdapter().getItem(position);
            // Stays 0 when the item is null or is neither a UserWineStyle nor a WineStyle, and the
            // detail page is still opened with that 0.
            long objectId = 0L;
            if (item != null && (item instanceof UserWineStyle)) {
                objectId = ((UserWineStyle) item).getStyle_id();
            } else if (item != null && (item instanceof WineStyle)) {
                objectId = ((WineStyle) item).getId();
            }
            Intent intent = new Intent(activity, StylePageDetailActivity.class);
            intent.putExtra("object_id", objectId);
            intent.putExtra("from", "AllWinesStylesActivity");
            activity.startActivity(intent);
        }
    }
}
