/*
 * Expands the review panel of WineListResultActivity by clicking its handle, but only if the match
 * selected when this runs is still for the given vintage id. While the panel expands, the next and
 * previous buttons are disabled. Their earlier states are kept in two fields and restored by the
 * expand listener once expansion ends, which also re-centres the selected item in the wine list.
 */
package com.soltator.activities;

import android.view.View;
import android.widget.Button;

import com.soltator.views.ExpandablePanel;

import soltator.web.app.R;

public final class ExpandPanelRunnable implements Runnable {

    public final WineListResultActivity activity;
    public final long vintageId;
    public boolean wasFirstEnabled;
    public boolean wasSecondEnabled;

    public ExpandPanelRunnable(WineListResultActivity activity, long vintageId) {

        this.activity = activity;
        this.vintageId = vintageId;
    }

    @Override
    public final void run() {
        // Checked at run time: if this was built for vintage 42 but the selected match now has
        // vintage 57, or has no vintage at all, nothing happens.
        boolean doit =  (activity.selectedMatch != null) &&
                (activity.selectedMatch.getVintage() != null) &&
                (vintageId == activity.selectedMatch.getVintage().getId());
        if (doit) {
            final Button handle = (Button) activity.findViewById(R.id.reviewexpand_handle);
            handle.performClick();

            activity.reviewExpandablePanel.requestLayout();
            activity.reviewExpandablePanel.invalidate();

            //disable next and previous buttons until the panel has expanded
            activity.reviewExpandablePanel.setExpanded(false);

            // Saved before disabling, because onExpandEnd restores exactly these values rather
            // than enabling both buttons.
            wasFirstEnabled = activity.nextButton.isEnabled();
            wasSecondEnabled = activity.previousButton.isEnabled();
            activity.setNextEnabled(false);
            activity.setPreviousEnabled(false);

            activity.reviewExpandablePanel.setOnExpandListener(new ExpandablePanel.OnExpandListener() {

                @Override
                public void onCollapse(View handle, View content) {
                    //do nothing
                }

                @Override
                public void onExpand(View handle, View content) {
                    //do nothing
                }

                @Override
                public void onExpanding(double progress) {
                    //do nothing
                }

                // Only the end of expansion is handled; collapse and progress callbacks leave the
                // buttons as they are.
                @Override
                public void onExpandEnd(View handle, View content) {
                    //restore next and previous buttons
                    activity.setNextEnabled(wasFirstEnabled);
                    activity.setPreviousEnabled(wasSecondEnabled);
                    activity.wineListView.centerSelectedItemOnScreen(activity.selectedMatch);
                }
            });
        }
    }
}
