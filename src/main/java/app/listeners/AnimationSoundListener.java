/*
 * Plays a glass-breaking sound once an animation it listens to ends, using the held activity as
 * the context for a new media player. Repeat and start events do nothing.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.animation.Animation;

import app.listeners.VintageDetailsBaseActivity;

import soltator.web.app.R;

public final class AnimationSoundListener implements Animation.AnimationListener {
    public final VintageDetailsBaseActivity activity;

    public AnimationSoundListener(VintageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A new player is created on every call and is released when playback completes.
        MediaPlayer player = MediaPlayer.create(activity, R.raw.glass_breaking);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The callback gets the same player that was started, so releasing mp here is what
                // frees it; no field keeps a reference to it.
                mp.release();
            }
        });
        player.start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
