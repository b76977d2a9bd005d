package app.listeners;

import android.view.View;

import com.soltator.activities.SelectGrapesActivity;

/**
 * The retry button of the grape list's error page loads the grapes again (from the server when
 * none are stored).
 */
public final class RetryButtonListener implements View.OnClickListener {
    public final SelectGrapesActivity activity;

    public RetryButtonListener(SelectGrapesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadOrFetchGrapes();
    }
}
