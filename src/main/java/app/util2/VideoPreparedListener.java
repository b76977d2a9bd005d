package app.util2;

import android.media.MediaPlayer;
import android.view.TextureView;

import market.bands.WineClubBannerBand;
import market.bands.WineClubVideoListener;

/**
 * What view and mediaPlayer hold depends on kind: 0 is a texture view and its player, anything
 * else the banner's video texture listener and the banner view holder.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object view;
    public final Object mediaPlayer;

    public VideoPreparedListener(int kind, Object view, Object mediaPlayer) {
        this.kind = kind;
        this.view = view;
        this.mediaPlayer = mediaPlayer;
    }

    @Override public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                TextureView textureView = (TextureView) view;
                MediaPlayer mediaPlayer1 = (MediaPlayer) this.mediaPlayer;
                // The texture is fitted to the video's size before it fades in, so it never shows
                // distorted.
                VideoHelper.fitTextureToAspect(textureView, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), true);
                textureView.animate().alpha(1.0f).start();
                mediaPlayer1.start();
                break;
            }
            default: {
                WineClubVideoListener holder1 = (WineClubVideoListener) view;
                WineClubBannerBand.BannerViewHolder holder2 = (WineClubBannerBand.BannerViewHolder) this.mediaPlayer;

                VideoHelper.fitTextureToAspect(holder2.videoView, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), true);
                holder2.videoView.animate().setDuration(500L).alpha(1f).start();
                // The listener's banner player is started, not the prepared player passed in.
                holder1.band.mediaPlayer.start();

                break;
            }
        }
    }
}
