/*
 * Picasso callback that calls the host's onImageLoaded on both success and error, so the host goes
 * on whether or not the image loaded.
 */
package app.profile;

import com.squareup.picasso.Callback;

public final class ImageLoadFinishCallback implements Callback {
    public final ScanProgressFragment.ScanHost host;

    public ImageLoadFinishCallback(ScanProgressFragment.ScanHost host) {
        this.host = host;
    }

    @Override
    public final void onError(Exception e) {
        host.onImageLoaded();
    }

    @Override
    public final void onSuccess() {
        host.onImageLoaded();
    }
}
