/*
 * Landing screen for signing up to a wine club. It plays a looping intro video behind the offer
 * text, sends the user to a presentation screen, and moves on to a preview screen once the
 * presentation returns OK. The club id comes either from a deep link path of the form
 * /wine_club/<digits>/signup or from the wine_club_id extra; without one the screen closes. A view
 * model supplies the club and the subscription state. The video plays through a MediaPlayer
 * drawing on the texture view's surface; it is paused and resumed with the activity and released
 * along with the surface.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.views.binding.ContentSwitchBinding;
import app.browse.VideoPreparedListener;
import app.checkout2.WineClubs;
import dd.ErrorParser;
import app.network3.UserSession;
import app.util2.ViewModelHelper;
import videocache.ProxyCacheServer;
import app.orderhistory.WineClubDetailViewModel;

import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WineClubMainActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Stays null until onCreate has found every required view.
     */
    public ContentSwitchBinding binding;

    /**
     * Set from the wine_club_id extra in onCreate and passed to the presentation, the preview and
     * analytics.
     */
    public long clubId;
    /**
     * Created when the texture surface becomes available and set back to null by releaseVideo, so
     * every use checks it first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The Surface wrapping the texture view's SurfaceTexture, kept so releaseVideo can free it
     * along with the player.
     */
    private Surface videoSurface;
    /**
     * Filled by the view model observer; stays null until the club has loaded.
     */
    public WineClub wineClub;

    /**
     * Starts the main activity by class name with the show_tab extra; callers pair this with
     * supportFinishAfterTransition so this screen closes as the other opens.
     */
    public final void openMainActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        startActivity(intent);
    }

    public final void openPresentation() {
        // The presentation needs a club: the loaded one if the view model has delivered it,
        // otherwise the one passed in the wine_club extra. With neither, nothing happens.
        if (wineClub != null || getIntent().hasExtra("wine_club")) {
            Intent intent = new Intent(this, WineClubPresentationActivity.class);
            intent.putExtra("wine_club_id", clubId);
            intent.putExtra("wine_club", wineClub == null ? (WineClub) getIntent().getExtras().getSerializable("wine_club") : wineClub);
            // 9753 ties this launch to the result check in onActivityResult.
            startActivityForResult(intent, 9753);
            // Replaces the default animation so the presentation slides up over this screen.
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the presentation opens the preview screen for the same club and closes
        // this one.
        if ((requestCode == 9753) && (resultCode == RESULT_OK)) {
            Intent intent = new Intent(this, WineClubPreviewActivity.class);
            intent.putExtra("wine_club_id", clubId);
            startActivity(intent);
            supportFinishAfterTransition();
        } else if (getIntent().getBooleanExtra("show_usp_campaign", false)) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_wine_club_main, null, false);
        // Each lookup sets missingId first, so a null result falls through all the nested ifs to
        // the exception at the end, which names the missing view. The background image is only
        // checked, not kept.
        int missingId = R.id.background;
        if ((ImageView) ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.delivery_and_skip_text;
            TextView deliveryAndSkipText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (deliveryAndSkipText != null) {
                missingId = R.id.discount_text;
                TextView discountText = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (discountText != null) {
                    missingId = R.id.join_the_club;
                    Button joinTheClub = (Button) ViewBindings.findChildViewById(view, missingId);
                    if (joinTheClub != null) {
                        missingId = R.id.learn_more;
                        Button learnMore = (Button) ViewBindings.findChildViewById(view, missingId);
                        if (learnMore != null) {
                            missingId = R.id.logo;
                            ImageView logo = (ImageView) ViewBindings.findChildViewById(view, missingId);
                            if (logo != null) {
                                missingId = R.id.shipping_included_text;
                                TextView shippingIncludedText = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (shippingIncludedText != null) {
                                    missingId = R.id.video;
                                    TextureView video = (TextureView) ViewBindings.findChildViewById(view, missingId);
                                    if (video != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // The code below reaches the views through the binding's
                                        // scrollContent field, cast to a Button, actionButton, and
                                        // contentList, cast to the TextureView.
                                        binding = new ContentSwitchBinding(root, deliveryAndSkipText, discountText,
                                                joinTheClub, learnMore, logo, shippingIncludedText, video);
                                        setContentView(root);
                                        getWindow().getDecorView().setSystemUiVisibility(1024);
                                        // A deep link takes priority over any extra: the whole
                                        // path must match the pattern, and the captured segment
                                        // must be non-empty digits. For example,
                                        // /wine_club/42/signup stores 42, while
                                        // /wine_club/a/b/signup captures a/b and falls back to the
                                        // main activity.
                                        Uri data = getIntent().getData();
                                        if (data != null) {
                                            Matcher matcher = Pattern.compile("\\/wine_club\\/(.*)\\/signup").matcher(data.getPath());
                                            // When the path does not match, this screen closes and
                                            // the main activity opens, but onCreate keeps running
                                            // to the wine_club_id check below.
                                            if (!matcher.matches()) {
                                                supportFinishAfterTransition();
                                                openMainActivity();
                                            } else {
                                                String clubId = matcher.group(1);
                                                if (!TextUtils.isEmpty(clubId) && TextUtils.isDigitsOnly(clubId)) {
                                                    String acquisitionSourceKey = data.getQueryParameter("acquisition_source");
                                                    // The acquisition_source query parameter is kept in
                                                    // a static field shared beyond this activity,
                                                    // overwriting any earlier value.
                                                    WineClubs.acquisitionSource = AcquisitionSource.getEnum(acquisitionSourceKey);
                                                    // Writing the id back into the intent lets the code
                                                    // below read it the same way as a normal launch; a
                                                    // digit string beyond the long range makes parseLong
                                                    // throw NumberFormatException.
                                                    getIntent().putExtra("wine_club_id", Long.parseLong(clubId));
                                                } else {
                                                    supportFinishAfterTransition();
                                                    openMainActivity();
                                                }
                                            }
                                        }
                                        // Both entry paths must leave a wine_club_id extra;
                                        // otherwise the screen closes before the view model,
                                        // listeners or video are set up.
                                        if (getIntent() == null || !getIntent().hasExtra("wine_club_id")) {
                                            supportFinishAfterTransition();
                                            return;
                                        }
                                        // The 0 default is not reached, because the extra was just
                                        // checked.
                                        clubId = getIntent().getLongExtra("wine_club_id", 0L);
                                        ViewModelHelper.getInstance();

                                        // A ViewModelProvider scoped to this activity returns the
                                        // same view model across configuration changes.
                                        final WineClubDetailViewModel viewModel = new ViewModelProvider(this).get(WineClubDetailViewModel.class);
                                        // The loaded club is kept for the presentation; a member
                                        // who already subscribed is sent to the main screen's tab 4.
                                        viewModel.clubLiveData.observe(this, club -> wineClub = club);
                                        viewModel.subscribedLiveData.observe(this, subscribed -> {
                                            if (Boolean.TRUE.equals(subscribed)) {
                                                supportFinishAfterTransition();
                                                openMainActivity();
                                            }
                                        });

                                        // For the USP campaign the presentation opens at once,
                                        // using the wine_club extra if the club has not loaded
                                        // yet.
                                        if (getIntent().getBooleanExtra("show_usp_campaign", false)) {
                                            openPresentation();
                                        }
                                        getWindow().setFlags(512, 512);
                                        ((Button) binding.scrollContent).setOnClickListener(new SingleClickListener() {
                                            @Override
                                            public final void onSingleClick(View view) {
                                                openPresentation();
                                                // Unlike the actionButton listener below, this
                                                // button also logs a Next USP action.
                                                analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                                                        "Club ID", clubId, "Type", "Signup", "Page", "Main page",
                                                        "Action", "Next USP");
                                            }
                                        });
                                        // The text set here in code replaces the layout's text;
                                        // this button only opens the presentation.
                                        binding.actionButton.setText(R.string.see_your_first_box);
                                        binding.actionButton.setOnClickListener(v -> openPresentation());
                                        ((TextureView) binding.contentList).setSurfaceTextureListener(new VideoSurfaceListener(WineClubMainActivity.this) {
                                            @Override
                                            public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                                                try {
                                                    // The player's source is the URL the proxy returns
                                                    // for the intro video, not the remote address
                                                    // itself.
                                                    ProxyCacheServer videoCache = ErrorParser.getProxy(getBaseContext());
                                                    String videoProxyUrl = videoCache.getProxyUrl("https://media.example/club/signup/intro.mp4");

                                                    // A new player is made each time a surface becomes
                                                    // available; onSurfaceTextureDestroyed releases the
                                                    // earlier one.
                                                    mediaPlayer = new MediaPlayer();
                                                    mediaPlayer.setDataSource(getBaseContext(), Uri.parse(videoProxyUrl));
                                                    videoSurface = new Surface(surface);
                                                    mediaPlayer.setSurface(videoSurface);
                                                    mediaPlayer.setLooping(true);
                                                    // prepareAsync returns at once, and the listener set
                                                    // next takes the player once it is prepared.
                                                    mediaPlayer.prepareAsync();
                                                    mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
                                                } catch (Exception causeByException) {
                                                    // Any failure while building the player is logged,
                                                    // and whatever was already created is released, so
                                                    // no half-built player stays in the fields.
                                                    Log.e("WineClubMainActivity", "Exception", causeByException);
                                                    releaseVideo();
                                                }
                                            }

                                            @Override
                                            public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                                            }

                                            @Override
                                            public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                                                // The player and its Surface are released here;
                                                // returning true lets the view release the SurfaceTexture.
                                                releaseVideo();
                                                return true;
                                            }

                                            @Override
                                            public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
                                            }
                                        });
                                        // The show event carries the user's country along with the
                                        // club id.
                                        analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW, "Country",
                                                UserSession.getCountry4(), "Club ID", clubId, "Type", "Signup", "Page", "Main page");
                                        // Records when the user last reached this page, in
                                        // milliseconds since the epoch, overwriting the previous
                                        // value.
                                        preferences.edit().putLong("WINE_CLUB_LANDED", System.currentTimeMillis()).apply();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was missing; the message names it by resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player is null before the surface is ready and after release, so pause and start are
        // skipped then.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Each field is set to null after release, so a second call, e.g. from the catch block and
     * then from surface destruction, does nothing.
     */
    private void releaseVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    /** Plays the club video on the texture view; VideoPreparedListener sizes the view through its owner. */
    public abstract static class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
        /**
         * Set once in the constructor; the listener is created with WineClubMainActivity.this.
         */
        public final WineClubMainActivity owner;

        public VideoSurfaceListener(WineClubMainActivity owner) {
            this.owner = owner;
        }
    }
}
