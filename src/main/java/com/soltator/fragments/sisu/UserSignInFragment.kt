/*
 * Runs the sign-in screen, with an email field (imageView1) and a password field (imageView2), and
 * turns taps into view-model calls. The login button checks the email format first, then
 * re-validates the email if it differs from the validated one, and only then asks for a password
 * and calls submitPasswordLogin. The magic-link tap enqueues a background worker with the
 * validated email and moves loginState to MAGIC_LINK. The Google sign-in callbacks either start a
 * social sign-in or post a failure message. All handlers read binding, which onCreateView assigns,
 * so they rely on that having run first.
 */
package com.soltator.fragments.sisu

import app.analytics.AnalyticsTracker.AnalyticsEvent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.v0_2
import androidx.lifecycle.LiveDataObserver
import app.checkout.ui.ActionClickListener
import com.stripe.android.a_2
import com.stripe.android.googlepaylauncher.ScreenObserver
import com.stripe.android.paymentsheet.ui.SignInFocusListener
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import com.soltator.views.designcomponents.ErrorMessageType
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.NewPasswordWorker
import app.contracts.LoginCallbacks
import app.databinding.TextFieldBinding
import app.dialog.listeners.ClickDispatcher
import listeners.SalesforceHelper
import app.util.CompatUtils
import app.observers.ObserverDispatcher
import app.profile.SharedClickListener
import app.sisu.UserSignInObserver
import app.util2.UserUtils
import app.util2.SiSuStep
import com.soltator.viewModels.SiSuMethod
import app.util2.TextUtilities
import androidx.work.ExistingWorkPolicy
import soltator.web.app.R
import app.util4.FeatureFlags

/**
 * Implements LoginCallbacks, so Google sign-in results come back through onGoogleSignedIn,
 * onLoginFailed and onLoginCancelled.
 */
class UserSignInFragment : Hilt_UserSignInFragment(), LoginCallbacks {

    companion object {
        /**
         * Passed as the integer argument of the email observer, and also used as the value of the
         * two aliases below.
         */
        const val INITIAL_INITIAL_INDEX = 0;
        /** The same start index, under the names the click handlers read. */
        const val DEFAULT_CODE = INITIAL_INITIAL_INDEX
        const val defaultIndex = INITIAL_INITIAL_INDEX
    }

    override fun observeViewModel() {
        // The same observer class serves email and progressVisibility, told apart only by the
        // integer passed (0 here, 1 below).
        viewModel.emailLiveData.observe(viewLifecycleOwner, UserSignInObserver(this, INITIAL_INITIAL_INDEX))
        viewModel.emailError.observe(viewLifecycleOwner, LiveDataObserver(this, 24))
        viewModel.showLoading.observe(viewLifecycleOwner, ScreenObserver(this, 22))
        viewModel.invalidCredentialsError.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))
        viewModel.attemptCount.observe(viewLifecycleOwner, a_2(this, 19))
        // Like the other observers, this one is tied to the view lifecycle, so it is removed when
        // the view is destroyed.
        viewModel.progressVisibility.observe(viewLifecycleOwner, UserSignInObserver(this, 1))
    }

    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TextFieldBinding
    /**
     * Only showNeedHelpBottomSheet writes this, and it checks isInitialized before reading it.
     */
    lateinit var needHelpBottomSheetDialog: CustomGenericBottomSheetDialogFragment

    override fun setupViews() {

        // Prefills the validated email. The login click compares the field against this same value
        // to choose between re-validation and password login.
        binding.imageView1.setText(viewModel.getValidatedUserEmail())

        // Each edit clears any blocker error left by the last login click, so the error goes away
        // as soon as the user types.
        binding.imageView1.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.imageView1.removeErrorMessages()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.imageView2.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.imageView2.removeErrorMessages()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Underline the magic link text
        binding.view2.paintFlags = binding.view2.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.query.setOnClickListener(ClickDispatcher(this, 8))
        binding.textView.setOnClickListener(SharedClickListener(this, 8))
        (binding.contentFrame.button as Button).setText(R.string.log_in)
        (binding.contentFrame.button as Button).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                tracker.track(AnalyticsEvent.SISU_LOGIN_SCREEN_LOGIN_CLICK)
                if (!TextUtilities.isStringEmail(binding.imageView1.getText())) {
                    binding.imageView1.enableErrorMessage(
                        InputFieldErrorModel(ErrorMessageType.BLOCKER, getString(R.string.invalid_email_error))
                    )
                    return
                }
                // This is an exact string comparison, so any change in spelling or case sends the
                // email back to validation instead of logging in.
                if (binding.imageView1.getText() != viewModel.getValidatedUserEmail()) {
                    viewModel.setProgressVisible(true)
                    viewModel.validateEmailAddress(binding.imageView1.getText())
                    return
                }
                if (binding.imageView2.getText().isEmpty()) {
                    binding.imageView2.enableErrorMessage(
                        InputFieldErrorModel(ErrorMessageType.BLOCKER, getString(R.string.remember_password_input))
                    )
                } else {
                    submitPasswordLogin()
                }
            }
        })

        binding.view2.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                tracker.track(AnalyticsEvent.SISU_LOGIN_SCREEN_MAGIC_LINK_CLICK)
                // When offline, only NO_INTERNET is posted: no worker is enqueued and loginState
                // stays as it was.
                if (CompatUtils.isNetworkConnected()) {
                    binding.imageView2.clearFocus()
                    binding.imageView1.clearFocus()
                    UserUtils.hideKeyboardForEditText(activity, binding.imageView1.binding.editText)
                    // The worker gets the email validated by the view model, not the current field
                    // text, so unconfirmed edits to the field are not sent.
                    val memo = HashMap<String, String>()
                    memo["email"] = viewModel.getValidatedUserEmail()
                    // Passes ExistingWorkPolicy.REPLACE. In WorkManager this policy cancels
                    // pending unique work of the same name, so repeated taps leave one request
                    // queued.
                    ConnectedWorker.enqueueWorker(
                        "NewPasswordWorker",
                        FeatureFlags.buildWorkData(memo),
                        NewPasswordWorker::class.java,
                        ExistingWorkPolicy.REPLACE
                    )
                    // Uses value rather than postValue, so this must run on the main thread, as
                    // click callbacks do.
                    viewModel.loginState.value = SiSuStep.MAGIC_LINK
                } else {
                    viewModel.messages.postValue("NO_INTERNET")
                }
            }
        })

        binding.frameLayout.setOnClickListener(ActionClickListener(this, 12))

        binding.secondaryButton.setOnFocusChangeListener(SignInFocusListener(this, 3))
    }


    /**
     * Builds a sheet only when none exists yet or the previous one is not visible, so repeated
     * taps do not stack sheets. Each pass creates a fresh instance and listener. The popup event
     * is tracked whenever the check passes, whether or not an activity was available to show it.
     */
    fun showNeedHelpBottomSheet() {
        if (!::needHelpBottomSheetDialog.isInitialized || !needHelpBottomSheetDialog.isVisible) {
            UserUtils.hideKeyboardForEditText(activity, binding.imageView1.binding.editText)
            needHelpBottomSheetDialog =
                CustomGenericBottomSheetDialogFragment.newInstance(
                    getString(R.string.need_help),
                    getString(R.string.contact_support_if_in_trouble),
                    ctaText = getString(R.string.contact_support)
                )

            needHelpBottomSheetDialog.setListener(object : CustomGenericBottomSheetDialogFragment.IHelper {
                override fun onCtaClick() {
                    tracker.track(AnalyticsEvent.SISU_NEED_HELP_POPUP_CONTACT_SUPPORT)
                    SalesforceHelper.showForm(activity, null)
                }
            })

            // activity is null while the fragment is detached, and then show is skipped.
            activity?.let {
                needHelpBottomSheetDialog.show(it.supportFragmentManager, CustomGenericBottomSheetDialogFragment.TAG)
            }
            tracker.track(AnalyticsEvent.SISU_NEED_HELP_POPUP)
        }
    }

    /**
     * Shows progress before starting the request, and reads both fields at call time, so their
     * current text is what gets sent.
     */
    fun submitPasswordLogin() {
        viewModel.setProgressVisible(true)
        UserUtils.hideKeyboardForEditText(activity, binding.imageView2.binding.editText)
        viewModel.startEmailSignIn(binding.imageView1.getText(), binding.imageView2.getText())
    }

    override fun onGoogleSignedIn(authToken: String?, email: String?) {
        // When the key is absent, the given default is used instead.
        val name = sharedPreferences.getString("user_name", "").toString()
        // If email or token is null or empty, nothing happens: no sign-in starts and no message is
        // posted.
        if (!email.isNullOrEmpty() && !authToken.isNullOrEmpty()) {
            viewModel.startSocialSignIn(email, authToken, name, SiSuMethod.GOOGLE)
        }
    }

    /**
     * Cancellation posts no message and tracks nothing, so the screen stays as it was.
     */
    override fun onLoginCancelled() {
    }

    override fun onLoginFailed() {
        // Every failure is tracked with the labels "Network" and "Google", whatever caused it.
        tracker.track(AnalyticsEvent.SISU_SOCIAL_AUTH_ERROR, "Network", "Google")
        viewModel.messages.postValue("GOOGLE_SISU_FAILED")
    }

    /**
     * Inflates with no parent and attachToRoot false, then binds. The value returned by super is
     * discarded, and binding.constraintLayout becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_user_sign_in, null, false)
        binding = TextFieldBinding.bind(view)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.constraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked on each call, so a view that is created again logs the show event again.
        tracker.track(AnalyticsEvent.SISU_LOGIN_SCREEN_SHOW)
        val handler = weakHandler
        // Runs one minute after the screen is shown
        handler.postDelayed(v0_2(this, 17), 60000L)
    }
}
