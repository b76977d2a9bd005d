/*
 * Handles the password step of the sign-up flow. It shows the email the account is created with
 * and takes a password. On submit, an empty field gets a blocking error; otherwise the password is
 * stored in the shared view model and SIGNUP_DETAILS is posted as the next step. The views are
 * attached in setupViews, where the continue button calls submitPassword and the link in the
 * sub-header leaves the screen so the email can be changed.
 */
package com.soltator.fragments.sisu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.contracts.OnTextClickedListener
import social.tweet.EditorActionListener
import app.profile.SharedClickListener
import app.tasks.TaskRunnable
import app.util2.SiSuStep
import app.util2.UserUtils
import com.soltator.SingleClickListener
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.AnimationUtils
import com.soltator.views.designcomponents.ErrorMessageType
import soltator.web.app.R
import soltator.web.app.databinding.FragmentCreatePasswordBinding

class CreatePasswordFragment: SisuBaseFragment(){
    companion object {
        /** Default of the index the password tasks read; no index is kept. */
        const val defaultIndex: Int = 0
    }

    lateinit var binding: FragmentCreatePasswordBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set before the base onCreateView, so a lateinit read from code reached by
        // that call does not throw. The view that the base call returns is not used.
        binding = FragmentCreatePasswordBinding.inflate(inflater, null, false)

        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_PASSWORD_SCREEN_SHOW)

        binding.customViewPassword.requestFocus()
        // Focus is requested first, and the task is posted on the inherited weakHandler after the
        // keyboard delay.
        weakHandler.postDelayed(TaskRunnable(this, 27), AnimationUtils.KEYBOARD_SHOW_DELAY.toLong())
    }

    override fun setupViews() {
        binding.ivToolbarButton.setOnClickListener(SharedClickListener(this, 6))

        binding.btnCta.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                submitPassword()
            }
        })

        // Tapping the sub-header link records the event and then leaves this screen through the
        // activity's back handling.
        val textClickListener = object : OnTextClickedListener {
            override fun onClick(view: View) {
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_PASSWORD_SCREEN_CHANGE_EMAIL)
                activity?.onBackPressed()
            }
        }
        binding.tvSubHeader.addMultiOnTextClickedListener(textClickListener)
        // A value of 0 makes the tap highlight behind the clickable text transparent.
        binding.tvSubHeader.setHighlightColor(0)
        binding.tvSubHeader.text = getString(R.string.creating_account_with, viewModel.getValidatedUserEmail())

        binding.customViewPassword.binding.editText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit clears the errors on display, so the empty-password blocker goes away
                // as soon as the user types.
                binding.customViewPassword.removeErrorMessages()
            }
        })
        binding.customViewPassword.binding.editText.setOnEditorActionListener(EditorActionListener(this, 1))
    }
    /**
     * The click is tracked before the check runs, so empty submissions are counted too. Only
     * zero-length text counts as empty.
     */
    fun submitPassword(){
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_PASSWORD_SCREEN_CONTINUE_CLICK)
        if(binding.customViewPassword.getText().isEmpty()){
            binding.customViewPassword.enableErrorMessage(
                InputFieldErrorModel(
                    ErrorMessageType.BLOCKER,
                    getString(R.string.remember_password)
                )
            )
        }else {
            // The password is stored before the step is posted, so the next step can read it from
            // the shared view model.
            viewModel.password = binding.customViewPassword.getText()
            viewModel.loginState.postValue(SiSuStep.SIGNUP_DETAILS)
            binding.customViewPassword.clearFocus()
            UserUtils.hideKeyboardForButton(activity, binding.btnCta)
        }
    }
}
