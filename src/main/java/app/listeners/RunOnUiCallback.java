/*
 * Picasso load callback that runs the same Runnable on the top lists details activity's UI thread
 * whether the load succeeds or fails. The follow-up step therefore never depends on the image
 * arriving.
 */
package app.listeners;

import com.soltator.activities.TopListsDetailsActivity;

import com.squareup.picasso.Callback;

public final class RunOnUiCallback implements Callback {
    public final TopListsDetailsActivity activity;
    public final Runnable callback;

    public RunOnUiCallback(TopListsDetailsActivity activity, androidx.appcompat.widget.z0_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.squareup.picasso.Callback
    public final void onError(Exception e) {
        activity.runOnUiThread(callback);
    }

    @Override // com.squareup.picasso.Callback
    public final void onSuccess() {
        activity.runOnUiThread(callback);
    }
}
