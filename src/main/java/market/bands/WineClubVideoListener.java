package market.bands;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import dd.ErrorParser;
import app.util2.VideoPreparedListener;

import videocache.ProxyCacheServer;

/**
 * Listener for the wine club banner's video texture. Sets up a looping media player on the texture.
 */

public final class WineClubVideoListener implements TextureView.SurfaceTextureListener {
    /**
     * The band owns the MediaPlayer. This listener creates it for each new texture, stores it on
     * the band and releases it when the texture is destroyed.
     */
    public final WineClubBannerBand band;
    public final WineClubBannerBand.BannerViewHolder holder;
    private Surface videoSurface;

    public WineClubVideoListener(WineClubBannerBand band, WineClubBannerBand.BannerViewHolder holder) {
        this.band = band;
        this.holder = holder;
    }

    /**
     * Setup runs only when the texture becomes available. Changes in size are ignored.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // Init video
        try {
            // All steps share one try. If an exception is thrown after the player is created, the
            // band keeps an unprepared player and the error is only logged.
            ProxyCacheServer firebaseRemoteConfig = ErrorParser.getProxy(holder.itemView.getContext());
            String api_url = firebaseRemoteConfig.getProxyUrl("https://images.app.example/misc/club/signup/club_edit4.mp4");
            band.mediaPlayer = new MediaPlayer();
            band.mediaPlayer.setDataSource(holder.itemView.getContext(), Uri.parse(api_url));
            // The player draws straight onto a Surface wrapping this texture, and the video
            // repeats because looping is on.
            videoSurface = new Surface(surface);
            band.mediaPlayer.setSurface(videoSurface);
            band.mediaPlayer.setLooping(true);
            band.mediaPlayer.prepareAsync();
            band.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(1, this, holder));
        } catch (Exception e) {
            Log.e("x0", "Exception", e);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The band's player and its Surface are released here; returning true lets the view
        // release the SurfaceTexture.
        if (band.mediaPlayer != null) {
            band.mediaPlayer.release();
            band.mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) { }
}
