/*
 * Reports a tap on one country row by handing the code and title of the adapter's item at a stored
 * index to the adapter's selection listener.
 */
package app.ui;

import android.view.View;

public final class CountryItemClickListener implements View.OnClickListener {
    public final CountryListAdapter owner;
    public final int position;

    public CountryItemClickListener(CountryListAdapter countryListAdapter, int position) {
        this.owner = countryListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CountryListAdapter countryListAdapter = this.owner;
        int position = this.position;
        CountryListAdapter.ItemSelectionListener itemSelectionListener = countryListAdapter.getListener();
        // The index is fixed when the listener is built, so a tap reads whatever item sits at that
        // index at tap time.
        itemSelectionListener.onItemSelected(countryListAdapter.getItems().get(position).getCode(), countryListAdapter.getItems().get(position).getTitle());
    }
}
