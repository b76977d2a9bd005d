package adventure.binders;

import com.squareup.picasso.Callback;

/**
 * Hides an image band's placeholder and spinner once its image has loaded or failed to.
 */
public final class ImageBandLoadCallback implements Callback {
    public final ImageBandBinder binder;
    public final ImageBandBinder.ImageBandViewHolder holder;

    public ImageBandLoadCallback(ImageBandBinder binder, ImageBandBinder.ImageBandViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        ImageBandBinder.hideViews(holder);
    }

    @Override
    public void onError(Exception e) {
        ImageBandBinder.hideViews(holder);
    }
}
