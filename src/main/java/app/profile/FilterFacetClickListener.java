/*
 * Decides what a tap on a filter facet does. When facet counts are shown, the facet's result count
 * is zero and the facet is not already selected, the tap opens a confirmation dialog. Any other
 * tap goes straight to the adapter's onItemClicked. In the dialog, the continue button uses
 * NoResultsContinueListener, which makes the same onItemClicked call, and the cancel button uses
 * DialogClickHandler kind 1. All four constructor values are captured when the listener is built,
 * so position is the item's position at bind time.
 */
package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.cards.FilterCategory;
import app.listeners.DialogClickHandler;

import soltator.web.app.R;

public final class FilterFacetClickListener implements View.OnClickListener {
    public final FilterTypeFragment.FilterAdapter filterTypeItem;
    public final FilterSelectActivity.FilterItem filterFacet;
    public final int position;
    public final FilterCategory filterListener;

    public FilterFacetClickListener(FilterTypeFragment.FilterAdapter filterTypeItem, FilterSelectActivity.FilterItem filterFacet, int position, FilterCategory filterListener) {
        this.filterTypeItem = filterTypeItem;
        this.filterFacet = filterFacet;
        this.position = position;
        this.filterListener = filterListener;
    }

    @Override
    public final void onClick(View view) {
        FilterTypeFragment.FilterAdapter adapter = this.filterTypeItem;
        FilterSelectActivity.FilterItem facet = this.filterFacet;
        int pos = this.position;
        FilterCategory listener = this.filterListener;
        
        // Check if facet has no results and is not selected
        if (adapter.showFacetCounts && adapter.getFacetResultCount(facet) == 0 && !FilterTypeFragment.isSelected(adapter.fragment, facet)) {
            // Show dialog for no results
            AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.fragment.getContext());
            dialog.setTitle(R.string.facet_no_results_title);
            
            // The facet's label is formatted into the subtitle string, so the dialog names the
            // value that would give no results.
            String message = adapter.fragment.getString(R.string.facet_no_results_subtitle, facet.label);
            dialog.setMessage(message);
            
            // Continue button
            dialog.setPositiveButton(R.string.continue_button, new NoResultsContinueListener(pos, facet, adapter));
            
            // Cancel button
            dialog.setNegativeButton(R.string.cancel, new DialogClickHandler(1, adapter, facet));
            
            // With cancelable off, the back key and outside touches do nothing, so the dialog ends
            // only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // Normal click handling
            adapter.onItemClicked(pos, facet, listener);
        }
    }
}
