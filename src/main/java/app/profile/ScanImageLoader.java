/*
 * Runnable that loads a captured image file into the scan fragment's frame image with Picasso,
 * then tells the host the load is done. The request is resized to 480x640, center-cropped and
 * given the shared corner-radius transformation, with no fade or placeholder. If Picasso reports
 * an error, the file is decoded directly at the same size and set on the view. Each branch calls
 * onImageLoaded once, including when the fragment has no context.
 */
package app.profile;

import com.soltator.views.PicassoHelper;
import com.soltator.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

public final class ScanImageLoader implements Runnable {
    public final ScanProgressFragment fragment;
    public final File file;
    public final ScanProgressFragment.ScanHost host;

    public ScanImageLoader(ScanProgressFragment fragment, File file, ScanProgressFragment.ScanHost host) {
        this.fragment = fragment;
        this.file = file;
        this.host = host;
    }

    @Override
    public final void run() {
        ScanProgressFragment context = fragment;
        // A fragment without a context skips loading, but the host is still notified so it does
        // not wait.
        if (context.getContext() != null) {
            RequestCreator imageRequest;
            imageRequest = Picasso.get().load(file);
            imageRequest.noFade();
            imageRequest.resize(480, 640);
            imageRequest.centerCrop();
            Transformation transformationCornerRadiusFive = PicassoHelper.transformationCornerRadiusFive;
            imageRequest.transform(transformationCornerRadiusFive);
            imageRequest.noPlaceholder();
            imageRequest.into(context.frameImage, new Callback() {
                @Override
                public void onError(Exception e) {
                    // Fallback path: the bitmap is scaled straight from the file, without the crop
                    // or rounded corners.
                    fragment.frameImage.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(file, 480, 640));
                    host.onImageLoaded();
                }

                @Override
                public void onSuccess() {
                    host.onImageLoaded();
                }
            });
        } else {
            host.onImageLoaded();
        }
    }
}
