/*
 * Picasso callback for an ImageBandBinder row that calls ImageBandBinder.hideViews on its holder
 * once the image load ends, whether it succeeded or failed.
 */
package adventure.binders;

import com.squareup.picasso.Callback;

public final class CompletionCallback implements Callback {
    public final ImageBandBinder owner;
    public final ImageBandBinder.ImageBandViewHolder request;

    public CompletionCallback(ImageBandBinder binder, ImageBandBinder.ImageBandViewHolder holder) {
        this.owner = binder;
        this.request = holder;
    }

    @Override
    public final void onError(Exception e) {
        ImageBandBinder.ImageBandViewHolder holder = this.request;
        ImageBandBinder.hideViews(holder);
    }

    @Override
    public final void onSuccess() {
        ImageBandBinder.ImageBandViewHolder holder = this.request;
        ImageBandBinder.hideViews(holder);
    }
}
