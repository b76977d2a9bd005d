/*
 * Builds and runs the first screen of the sign-in / sign-up flow, where taps move the shared
 * ViewModel to a later step or start a social sign-in. onCreateView binds the layout by hand and
 * only then calls the base onCreateView, which runs observeViewModel and setupViews, so both can
 * rely on binding being set. Each tap handler and social sign-in callback records an analytics
 * event through tracker before acting on the ViewModel. Login results arrive through the
 * LoginCallbacks methods.
 */
package com.soltator.fragments.sisu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.contracts.LoginCallbacks
import app.databinding.ButtonRowBinding
import app.dialog.listeners.ClickDispatcher
import app.observers.ObserverDispatcher
import app.profile.ViewClickHandler
import app.util2.FeatureFlag
import app.util2.SettingsStore
import app.util2.SiSuStep
import com.soltator.viewModels.SiSuMethod
import com.google.android.material.button.MaterialButton
import com.stripe.android.googlepaylauncher.ScreenObserver
import com.soltator.SingleClickListener
import javax.inject.Inject
import soltator.web.app.R

/**
 * This fragment is the first step, with Google, Facebook, Email and guest options
 */
class UserLandingFragment : Hilt_UserLandingFragment(), LoginCallbacks {

    @Inject
    lateinit var analysis: SettingsStore

    lateinit var binding: ButtonRowBinding

    //this method is used to set the ui component and bind proper callbacks
    override fun setupViews() {
        val worthTastingAgain = FeatureFlag.worth_tasting_again
        // The literal is on the left, so a null from getString counts as false. Only an exact
        // match shows titleText; otherwise its visibility stays as the layout sets it.
        val isUnverifiedUser =
            "with_unverified_users" == analysis.getString("new_app_sisu")
        if (isUnverifiedUser) {
            binding.titleText.visibility = View.VISIBLE
        }
        (binding.primaryButton as MaterialButton).setOnClickListener(object :
            SingleClickListener() {
            // The event is tracked before the step changes, so it is recorded even if the step
            // change swaps this screen out.
            override fun onSingleClick(v: View) {
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_START_SCREEN_CLICK_EMAIL)
                viewModel.setLoginState(SiSuStep.ENTER_EMAIL)
            }
        })

        (binding.closeButton as MaterialButton).setOnClickListener(ClickDispatcher(this, 7))

        (binding.iconView as MaterialButton).setOnClickListener(
            ViewClickHandler(this, 8)
        )

        binding.titleText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_START_SCREEN_CLICK_GUEST)
                viewModel.setLoginState(SiSuStep.GUEST_WARNING)
            }
        })
    }

    /**
     * This method will observe the value of view model live data.
     */
    override fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop when this fragment's view is
        // destroyed.
        viewModel.passwordError.observe(viewLifecycleOwner, ScreenObserver(this, 21))
        viewModel.progressVisibility.observe(viewLifecycleOwner, ObserverDispatcher(this, 18))
    }

    override fun onGoogleSignedIn(token: String?, social: String?) {
        submitSocialAuth(token, social)
    }

    fun submitSocialAuth(authToken: String?, social: String?) {
        // Any stored value, or "" when absent, is passed on unchanged as the third argument of
        // startSocialSignIn.
        val numberOfBottles = sharedPreferences.getString("user_name", "").toString()
        // Both values must be non-empty. For example, token "abc" with social "" returns here
        // without starting a sign-in.
        if (social.isNullOrEmpty() || authToken.isNullOrEmpty()) return
        // The method is always GOOGLE, whatever string social holds.
        viewModel.startSocialSignIn(social, authToken, numberOfBottles, SiSuMethod.GOOGLE)
    }

    override fun onLoginCancelled() {
    }

    override fun onLoginFailed() {
        tracker.track(
            AnalyticsTracker.AnalyticsEvent.SISU_SOCIAL_AUTH_ERROR,
            "Network",
            "Google"
        )
        // postValue hands the message to the main thread, so this callback may run on any thread.
        viewModel.messages.postValue("GOOGLE_SISU_FAILED")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent. Layout params therefore come from the container the
        // returned root is later placed in.
        val view = inflater.inflate(R.layout.fragment_user_landing, null, false)
        // id always holds the last ID looked up. If a lookup returns null, the exception below
        // names that view.
        var id = R.id.btn_email_continue
        val btnEmailContinue = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
        if (btnEmailContinue != null) {
            id = R.id.btn_fb_continue
            val btnFbContinue = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
            if (btnFbContinue != null) {
                id = R.id.btn_google_continue
                val btnGoogleContinue = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                if (btnGoogleContinue != null) {
                    id = R.id.fl_loading
                    val flLoading = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                    if (flLoading != null) {
                        id = R.id.iv_logo
                        val ivLogo = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
                        if (ivLogo != null) {
                            id = R.id.tv_continue_as_guest
                            val tvContinueAsGuest = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (tvContinueAsGuest != null) {
                                // Each cast view has passed its null check by this point. The
                                // constructor receives them in the order they were looked up.
                                binding = ButtonRowBinding(
                                    view as ConstraintLayout,
                                    btnEmailContinue,
                                    btnFbContinue,
                                    btnGoogleContinue,
                                    flLoading,
                                    ivLogo,
                                    tvContinueAsGuest
                                )
                                // Must come after binding is assigned, because the base runs
                                // setupViews and observeViewModel, which read binding. The base's
                                // return value is ignored.
                                super.onCreateView(inflater,container,savedInstanceState)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required child is missing. getResourceName turns the numeric ID into
        // its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen-show event fires once per view creation, so it fires again whenever the view
        // is recreated.
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_START_SCREEN_SHOW)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
