/*
 * Opens the wine style detail with the expanded flag always true whenever the attached view is
 * tapped.
 */
package app.reviews;

import android.view.View;

public final class StyleDescriptionClickListener implements View.OnClickListener {
    public final WineStyleAdapter owner;

    public StyleDescriptionClickListener(WineStyleAdapter wineStyleAdapter) {
        this.owner = wineStyleAdapter;
    }

    @Override
    public final void onClick(View view) {
        WineStyleAdapter.openStyleDetail(this.owner, true);
    }
}
