/*
 * On any media player error, regardless of the error codes, passes the activity's video URL to the
 * activity to open externally.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.soltator.activities.VideoPlayActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayActivity activity;

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        VideoPlayActivity videoPlayActivity = this.activity;
        videoPlayActivity.openExternally(videoPlayActivity.videoUrl);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }

    public VideoErrorListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
