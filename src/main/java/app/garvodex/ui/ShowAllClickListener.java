/*
 * Expands one country's style list when its show-all row is tapped. It removes the row's name from
 * the FilterAdapter items, adds the name to the section adapter's collapsedCountries and refreshes
 * the SHOW_ALL binder. It then inserts that country's styles from index 3 onward into the style
 * binder, right after the country's last item already listed there.
 */
package app.garvodex.ui;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import adapter.EnumBinderAdapter;
import app.adapter.ExplorerSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ShowAllClickListener implements View.OnClickListener {
    public final FilterAdapter.ShowAllViewHolder holder;
    public final String filterName;

    public ShowAllClickListener(FilterAdapter.ShowAllViewHolder holder, String filterName) {
        this.holder = holder;
        this.filterName = filterName;
    }

    @Override
    public final void onClick(View v) {
        // Removes by value, so if the name appears more than once only the first occurrence goes.
        this.holder.getAdapter().items.remove(this.filterName);
        FilterAdapter.ShowAllViewHolder showAllViewHolder = this.holder;
        FilterAdapter.FilterListener filterListener = showAllViewHolder.getAdapter().listener;
        String name = this.filterName;
        showAllViewHolder.getAdapterPosition();
        // The adapter's listener must be an ExplorerSectionListener, or this cast throws
        // ClassCastException.
        ExplorerSectionAdapter.ExplorerSectionListener sectionListener = (ExplorerSectionAdapter.ExplorerSectionListener) filterListener;
        sectionListener.getAdapter().collapsedCountries.add(name);
        sectionListener.getAdapter().getBinderForType(ExplorerSectionAdapter.SectionType.SHOW_ALL).notifyAllChanged();
        // Precondition: stylesByCountry holds a list for this name with at least three entries,
        // since subList(3, size) below needs that.
        ArrayList<WineStyle> styles = sectionListener.getAdapter().stylesByCountry.get(name);
        int size = styles.size();
        EnumBinderAdapter sectionAdapter = sectionListener.getAdapter();
        ExplorerSectionAdapter.SectionType sectionType = ExplorerSectionAdapter.SectionType.WINE_STYLE_SELECTION;
        EventStore styleAdapter = (EventStore) sectionAdapter.getBinderForType(sectionType);
        // Styles beyond the first three were hidden until "show all"
        List<WineStyle> hiddenStyles = styles.subList(3, size);
        // Finds where the country's last listed item sits in allItems and inserts one past it; if
        // that item is at index 7, the hidden styles start at index 8.
        int insertAt = styleAdapter.allItems.indexOf(styleAdapter.itemsByCountry.get(name).get(styleAdapter.itemsByCountry.get(name).size() - 1)) + 1;
        styleAdapter.allItems.addAll(insertAt, hiddenStyles);
        styleAdapter.notifyAllChanged();
        // After notifying the style binder directly, it is also refreshed through the section
        // adapter.
        sectionListener.getAdapter().getBinderForType(sectionType).refresh();
    }
}
