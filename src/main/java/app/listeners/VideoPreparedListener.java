package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.soltator.activities.VideoPlayActivity;

/**
 * Once the video is prepared: keeps its length for the media controller, takes the progress
 * indicator away, goes back to the position saved before a re-creation and starts playback.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayActivity activity;

    public VideoPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayActivity videoPlayActivity = this.activity;
        videoPlayActivity.duration = mediaPlayer.getDuration();
        if (videoPlayActivity.progressBar != null) {
            // 8 is View.GONE.
            videoPlayActivity.progressBar.setVisibility(View.GONE);
        }
        // A first start has no saved position (0), so playback starts at the beginning.
        if (videoPlayActivity.savedPosition > 0) {
            mediaPlayer.seekTo(videoPlayActivity.savedPosition);
        }
        mediaPlayer.start();
    }
}
