/*
 * Drives a deals-subscription band made of an email field and button, two animated views and a
 * state view shown after subscribing. bindViews fills the field with the pending or session email
 * and attaches listener objects to the field's editor action and to the button; each listener
 * receives this helper and the same views. submitEmail checks the address. A valid one goes to a
 * background worker, runs animateBand and swaps the field for the confirmation; an invalid one
 * gets an error on the field. shouldSendNotice makes a blocking settings request and may record
 * the band as shown through trackBandShown. Of the public fields, this class reads only
 * pendingEmail and confirmationText.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.views.AnimationUtils;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SubscribeDealsWorker;

import app.analytics.AnalyticsTracker;
import app.animation.SettleInterpolator;
import app.tallelia.ClickDispatcher;
import app.callbacks.CallbackDispatcher2;
import app.network3.UserSession;
import app.profile.ViewClickHandler;
import app.util4.FeatureFlags;
import androidx.work.ExistingWorkPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public final class FacebookInviteHelper {
    /**
     * Sent as the "Band type" value with every analytics event this helper tracks.
     */
    public final String bandType;
    /**
     * When non-null, becomes the button text after a valid submit and the button gets a new click
     * handler; when null, the button is hidden instead.
     */
    public final String confirmationText;
    /**
     * The constructor stores a CallbackDispatcher2 here, so that type implements the empty
     * SubscribeActionHandler interface.
     */
    public final SubscribeActionHandler presenter;
    /**
     * May be null, in which case submitEmail skips hiding the soft keyboard.
     */
    public final AppCompatActivity activity;

    public boolean emailSent;
    /**
     * Takes precedence over the session email when bindViews fills the field; a null or empty
     * value falls back to the session email.
     */
    public String pendingEmail;
    /**
     * Whether the band's views were shown once; the explore list and the offers band each read it
     * under their own name.
     */
    public boolean viewsShown;
    public boolean shown;

    public FacebookInviteHelper(String bandType, String confirmationText, CallbackDispatcher2 presenter, AppCompatActivity activity) {
        this.bandType = bandType;
        this.confirmationText = confirmationText;
        this.presenter = presenter;
        this.activity = activity;
    }


    /**
     * Plays a 6 second wobble on bandView. The view rises 50 px by 41 percent of the run, drops to
     * 50 px below rest by 92 percent and returns to rest at the end, while its rotation swings
     * between 45 and -45 degrees at each quarter. bandStateView stays hidden for the whole run and
     * is shown again when the run ends.
     */
    public static void animateBand(View bandView, final View
            bandStateView) {
        PropertyValuesHolder translationY = null;
        Keyframe kf0 = Keyframe.ofFloat(0f, 0.0f);
        Keyframe kf1 = Keyframe.ofFloat(0.41f, -50f);
        // A keyframe's interpolator shapes the motion from the previous keyframe into it, so the
        // overshoot applies to the rise, the bounce to the drop and the settle to the return.
        kf1.setInterpolator(new AnticipateOvershootInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(0.92f, 50f);
        kf2.setInterpolator(new BounceInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1, 0.0f);
        kf3.setInterpolator(new SettleInterpolator());
        translationY = PropertyValuesHolder.ofKeyframe("translationY", kf0,
                kf1, kf2, kf3);
        PropertyValuesHolder rotation = PropertyValuesHolder
                .ofKeyframe("rotation", Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.25f, 45f),
                        Keyframe.ofFloat(0.5f, -45f),
                        Keyframe.ofFloat(0.75f, 45f),
                        Keyframe.ofFloat(1, 0f));
        ObjectAnimator animator;
        animator = ObjectAnimator.ofPropertyValuesHolder(bandView, translationY,
                rotation);
        animator.setDuration(6000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hiding the view at the start and showing it at the end means it appears only
                // after the band comes to rest.
                AnimationUtils.hideView(bandStateView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationUtils.showView(bandStateView);
            }
        });
        animator.start();
    }

    /**
     * Blocks on a network request, so it must not run on the main thread. Returns true only when
     * the response succeeds and the first setting with type id 8 has email delivery off. In that
     * case, with a non-null position, the band show is also tracked. A failed response, a missing
     * setting or any exception, including a null body, gives false.
     */
    public final boolean shouldSendNotice(Integer position) {
        try {
            Call<List<Notification>> getNotificationSettingsCall =
                    UserSession.getRestInterface().getUserNotificationsSettings
                            (CoreApplication.getUserId());
            Response<List<Notification>> r = getNotificationSettingsCall.execute();
            if (r.isSuccessful()) {
                for (Notification notification : r.body()) {
                    if (notification.getTypeId() == 8) {
                        if (!notification.isDeliverEmail()) {
                            if (position != null) trackBandShown(position);
                            return true;
                        }
                        // Only the first matching setting is considered
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Both listeners receive this helper together with the same button, field and three band
     * views.
     */
    public final void bindViews(final View bandStateView, final View
            bandAnimatedView, final View bandAnimatedView2, final Button subscribeToDealsButton,
                                final TextInputLayoutWithEditText emailEditText) {
        emailEditText.getEditText().setOnEditorActionListener(new DoneActionListener(this, subscribeToDealsButton, emailEditText,
                bandStateView, bandAnimatedView, bandAnimatedView2));
        emailEditText.getEditText().addTextChangedListener(new ErrorClearingTextWatcher(emailEditText));

        emailEditText.setText(TextUtils.isEmpty(pendingEmail) ? UserSession.getEmail() : pendingEmail);
        // Puts the cursor after the pre-filled address so typing continues from its end.
        emailEditText.getEditText().setSelection(emailEditText.getText().length());

        subscribeToDealsButton.setOnClickListener(new ClickDispatcher(this, subscribeToDealsButton,
                emailEditText, bandStateView, bandAnimatedView, bandAnimatedView2));
        emailEditText.setSmokeColor();
    }

    public final void
    submitEmail(View bandStateView, View bandAnimatedView, View
            bandAnimatedView2, final Button subscribeToDealsButton, final
                TextInputLayoutWithEditText emailEditText) {
        // Text that does not match the platform email pattern, including empty text, takes the
        // error branch, and nothing is enqueued or animated.
        if (Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {
            final String email = emailEditText.getText();

            HashMap<String, String> inputData = new HashMap<>();
            inputData.put("email", email);

            // Subscribe using Worker
            ConnectedWorker.enqueueWorker(
                    "SubscribeDealsWorker",
                    FeatureFlags.buildWorkData(inputData),
                    SubscribeDealsWorker.class,
                    ExistingWorkPolicy.REPLACE
            );
            // Start the band animation
            FacebookInviteHelper.animateBand(bandAnimatedView, bandAnimatedView2);

            // Fade out the edit text and show the confirmation text.
            AnimationUtils.hideView(emailEditText, View.INVISIBLE);

            if (confirmationText != null) {
                AnimationUtils.changeText(subscribeToDealsButton,
                        confirmationText);
                // Replaces the listener set in bindViews, so later presses go to a
                // ViewClickHandler built with this helper and 9.
                subscribeToDealsButton
                        .setOnClickListener(new ViewClickHandler(this, 9));
            } else {
                AnimationUtils.hideView(subscribeToDealsButton,
                        View.INVISIBLE);
            }

            // The state view appears at once, while the second animated view stays hidden until
            // animateBand finishes.
            AnimationUtils.showView(bandStateView);

            // Track the band
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            analyticsTracker.track(
                    AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                    "Band type",
                    bandType);

            if (activity != null) {
                // Any failure here, such as no view having focus, is ignored so the rest of the
                // submit still stands.
                try {
                    InputMethodManager keyboard = (InputMethodManager) activity.getSystemService
                            (Context.INPUT_METHOD_SERVICE);

                    keyboard.hideSoftInputFromWindow(
                            activity.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
            }
        } else {
            String error = emailEditText.getResources().getString(R.string.please_enter_valid_email_id);

            // The error message gets the medium font across its whole length.
            SpannableStringBuilder actualErrorMessage = new SpannableStringBuilder(error);
            SpannableTextView.CustomTypefaceSpan span = new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(emailEditText.getContext(), R.font.graphik_medium));
            actualErrorMessage.setSpan(span, 0, error.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // If the warning icon cannot be built or applied, the same message is set without an
            // icon.
            try {
                Resources resources = emailEditText.getContext().getResources();
                VectorDrawableCompat errorIcon = VectorDrawableCompat.create(resources, R.drawable.ic_warning_24, null);
                errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon
                        .getIntrinsicHeight());

                emailEditText.getEditText().setError(actualErrorMessage, errorIcon);
            } catch (Exception ignored) {
                emailEditText.getEditText().setError(actualErrorMessage);
            }

            // The end icon is hidden while the error shows, and the field switches to its error
            // color.
            emailEditText.setEndIconVisible(false);
            emailEditText.setRubyColor();
        }
    }


    /**
     * Fades the band's animated views in; the band runs it once, on its first bind.
     */
    public static void showViews(View contentView, View successView) {
        AnimationUtils.showView(contentView, successView);
    }

    /**
     * Tracks the show event with the band type and the band's position; shouldSendNotice calls it
     * only when its check passes and a position is given.
     */
    public final void trackBandShown(int position) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        analyticsTracker.track(
                AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type",
                bandType,
                "Position of the band",
                position
        );
    }

    /**
     * Has no methods; it only serves as the type of the presenter field.
     */
    public interface SubscribeActionHandler {

    }

    public static final class OfferSubscribeHolder extends RecyclerView.ViewHolder {
        public final TextInputLayoutWithEditText emailInput;
        public final Button subscribeButton;
        public final ImageView vintageIcon;
        public final ImageView ding;
        public final TextView confirmation;
        /** The views bindViews takes: the state shown after subscribing, the bouncing icon, and the one shown when it settles. */
        public final View containerView;
        public final View contentView;
        public final View successView;

        /**
         * The item layout must provide these ids. The three View fields are set from confirmation,
         * vintageIcon and ding rather than looked up separately, so each pair refers to the same
         * view.
         */
        public OfferSubscribeHolder(View itemView) {
            super(itemView);

            this.emailInput = itemView
                    .findViewById(R.id.user_email);
            this.subscribeButton = itemView.findViewById(R.id.subscribe_button);
            this.vintageIcon = itemView.findViewById(R.id.offer_icon);
            this.ding = itemView.findViewById(R.id.ding);
            final ImageView envelopeFront = itemView.findViewById(R.id.envelope_front);
            final ImageView envelopeBack = itemView.findViewById(R.id.envelope_back);
            confirmation = itemView
                    .findViewById(R.id.confirmation);
            this.containerView = confirmation;
            this.contentView = vintageIcon;
            this.successView = ding;
        }
    }
}
