/*
 * Turns a tap on a taste search row into a call to the adapter's selection listener, passing the
 * row's attribute kind, table id, any stored preference type and the name. Row values are read
 * from the adapter's shared cursor, and its position is put back after each read.
 */
package app.adapters;

import android.view.View;

import app.wine.attributes.WineAttribute;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;

public final class TasteItemClickListener extends SingleClickListener {
    public final TasteSearchAdapter adapter;
    public final TasteSearchAdapter.TasteViewHolder holder;
    public TasteItemClickListener(TasteSearchAdapter adapter, TasteSearchAdapter.TasteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View v) {
        int bindingPosition = holder.getBindingAdapterPosition();
        // A holder no longer bound to a position reports a negative value, and the tap is then
        // ignored.
        if (bindingPosition < 0) return;
        int savedPosition = adapter.cursor.getPosition();
        adapter.cursor.moveToPosition(bindingPosition);
        String attributeValue = adapter.cursor.getString(1);
        adapter.cursor.moveToPosition(savedPosition);

        // Map the row's table name to its attribute
        WineAttribute wineAttribute = null;
        // The hash only narrows the choice; equals confirms the name. A value matching none of the
        // three leaves the attribute null, which falls back to WINE_STYLE below.
        switch(attributeValue.hashCode()) {
            case -1881466124:
                if (attributeValue.equals("REGION")) wineAttribute = WineAttribute.REGION;
                break;
            case -604486181:
                if (attributeValue.equals("WINE_STYLE")) wineAttribute = WineAttribute.WINE_STYLE;
                break;
            case 68077867:
                if (attributeValue.equals("GRAPE")) wineAttribute = WineAttribute.GRAPE;
        }

        WineAttribute attr = wineAttribute != null ? (WineAttribute)wineAttribute : WineAttribute.WINE_STYLE;
        int restorePosition = this.adapter.cursor.getPosition();
        this.adapter.cursor.moveToPosition(holder.getBindingAdapterPosition());
        // Column positions follow the query layout: 1 is the type name, 2 the table id, 3 the
        // display name.
        long id = this.adapter.cursor.getLong(2);
        String name = this.adapter.cursor.getString(3);
        this.adapter.cursor.moveToPosition(restorePosition);

        // Preferences are keyed by object id, so the table id finds the user's stored preference;
        // with none, a null type is passed.
        UserWinePreference preference = (UserWinePreference) adapter.preferencesById.get(id);
        adapter.listener.onItemSelected(attr, id, preference != null ? preference.getTypeOf() : null, name);
    }
}
