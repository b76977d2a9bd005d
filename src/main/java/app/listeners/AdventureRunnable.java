package app.listeners;

import android.view.View;

import app.listeners.VintageDetailsBaseActivity;

/**
 * Shows (kind 0) or hides (any other kind) the small flurp on the wine page.
 */
public final class AdventureRunnable implements Runnable {
    public final VintageDetailsBaseActivity activity;
    public final int kind;

    public AdventureRunnable(VintageDetailsBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.binding.flurpContainer.setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
    }
}
