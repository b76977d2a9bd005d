package app.util2;

import android.media.MediaPlayer;
import android.view.TextureView;

import market.bands.WineClubBannerHolder;
import market.bands.WineClubVideoBinder;

/**
 * What view and mediaPlayer hold depends on kind: 0 is a texture view and its player, anything
 * else a video binder and a banner view holder.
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
                WineClubVideoBinder holder1 = (WineClubVideoBinder) view;
                WineClubBannerHolder.ViewHolder holder2 = (WineClubBannerHolder.ViewHolder) this.mediaPlayer;

                VideoHelper.fitTextureToAspect(holder2.textureView, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), true);
                holder2.textureView.animate().setDuration(500L).alpha(1f).start();
                // The binder's banner player is started, not the prepared player passed in.
                holder1.banner.mediaPlayer.start();

                break;
            }
        }
    }
}
