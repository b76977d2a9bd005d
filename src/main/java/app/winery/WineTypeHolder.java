/*
 * Box cell that adds a wine-type label to the WineHolder content. It implements ItemBinder so
 * SearchResultsAdapter can bind it with the query, which it ignores.
 */
package app.winery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.usercorrections.R;

import result.SearchResultItem;
import app.reviews.translate.WineTypeFormatter;

public final class WineTypeHolder extends WineHolder implements ItemBinder {
    public final TextView wineTypeView;

    public WineTypeHolder(ViewGroup parent) {
        super(parent);
        wineTypeView = itemView.findViewById(R.id.wineType);
        // The type label's view is made visible by this subclass.
        wineTypeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bind(SearchResultItem result, String searchQuery) {
        bind(result);
        // The type id is null when the result has no wine. That null is passed straight to the
        // formatter.
        wineTypeView.setText(WineTypeFormatter.getTypeName(result.getWine() != null ? result.getWine().getType_id() : null, itemView.getContext()));
    }
}
