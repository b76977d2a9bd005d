/*
 * Runnable that loads one image URI into an ImageView with Picasso when run, where the mode picks
 * the request options. Mode 0 loads without fade, fitted and centered inside, and every other mode
 * fits, centers inside and shows a bottle placeholder while loading.
 */
package market.bands;

import android.net.Uri;
import android.widget.ImageView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.MixedCaseFragment;

import java.text.SimpleDateFormat;

public final class ImageLoadTask implements Runnable {

    public final Uri uri;
    public final int mode;
    public final ImageView target;

    public ImageLoadTask(Uri uri, ImageView target, int mode) {
        this.mode = mode;
        this.uri = uri;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
                request.noFade();
                request.centerInside();
                request.fit();
                // The null callback means the caller gets no notice of success or failure.
                request.into(target, null);
                break;
            }
            // Because default shares its branch with case 1, any mode other than 0, such as 2 or
            // -1, gets the placeholder style.
            default:
            case 1: {
                // reading the field makes sure MixedCaseFragment is initialized
                SimpleDateFormat dateFormat = MixedCaseFragment.dateFormat;
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
                request.fit();
                request.placeholder(R.drawable.bottle_placeholder);
                request.centerInside();
                request.into(target, null);
                break;
            }
        }
    }
}
