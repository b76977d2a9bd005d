/*
 * Collects and checks the email address for the sign-in/sign-up flow, and offers a hint picker
 * when the screen opens so the field can be filled from a chosen account. The shared viewModel
 * drives the screen through three observed streams: the email text, its error and the progress
 * state. The progress state switches the button between its label and a spinner. Typing clears any
 * shown error. The button calls submitEmail, which checks the format locally and passes only
 * well-formed addresses on to viewModel.validateEmail.
 */
package com.soltator.fragments.sisu

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsTracker
import app.sisu.EmailEditorActionListener
import app.util2.GoogleSignInManager
import app.util2.TextUtilities
import app.util2.UserUtils
import app.views.binding.ReviewListBinding
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.CustomTextInputFieldWithError
import com.soltator.views.designcomponents.ErrorMessageType
import ui.binding.ButtonBarBinding
import soltator.web.app.R

/**
 * Fragment for entering email
 */
class EnterEmailFragment : SisuBaseFragment() {

    companion object {
        /** Read by the editor action listener; no request is started under it. */
        const val REQUEST_CODE = 0
    }

    /**
     * Inflated in onCreateView. Its generic members are cast to the concrete views this screen
     * uses, so a layout change that alters those types fails at the cast at runtime.
     */
    lateinit var binding: ReviewListBinding

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Only an OK result fills the field; a cancelled
     * picker leaves it untouched.
     */
    val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Writing the picked credential's id into the edit text also fires the text watcher
            // below, which clears any shown error.
            val credential: Credential? = result.data?.getParcelableExtra(Credential.EXTRA_KEY)
            (binding.chipContainer as CustomTextInputFieldWithError).binding.editText.setText(credential?.id.toString())
        }
    }

    override fun observeViewModel() {
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not left attached to an old view after recreation.
        viewModel.emailLiveData.observe(
            viewLifecycleOwner,
            {
                (binding.chipContainer as CustomTextInputFieldWithError).setText(it)
            }
        )
        viewModel.emailError.observe(
            viewLifecycleOwner,
            {
                // A null error means the field is valid, so existing messages are removed; any
                // other value is shown as the field's error.
                if (it == null) (binding.chipContainer as CustomTextInputFieldWithError).removeErrorMessages()
                else (binding.chipContainer as CustomTextInputFieldWithError).enableErrorMessage(it)
            }
        )
        viewModel.progressVisibility.observe(
            viewLifecycleOwner,
            {
                // The progress flag maps directly onto the button's loading look; see setLoading.
                setLoading((binding.iconView as ButtonBarBinding).button as Button, it)
            }
        )
    }

    override fun setupViews() {
        (binding.detailView as AppCompatImageView).setOnClickListener {
            requireActivity().onBackPressed()
        }

        (binding.iconView as ButtonBarBinding).button.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                submitEmail()
            }
        })

        (binding.chipContainer as CustomTextInputFieldWithError).binding.editText.addTextChangedListener(object : TextWatcher {
            // Any edit drops the current error, so a message from submitEmail or from emailError
            // disappears as soon as the user changes the text.
            override fun afterTextChanged(s: Editable) {
                (binding.chipContainer as CustomTextInputFieldWithError).removeErrorMessages()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        (binding.chipContainer as CustomTextInputFieldWithError).binding.editText.setOnEditorActionListener(
            EmailEditorActionListener(this)
        )
    }

    /**
     * Validation happens in two stages: a local format check here, then the viewModel call only on
     * success. An invalid address shows a blocker error and stops there, leaving focus and
     * keyboard as they are.
     */
    fun submitEmail() {
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_CONTINUE_CLICK)
        var success = when {
            TextUtilities.isStringEmail((binding.chipContainer as CustomTextInputFieldWithError).getText()) -> {
                (binding.chipContainer as CustomTextInputFieldWithError).removeErrorMessages()
                true
            }
            else -> {
                (binding.chipContainer as CustomTextInputFieldWithError).enableErrorMessage(
                    InputFieldErrorModel(
                        ErrorMessageType.BLOCKER,
                        getString(R.string.invalid_email_error)
                    )
                )
                false
            }
        }
        if (success) {
            // The entered address goes to analytics as an event property before validation is
            // requested.
            tracker.track(
                AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_SENT,
                "Email address",
                (binding.chipContainer as CustomTextInputFieldWithError).getText()
            )

            val text = (binding.chipContainer as CustomTextInputFieldWithError).getText()
            viewModel.validateEmail(text)

            // The keyboard is hidden and focus cleared only after a successful submit, so a
            // rejected address keeps the keyboard open for correction.
            UserUtils.hideKeyboardForButton(activity, (binding.iconView as ButtonBarBinding).button as Button)
            (binding.chipContainer as CustomTextInputFieldWithError).clearFocus()
        }
    }

    fun setLoading(button: Button, isLoading: Boolean) {
        if (isLoading) {
            // While loading, the label is blanked and the indicator shown. When loading ends, the
            // label is reset to continue_button, which replaces any other text set on the button.
            button.text = ""
            ((binding.iconView as ButtonBarBinding).indicator as CircularProgressIndicator).visibility = View.VISIBLE
        } else {
            button.text = getString(R.string.continue_button)
            ((binding.iconView as ButtonBarBinding).indicator as CircularProgressIndicator).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView, so any base-class code reached from
        // there can already read it.
        binding = ReviewListBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_SHOW)

        (binding.chipContainer as CustomTextInputFieldWithError).requestFocus()

        // Offer a hint picker for the email address
        GoogleSignInManager.getInstance()
            .createHintPickerIntent(activity)?.let { intent ->
                try {
                    // The IntentSender from the hint picker is wrapped for the launcher registered
                    // above. When createHintPickerIntent returns null, no picker is shown.
                    intentSenderLauncher.launch(
                        IntentSenderRequest.Builder(intent.intentSender).build()
                    )
                } catch (e: Exception) {
                    // Launch failures are caught and discarded, which leaves manual typing as the
                    // way to enter the address.
                    e.message
                }
            }
    }
}
