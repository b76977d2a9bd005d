/*
 * Handles taps in the scanner's nearby-places list, which mixes a header, footers, a preview view
 * and place rows. Choosing a place shows its name and stores it as selectedPlace. Choosing the
 * not-listed footer clears the selection. The show-more footer swaps the adapter to the full place
 * list, and after a place or footer choice the list scrolls back to the top.
 */
package com.soltator.activities;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import soltator.web.app.R;

public final class NearbyPlacesItemClickListener implements AdapterView.OnItemClickListener {

    public final WineListScannerActivity owner;

    public NearbyPlacesItemClickListener(WineListScannerActivity activity) {

        this.owner = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Runs before the about-screen check, so a tap on the view tagged notListFooterView clears
        // the selection and scrolls to the top even when opened from the about screen.
        if ("notListFooterView".equals(view.getTag(R.layout.scanning_activity_nearby_places_not_listed_footerview))) {
            ((ImageView) owner.notListedFooter.findViewById(R.id.imgCheckMark)).setVisibility(View.VISIBLE);

            owner.atLocationNameText.setVisibility(View.INVISIBLE);

            // -1 means no place row is highlighted.
            owner.nearbyPlacesAdapter.selectedPosition = -1;
            owner.selectedPlace = null;
            owner.resultsListView.smoothScrollToPosition(0);
        }

        // A tap on the preview acts like the use button and skips all selection handling.
        if (view.getId() == owner.previewView.getId()) {
            owner.useButton.performClick();
            return;
        }
        //only handle selection when not opened from the about screen
        if(!owner.isFromAboutScreen())
        {
            //ignore clicks on the header
            if(view.getId() == owner.nearbyPlacesHeader.getId()){
                return;
            }
            // The checkmark is hidden for every other tap and shown again only in the not-listed
            // branch.
            ImageView checkMark = (ImageView) owner.notListedFooter.findViewById(R.id.imgCheckMark);
            checkMark.setVisibility(View.GONE);
            if(view.getId() == owner.showMoreFooter.getId()){//show the complete list of all the places
                // A null or empty full list leaves the adapter as it is, but the footer is still
                // hidden.
                if (owner.nearbyPlaces != null && !owner.nearbyPlaces.isEmpty()) {
                    //set all items to adapter
                    owner.nearbyPlacesAdapter.places = owner.nearbyPlaces;
                    owner.nearbyPlacesAdapter.notifyDataSetChanged();
                }
                owner.showMoreFooter.setVisibility(View.GONE);
            }
            else{//clicking on the rest of the regions, i.e., places
                owner.nearbyPlacesHeader.setVisibility(View.GONE);
                owner.poweredByFooter.setVisibility(View.GONE);

                if (view.getId() == owner.notListedFooter.getId()) {
                    checkMark.setVisibility(View.VISIBLE);

                    owner.atLocationNameText.setVisibility(View.INVISIBLE);

                    owner.nearbyPlacesAdapter.selectedPosition = -1;
                    owner.selectedPlace = null;

                } else {
                    //a place row, offset by the two rows above the places
                    owner.atLocationNameText.setVisibility(View.VISIBLE);
                    // For example, position 2 maps to nearbyPlaces index 0 and position 5 to index
                    // 3; the label, selectedPlace and the adapter highlight all use that same
                    // index.
                    owner.atLocationNameText.setText(Html.fromHtml(String.format(owner.getString(R.string.at_the_location_name_change), owner.nearbyPlaces.get(position - 2).getName())));
                    owner.selectedPlace = owner.nearbyPlaces.get(position - 2);

                    owner.nearbyPlacesAdapter.selectedPosition = position - 2;
                }

                owner.nearbyPlacesAdapter.notifyDataSetChanged();

                /* Scroll the list to top */
                owner.resultsListView.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.resultsListView.smoothScrollToPosition(0);
                    }
                });
            }
        }
    }
}
