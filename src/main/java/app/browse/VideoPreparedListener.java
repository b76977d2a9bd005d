/*
 * Once the player has prepared the video, the owner's texture view is fitted to the video's aspect
 * ratio and then zoomed by a height ratio. The view is then faded in over one second and playback
 * starts. The view and the player both come from the activity that owns the surface listener.
 */
package app.browse;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.soltator.marketsection.activities.WineClubMainActivity;

import app.util2.VideoHelper;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final WineClubMainActivity.VideoSurfaceListener holder;

    public VideoPreparedListener(final WineClubMainActivity.VideoSurfaceListener holder) {
        this.holder = holder;
    }

    @Override
	public final void onPrepared(final MediaPlayer player) {
		final WineClubMainActivity.VideoSurfaceListener listener = this.holder;
        // Throws NullPointerException right away if the holder is null.
        listener.getClass();
		final int videoWidth = player.getVideoWidth();
		final int videoHeight = player.getVideoHeight();
		// The aspect fit comes first; the scale below multiplies the already fitted size.
		VideoHelper.fitTextureToAspect((TextureView) listener.owner.binding.contentList, videoWidth, videoHeight, true);
		// Scale up by the ratio between the view height and the video height
		final float scale;
		// The taller height is divided by the shorter one, so the scale is never below 1. A 1920
		// px view with a 1080 px video gives about 1.78; a 720 px view with the same video gives
		// 1.5. A height of 0 yields Infinity instead of throwing, because this is float division.
		if (((TextureView) listener.owner.binding.contentList).getHeight() > videoHeight) {
			scale = ((TextureView) listener.owner.binding.contentList).getHeight() * 1.0f / videoHeight;
		} else {
			scale = videoHeight * 1.0f / ((TextureView) listener.owner.binding.contentList).getHeight();
		}
		((TextureView) listener.owner.binding.contentList).setScaleX(scale);
		((TextureView) listener.owner.binding.contentList).setScaleY(scale);
		((TextureView) listener.owner.binding.contentList).animate().setDuration(1000L).alpha(1.0f).start();
		// Playback starts in the same call as the fade, so the video runs while alpha rises to 1
		// over 1000 ms.
		listener.owner.mediaPlayer.start();
	}
}
