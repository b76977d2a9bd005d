/*
 * Runs one of two deferred tasks on a vintage details activity, chosen by kind. Kind 0 scrolls the
 * recycler view to the selected item. Any other value loads the activity's image URL into its
 * target image with Picasso.
 */
package app.listeners;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.TransitionCallback;

/**
 * Multi-purpose Runnables for host.
 */
public final class ViewScrollRunnable implements Runnable {
    public final int kind;
    public final VintageDetailsBaseActivity host;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VintageDetailsBaseActivity host = this.host;
                host.binding.recyclerView.scrollToPosition(host.adapter.positionOf(host.selectedItem, 0));
                return;
            }
            default: {
                VintageDetailsBaseActivity host = this.host;
                host.targetImage.getWidth();
                RequestCreator request = Picasso.get().load(host.imageUrl);
                // The placeholder is set only when the target is the header image; other targets
                // show nothing until the image arrives.
                if (host.targetImage == host.binding.headerImage) {
                    request.placeholder(host.placeholder);
                }

                // fit() sizes the image to the target view, and centerCrop with noFade draws it
                // cropped and without a fade-in. The TransitionCallback receives the result of the
                // load.
                request.fit();
                request.noFade();
                request.centerCrop();
                request.into(host.targetImage, new TransitionCallback(host));
                return;
            }
        }
    }

    public ViewScrollRunnable(VintageDetailsBaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
