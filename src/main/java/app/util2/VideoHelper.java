/*
 * Shows a video preview in a TextureView. It resolves the address through a proxy URL, shows a
 * thumbnail in an ImageView, and starts looping playback once the view's surface is ready.
 * fitTextureToAspect scales and centres the texture so the video keeps its aspect ratio inside the
 * view.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import dd.ErrorParser;

public final class VideoHelper {
    public static void setupVideoPreview(final MediaPlayer mediaPlayer, Context context, String str, final TextureView textureView, ImageView imageView) {
        try {
            final String abstractFile = ErrorParser.getProxy(context).getProxyUrl(str);
            Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(abstractFile, 1);
            // A null thumbnail, for example when no frame can be read, leaves the ImageView
            // unchanged.
            if (createVideoThumbnail != null) {
                imageView.setImageBitmap(createVideoThumbnail);
            }
            textureView.setVisibility(View.VISIBLE);
            // Playback waits for the surface. The listener keeps the Surface it creates so it can
            // release it when the texture is destroyed.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface surface;

                @Override
                public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
                    try {
                        // Reset returns the shared player to idle, so a new data source can be set
                        // even after earlier playback.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(abstractFile);
                        surface = new Surface(surfaceTexture);
                        mediaPlayer.setSurface(surface);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(0, textureView, mediaPlayer));
                    } catch (Exception unused) {
                    }
                }

                @Override
                public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
                }

                @Override
                public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    try {
                        // The player is detached before the Surface is released, so it does not
                        // draw into a released surface.
                        mediaPlayer.setSurface(null);
                    } catch (Exception unused) {
                    }
                    if (surface != null) {
                        surface.release();
                        surface = null;
                    }
                    // Returning true means the framework releases the SurfaceTexture.
                    return true;
                }

                @Override
                public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }
            });
        } catch (Exception unused) {
        }
    }

    public static void fitTextureToAspect(TextureView textureView, int i, int i2, boolean z) {
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        // d is video height over video width, with i as width and i2 as height.
        double d = (double) i2 / i;
        int scaledWidth;
        int scaledHeight;
        // Unless z forces width fitting, a video taller than the view at full width is fitted to
        // the view height. Example: view 1000x500 and video 1920x1080 give d=0.5625. The
        // full-width height of 562 exceeds 500, so the scaled size is 888x500 with an x offset of
        // 56.
        if (!z && height <= (int) (width * d)) {
            scaledWidth = (int) (height / d);
            scaledHeight = height;
        } else {
            scaledHeight = (int) (width * d);
            scaledWidth = width;
        }
        int i4 = (width - scaledWidth) / 2;
        int i5 = (height - scaledHeight) / 2;
        Matrix matrix = new Matrix();
        textureView.getTransform(matrix);
        float f = (float) width;
        // The scale is relative to the view size because the texture fills the view by default.
        // The translation then centres the scaled frame.
        matrix.setScale(((float) scaledWidth) / f, ((float) scaledHeight) / ((float) height));
        matrix.postTranslate((float) i4, (float) i5);
        textureView.setTransform(matrix);
    }
}
