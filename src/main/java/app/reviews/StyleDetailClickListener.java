/*
 * Opens the style detail view for the given WineStyleAdapter when the view is clicked, passing
 * true to openStyleDetail.
 */
package app.reviews;

import android.view.View;

public final class StyleDetailClickListener implements View.OnClickListener {
    public final WineStyleAdapter target;

    public StyleDetailClickListener(WineStyleAdapter wineStyleAdapter) {
        this.target = wineStyleAdapter;
    }

    @Override
    public final void onClick(View view) {
        WineStyleAdapter.openStyleDetail(this.target, true);
    }
}
