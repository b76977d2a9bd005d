/*
 * Click handler shared by two controls of a details screen, chosen by mode. Mode 0 collapses the
 * app bar, starts a vertical scroll, and, when an optional header section exists, posts a delayed
 * scroll toward the end of that section; any other mode opens image details for the user's scan.
 */
package app.listeners;

import android.view.View;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.MoodImageDetailsActivity;

import app.reviews.OptionalHeaderAdapter;

public final class MoodDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final VintageDetailsBaseActivity host;

    public MoodDetailsClickListener(VintageDetailsBaseActivity accountActivity, int i) {
        this.mode = i;
        this.host = accountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VintageDetailsBaseActivity accountActivity;
        switch (this.mode) {
            case 0:
                VintageDetailsBaseActivity accountActivity2 = this.host;
                accountActivity2.binding.appBarLayout.setExpanded(false);
                // Axis 2 is the vertical scroll axis and type 1 marks a non-touch scroll in the
                // nested scrolling API.
                accountActivity2.binding.scrollView.startNestedScroll(2, 1);
                OptionalHeaderAdapter optionalHeaderAdapter = accountActivity2.headerAdapter;
                if (optionalHeaderAdapter != null) {
                    // The target is one less than the position the adapter reports for the header
                    // adapter at its count; the delay equals the medium animation time so the
                    // scroll follows the app bar collapse. With no header adapter, only the
                    // collapse and nested scroll happen.
                    accountActivity2.handler.postDelayed(new ScrollRunnable(accountActivity2, accountActivity2.adapter.getAdapterPosition(optionalHeaderAdapter, optionalHeaderAdapter.getCount()) - 1, 1), accountActivity2.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    return;
                }
                return;
            default:
                accountActivity = this.host;
                accountActivity.openMoodImageDetails(MoodImageDetailsActivity.ImageType.USER_SCAN);
                return;
        }
    }
}
