/*
 * Sends any tap to the fragment's handleMatchStatus, whichever view was clicked.
 */
package app.profile;

import android.view.View;

public final class ViewClickForwarder implements View.OnClickListener {
    public final ScanProgressFragment target;

    public ViewClickForwarder(ScanProgressFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.handleMatchStatus();
    }
}
