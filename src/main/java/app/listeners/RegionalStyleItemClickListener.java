/*
 * Opens the style detail page when a row in the regional styles list is tapped, passing the style
 * id and the source screen name.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.AllRegionalStylesForCountry;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.marketsection.activities.StylePageDetailActivity;

public final class RegionalStyleItemClickListener implements AdapterView.OnItemClickListener {
    public final AllRegionalStylesForCountry country;

    public RegionalStyleItemClickListener(AllRegionalStylesForCountry country) {
        this.country = country;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View target, int position, long id) {
        if (position < 0) {
            return;
        }
        // The item comes from the activity's listView adapter, not from the adapterView argument;
        // negative positions and anything that is not a UserWineStyle, including null, are
        // ignored.
        Object item = this.country.listView.getAdapter().getItem(position);
        if ((item != null) && ((item instanceof UserWineStyle))) {
            UserWineStyle detailsRequest = (UserWineStyle) item;
            Intent targetIntent = new Intent(this.country, StylePageDetailActivity.class);
            targetIntent.putExtra("object_id", detailsRequest.getStyle_id());
            targetIntent.putExtra("from", "AllRegionalStylesForCountry");
            this.country.startActivity(targetIntent);
        }
    }
}
