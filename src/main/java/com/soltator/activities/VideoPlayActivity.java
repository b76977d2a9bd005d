/*
 * Plays a video named by the launching intent on a TextureView, with a MediaController driving
 * playback through this activity's MediaPlayerControl methods. onCreate takes the URL from the
 * intent data's "url" query parameter or from the extras, and rejects invalid URLs. It sends
 * youtu.be links straight to a custom tab and otherwise derives a proxy URL for playback. The
 * player is built only once the texture surface is ready, and a setup failure opens the original
 * URL externally; the control methods forward to the shared mediaPlayer field and use defaults
 * while it is null.
 */
package com.soltator.activities;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.MediaController;

import com.soltator.views.R;

import dd.ErrorParser;

import app.util2.CustomTabsLauncher;
import app.util2.MessageDialogs;

import app.contracts.PageHost;

import app.listeners.VideoErrorListener;
import app.listeners.VideoPreparedListener;

public class VideoPlayActivity extends BaseActivity implements PageHost, TextureView.SurfaceTextureListener, MediaController.MediaPlayerControl {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Restored from the "current_position" key that onSaveInstanceState writes; Bundle.getInt
     * yields 0 when no player existed to save a position.
     */
    public int savedPosition = 0;

    public MediaPlayer mediaPlayer;
    public int duration;
    public String videoUrl;
    public String proxyUrl;
    public MediaController mediaController;
    public View progressBar;
    public TextureView textureView;

    /**
     * Created lazily by getCustomTabsLauncher and unbound in onDestroy only if it was ever
     * created.
     */
    public CustomTabsLauncher externalLinkOpener;

    @Override
    public int getCurrentPosition() {
        // Reports 0 before onSurfaceTextureAvailable has created the player and after onDestroy
        // has nulled it.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public int getBufferPercentage() {
        // The whole stream is reported as buffered, so the MediaController draws its secondary
        // progress as full.
        return 100;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    @Override
    public int getDuration() {
        // Returns the stored field rather than asking the player, so the controller shows whatever
        // was last assigned there, 0 by default.
        return duration;
    }

    @Override
    public CustomTabsLauncher getCustomTabsLauncher() {
        if (externalLinkOpener == null) {
            externalLinkOpener = new CustomTabsLauncher(VideoPlayActivity.this);
        }
        return externalLinkOpener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // A deep link carries the video address as its "url" query parameter; copying it into the
        // extras lets the extras branch below handle both launch styles the same way.
        if (getIntent().getData() != null) {
            videoUrl = getIntent().getData().getQueryParameter("url");
            getIntent().putExtra("EXTRA_NAME_VIDEO_URL", videoUrl);
        }

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {

            videoUrl = extras.getString("EXTRA_NAME_VIDEO_URL");
            // An invalid or absent URL ends the activity before any view is looked up, and the
            // return also skips the proxy lookup.
            if (!URLUtil.isValidUrl(videoUrl)) {
                MessageDialogs.showSnackbarResource(this, R.string.something_went_wrong_please_try_again_later);
                finish();
                return;
            }

            final String host = Uri.parse(videoUrl).getHost();
            // Links whose host is exactly youtu.be are not played here; openExternally finishes
            // the activity, so the return skips all view setup.
            if ("youtu.be".equals(host)) {
                openExternally(videoUrl);
                return;
            } else {
                // Resolve the playback URL through the proxy.
                proxyUrl = ErrorParser.getProxy(getBaseContext()).getProxyUrl(videoUrl);
            }
        }

        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("current_position");
        }
        getWindow().setStatusBarColor(Color.BLACK);

        progressBar = findViewById(R.id.progress_bar);

        textureView = findViewById(R.id.video_view);
        textureView.setSurfaceTextureListener(this);
        // Taps toggle the controller's visibility; mediaController is read only when a tap
        // happens, by which time the assignment further down in onCreate has run.
        textureView.setOnClickListener(view -> {
            if (mediaController.isEnabled()) {
                if ( !mediaController.isShowing() ) {
                    mediaController.show();
                } else {
                    mediaController.hide();
                }
            } else {
                MessageDialogs.showSnackbarResource(VideoPlayActivity.this, R.string.something_went_wrong_please_try_again_later);
            }
        });

        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        // setMediaPlayer(this) routes the controller's buttons to start, pause and seekTo below,
        // and the anchor places it over the video view.
        mediaController.setAnchorView(textureView);
        mediaController.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        if (externalLinkOpener != null) {
            externalLinkOpener.unbind();
        }

        super.onDestroy();
        // Stopping and releasing frees the player; nulling the field makes every control method
        // fall back to its default afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaController = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mediaPlayer != null) {
            outState.putInt("current_position", mediaPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            // The player is created here rather than in onCreate because it needs the texture's
            // surface; it streams from proxyUrl, loops and prepares asynchronously, with both
            // listeners receiving this activity.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getBaseContext(), Uri.parse(proxyUrl));
            mediaPlayer.setSurface(new Surface(surfaceTexture));
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        } catch (final Exception e) {
            Log.e("VideoPlayActivity", "Exception", e);
            openExternally(videoUrl);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release the SurfaceTexture after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Shows the URL in a custom tab through the shared launcher and always finishes this activity,
     * so callers return right after it.
     */
    public final void openExternally(final String url) {
        final CustomTabsLauncher customTabsLauncher = getCustomTabsLauncher();
        customTabsLauncher.setUrl(url);
        customTabsLauncher.openTab();
        finish();
    }

}
