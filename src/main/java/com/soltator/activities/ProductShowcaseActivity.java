/*
 * Runs the onboarding showcase: a pager of slides from ProductShowcaseAdapter, with this activity
 * acting as the slides' SlideActions and as the login callback. Each account button first checks
 * connectivity. It then starts Google or Facebook sign-in, opens account creation, or reveals the
 * continue-without-account overlay. Social tokens go to AuthRefresher, and EventBus events
 * delivered on the main thread either report failures or reach navigateAfterEvent, which maps step
 * codes 2, 3 and 7 to the splash or main screen. onCreate must build binding before any other
 * method reads it, and SlidePageListener switches the page1 overlay and the title and subtitle
 * buttons as the user enters or leaves the last slide.
 */
package com.soltator.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.media.EnumLookup;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.CoreApplication;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import auth2.AccountHelper;
import auth2.AuthRefresher;
import androidx.core.content.ContextCompat;
import app.util.CompatUtils;
import ui.binding.PagerBinding;
import org.greenrobot.eventbus.Subscribe;
import app.events.OptionalText;
import app.events.OptionalTextHolder;
import app.events.FacebookLoginFailedEvent;
import app.events.GoogleLoginFailedEvent;
import app.events.LoginFailedEvent;
import app.events.TextHolder;
import app.contracts.LoginCallbacks;
import app.util2.FeatureFlag;
import app.util2.GoogleSignInManager;
import app.util2.UserUtils;
import app.util2.ViewModelHelper;
import app.viewmodel.tasks.ShowcaseViewModel;

import soltator.web.app.R;

public class ProductShowcaseActivity extends BaseFragmentActivity implements ProductShowcaseAdapter.SlideActions, LoginCallbacks {
    private static final String TAG = "ProductShowcaseActivity";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read once in onCreate from the "try_us_out" extra, defaulting to false. It picks the
     * adapter's final slide and is sent negated as the "Social networks" analytics value.
     */
    public boolean tryUsOut;

    /**
     * Assigned in onCreate only after every required view is found, so it stays null until then
     * and all other methods depend on onCreate having completed.
     */
    public PagerBinding binding;

    public ShowcaseViewModel viewModel;

    /**
     * Google login has finished, start login to backend
     */
    @Override
    public void onGoogleSignedIn(String token, String email) {
        // A null or empty token counts as a failure: the Google error is shown and the install is
        // still marked complete.
        if (!TextUtils.isEmpty(token)) {
            AuthRefresher.loginWithGoogle(token, email);
        } else {
            showErrorMessage(getResources().getString(R.string.google_error_msg));
            markInstallComplete();
        }
    }

    @Override
    public void onLoginFailed() {
        // Same handling as the empty-token branch of onGoogleSignedIn: error message, then install
        // marked complete.
        showErrorMessage(getResources().getString(R.string.google_error_msg));
        markInstallComplete();
    }

    /**
     * Cancelling leaves the screen unchanged, with no message and no install marking.
     */
    @Override
    public void onLoginCancelled() {
    }

    /**
     * Facebook login have finished , start login to backend
     */
    @Override
    public void onFacebookLoginResult(JSONObject me, boolean result) {
        if (me != null) {
            me.toString();
            // The state is taken from the profile's location name, for example "Austin, Texas"
            // splits on the comma into ["Austin", " Texas"]. split[1], with its leading space
            // kept, is stored as facebook_state.
            JSONObject location = me.optJSONObject("location");
            if (location != null) {
                location.optString("name");
                String loc = location.optString("name");
                // Any parsing failure is only logged, so a malformed location never stops the
                // login step below.
                try {
                    if (!TextUtils.isEmpty(loc)) {
                        String[] split = loc.split(",");
                        // The length check guards the index: a name with no comma yields a single
                        // element and nothing is stored.
                        if ((split.length > 1) && (split[1] != null)) {
                            Log.e(TAG, "the state is" + split[1]);
                            CoreApplication.instance.getWineListPreferences().edit().putString("facebook_state", split[1]).apply();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: ", e);
                }
            }
        } else {
            Log.w(TAG,"JSONObject is null");
        }

        // The backend login needs both the stored Facebook user id, defaulting to "", and the
        // SDK's current access token. If either is missing, or result is false, the user sees the
        // Facebook failure message instead.
        if (result) {
            String uid = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", "");

            String token = null;
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            }

            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                AuthRefresher.loginWithFacebook(uid, token);
            } else {
                // Only the missing-credentials case records the social-failure analytics event; a
                // false result just shows the message.
                tracker.trackEvent(AnalyticsEvent.SHOWCASE_SOCIAL_FAILED);
                showErrorMessage(getString(R.string.facebook_login_failed));
            }
        } else {
            showErrorMessage(getString(R.string.facebook_login_failed));
        }
    }

    /**
     * Counts down 2500 ms in 1000 ms steps, and both callbacks have empty bodies.
     */
    public static final class DelayTimer extends CountDownTimer {
        public DelayTimer() {
            super(2500, 1000);
        }

        public void onTick(long remainingTIme) {
        }

        public void onFinish() {
        }
    }

    /**
     * User continues without an account
     */
    @Override
    public void showContinueWithoutAccount() {

        // When online, the page2 overlay is set fully transparent before being made visible, so
        // the fade to alpha 1 starts from nothing; then background sync starts. When offline, the
        // overlay is hidden and a toast is shown.
        if (CompatUtils.isNetworkConnected()) {
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT);

            ((FrameLayout) binding.page2).setAlpha(0.0f);
            ((FrameLayout) binding.page2).setVisibility(View.VISIBLE);
            ((FrameLayout) binding.page2).animate().alpha(1.0f);

            AccountHelper.startBackgroundSync(this);

        } else {
            ((FrameLayout) binding.page2).setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startGoogleLogin() {

        if (CompatUtils.isNetworkConnected()) {
            GoogleSignInManager.getInstance().signIn(this, this);
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_GOOGLE);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startCreateAccount() {

        // Both account buttons open CreateNewAccountActivity with request code 11. The email
        // variant also passes hide_social. A RESULT_OK reply finishes this activity in
        // onActivityResult.
        if (CompatUtils.isNetworkConnected()) {
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT);
            Intent intent = new Intent(this, CreateNewAccountActivity.class);
            intent.putExtra("with_animation", true);
            intent.putExtra("from", "ProductShowcaseActivity");
            startActivityForResult(intent, 11);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openEmailSignup() {

        if (CompatUtils.isNetworkConnected()) {
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_EMAIL);
            Intent intent = new Intent(this, CreateNewAccountActivity.class);
            intent.putExtra("with_animation", true);
            intent.putExtra("from", "ProductShowcaseActivity");
            intent.putExtra("hide_social", true);
            startActivityForResult(intent, 11);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startFacebookLogin() {

        if (CompatUtils.isNetworkConnected()) {
            new DelayTimer().start();
            // The sign-in result arrives later through onFacebookLoginResult.
            loginWithFacebook(true, false);
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_FB);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void next() {
        ((ViewPager) binding.pager).setCurrentItem(((ViewPager) binding.pager).getCurrentItem() + 1, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // reset
        for (int i = 0; i < 4; i++) {
            CoreApplication.instance.getWineListPreferences().edit().putBoolean(String.valueOf(i), false).apply();
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Smart Lock
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, responseCode, data);

        // Only RESULT_OK with request codes 1, 2 or 11 finishes this activity; every other code
        // pairing leaves it open.
        if (responseCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    finish();
                    break;
                }
                case 2: {
                    finish();
                    break;
                }
                case 11: {
                    finish();
                }
            }
        }
    }

    /**
     * Mark this as a new installation
     */
    @Override
    public void markInstallComplete() {
        // Being offline only adds a toast; the timestamps and the new-installation flag are
        // written either way.
        if (!CompatUtils.isNetworkConnected()) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        // Stamps both update times 300000 ms (five minutes) before now: with now at 1,000,000 ms
        // each stores 700,000.
        CoreApplication.instance.getWineListPreferences().edit().putLong("badgesUpdatedTime", System.currentTimeMillis() - 300000L).apply();
        CoreApplication.instance.getWineListPreferences().edit().putLong("rankUpdatedTime", System.currentTimeMillis() - 300000L).apply();

        // Mark that we have a new installation
        EnumLookup.putPreference(CoreApplication.instance, "new_installation", true);
    }

    /**
     * Hides the page2 overlay that showContinueWithoutAccount revealed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginFailedEvent ph) {
        ((FrameLayout) binding.page2).setVisibility(View.GONE);
    }


    /**
     * Finalization and navigation logic
     */
    public void navigateAfterEvent(int integer) {

        // Every step is tracked, but only codes 2, 3 and 7 navigate; any other value is just
        // recorded. Code 2 also records Facebook auth as 0 before opening the splash screen.
        tracker.trackStep(integer);

        if (integer == 2) {
            ShowcaseViewModel.trackFacebookAuth(0);
            UserUtils.openSplash(this);
        } else if (integer == 3) {
            UserUtils.openSplash(this);
        } else if (integer == 7) {
            Intent intent = new Intent(this, MainActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            // RESULT_OK is set before finish so the caller sees the showcase as completed.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Finalization events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent eh) {

        // A 403 from the backend sends the user to profile registration for Google instead of an
        // error. A null response goes to the error branch.
        if (eh.response != null && eh.response.code() == 403) {
            UserUtils.openProfileFromRegistration(this, SocialMediaDialogFragmentCompat.SocialProvider.GOOGLE, false);
        } else {
            showErrorMessage(getString(R.string.google_plus_login_failed));
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SOCIAL_FAILED);

            // The offline toast is added on top of the error message, not in place of it.
            if (!CompatUtils.isNetworkConnected()) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The event handlers map TextHolder to step 3, OptionalText to step 2 and OptionalTextHolder
     * to step 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder th) {
        navigateAfterEvent(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalText ot) {
        navigateAfterEvent(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent ph) {

        // As with Google, a 403 opens profile registration, here for Facebook, after recording
        // Facebook auth as 1.
        if (ph.response != null && ph.response.code() == 403) {
            ShowcaseViewModel.trackFacebookAuth(1);
            UserUtils.openProfileFromRegistration(this, SocialMediaDialogFragmentCompat.SocialProvider.FB, false);
        } else {
            tracker.trackEvent(AnalyticsEvent.SHOWCASE_SOCIAL_FAILED);
            showErrorMessage(getString(R.string.facebook_login_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalTextHolder oth) {
        navigateAfterEvent(7);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Bind the layout's views, failing when a required one is missing
        View view = getLayoutInflater().inflate(R.layout.product_showcase, null, false);
        // id always holds the ID currently being looked up, so when any lookup fails the exception
        // at the end names that first missing view.
        int id = R.id.bottom_layout;
        RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
        if (bottomLayout != null) {
            id = R.id.indicator;
            CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
            if (indicator != null) {
                id = R.id.progressBar;
                FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    id = R.id.txtIHaveAnAccount;
                    TextView txtIHaveAnAccount = (TextView) ViewBindings.findChildViewById(view, R.id.txtIHaveAnAccount);
                    if (txtIHaveAnAccount != null) {
                        id = R.id.txtTryUsOut;
                        TextView txtTryUsOut = (TextView) ViewBindings.findChildViewById(view, R.id.txtTryUsOut);
                        if (txtTryUsOut != null) {
                            id = R.id.viewFlipperproductshowcase;
                            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewFlipperproductshowcase);
                            if (pager != null) {
                                binding = new PagerBinding(root, bottomLayout, indicator, progressBar, root, txtIHaveAnAccount, txtTryUsOut, pager);
                                // The content view is set only after every lookup has succeeded,
                                // so a missing view throws before anything is shown.
                                setContentView(root);

                                ViewModelHelper.getInstance();
                                // Scoped to this activity through ViewModelProvider, so the same
                                // ShowcaseViewModel instance survives configuration changes.
                                viewModel = new ViewModelProvider(this).get(ShowcaseViewModel.class);

                                // Let the background of the root view use the ENTIRE screen
                                getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                                ((RelativeLayout) binding.page3).setBackgroundResource(R.drawable.wine_shelf_background);

                                ((CirclePageIndicator) binding.indicator).setFillColor(ContextCompat.getColor(this, R.color.ruby_bold));
                                ((CirclePageIndicator) binding.indicator).setStrokeWidth(0.0f);
                                ((CirclePageIndicator) binding.indicator).setPageColor(ContextCompat.getColor(this, R.color.glass_backdrop));

                                // If user requested to try the app we show screen
                                tryUsOut = (getIntent() != null) && getIntent().getBooleanExtra("try_us_out", false);

                                // Set up the showcase pages
                                ProductShowcaseAdapter productShowcaseAdapter = new ProductShowcaseAdapter(getSupportFragmentManager(), tryUsOut, this);
                                ((ViewPager) binding.pager).addOnPageChangeListener(new SlidePageListener());
                                ((ViewPager) binding.pager).setAdapter(productShowcaseAdapter);

                                ((CirclePageIndicator) binding.indicator).setViewPager((ViewPager) binding.pager);

                                ((FrameLayout) binding.page2).setVisibility(View.GONE);

                                FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
                                // Hide the subtitle when unverified users are removed
                                if ("on".equals(remoteConfig.getString("sisu_unverified_users_removal"))) {
                                    binding.subtitle.setVisibility(View.INVISIBLE);
                                }

                                // The subtitle closes the showcase, while the title jumps straight
                                // to step 7, the main screen, like an OptionalTextHolder event.
                                binding.subtitle.setOnClickListener(view1 -> {
                                    finish();
                                });

                                binding.title.setOnClickListener(view1 -> {
                                    navigateAfterEvent(7);
                                });

                                // Records step 1 for the first slide, because onPageSelected does
                                // not run for the initial page. Later steps are position + 1.
                                viewModel.showShowcaseStep(1);
                                // Returning here skips the exception below, which only runs when a
                                // lookup failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class SlidePageListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * Keeps the authentication-options analytics event to once per listener, however often the
         * user swipes back to the last slide.
         */
        public boolean authenticationShown;

        @Override
        public void onPageScrolled(int position, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 4 is the fifth and last slide, the account slide the adapter adds after the
            // four picture slides.
            if (position == 4) {

                if (!authenticationShown) {
                    tracker.trackWithKeys(AnalyticsEvent.SHOWCASE_SCREEN_SHOW, "Step", "Authentication options", "Social networks", !tryUsOut);
                    authenticationShown = true;
                }

                // Fades page1 in only when it is GONE. Its alpha is 0 after an earlier fade-out,
                // so animating to 1 makes it appear.
                if (((RelativeLayout) binding.page1).getVisibility() == View.GONE) {
                    ((RelativeLayout) binding.page1).setVisibility(View.VISIBLE);
                    ((RelativeLayout) binding.page1).animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((RelativeLayout) binding.page1).setVisibility(View.VISIBLE);
                        }
                    });
                }

                binding.title.setEnabled(true);
                binding.subtitle.setEnabled(true);
            } else {
                // Positions 0 to 3 map to steps 1 to 4; for example, position 2 reports step 3.
                int step = position + 1;
                viewModel.showShowcaseStep(step);

                // page1 is set to GONE only when the fade to alpha 0 ends, which leaves it at
                // alpha 0 for the next fade-in.
                if (((RelativeLayout) binding.page1).getVisibility() == View.VISIBLE) {
                    ((RelativeLayout) binding.page1).animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((RelativeLayout) binding.page1).setVisibility(View.GONE);
                        }
                    });
                }

                // The title and subtitle only respond on the last slide. They keep the layout's
                // state until the first page change.
                binding.title.setEnabled(false);
                binding.subtitle.setEnabled(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
