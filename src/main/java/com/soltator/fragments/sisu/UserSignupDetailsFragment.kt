/*
 * Runs the final signup-details screen, where the user gives a first name, a last name, a country
 * and, when the country is the US, a state. The fields can be prefilled from shared preferences
 * after a social sign-in. setupViews fills and wires the form, observeViewModel reacts to the
 * chosen country, to progress and to signup success, and the pickers send a chosen state back
 * through onItemSelected. The create button checks every field, then either opens the terms dialog
 * or calls submitSignup, which shows progress and asks the view model to create the user.
 */
package com.soltator.fragments.sisu

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.soltator.SingleClickListener
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import app.analytics.AnalyticsTracker
import sisu.PrivacyLinkClickListener
import sisu.TermsDialogCallback
import sisu.TermsLinkClickListener
import app.util2.CountryQueries
import app.ui.CountryListAdapter
import util.SisuUtil
import app.databinding.FilterBinding
import soltator.web.app.R

/**
 * Implements the item-selection listener so that a state chosen in the picker comes back to this
 * fragment.
 */
class UserSignupDetailsFragment : Hilt_UserSignupDetailsFragment(), CountryListAdapter.ItemSelectionListener {
    /**
     * Assigned in onCreateView before the super call, because every method here reads it and a
     * lateinit read before assignment throws.
     */
    lateinit var binding: FilterBinding
    /**
     * Set only in setupViews. onViewCreated reports it, so it reads Yes there only if setupViews
     * has already run.
     */
    private var isPrefilled: Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The state field and its state picker are shown only for the US.
     */
    override fun observeViewModel() {
        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            binding.yearInput.editTextSpinner.setText(it.name)
            // Switching to the US also blanks the state field, so a state left from an earlier US
            // choice must be picked again. Any other country hides the field, and the create
            // button then skips the state check.
            if (it.code == "us") {
                binding.lclInput.clParent.visibility = View.VISIBLE
                binding.lclInput.editTextSpinner.setText("")
            } else {
                binding.lclInput.clParent.visibility = View.GONE
            }
        }

        // Any value this emits, true or false, closes the screen with the success result code.
        viewModel.showSignUp.observe(viewLifecycleOwner) {
            onBack(SISU_SUCCESS_RESULT_CODE)
        }

        viewModel.progressVisibility.observe(viewLifecycleOwner) {
            // The create button is cast to Button here and in setupViews; the loading state swaps
            // its text for the progress indicator.
            setCreateButtonLoading(binding.priceInput.button as Button, it)
        }
    }

    override fun setupViews() {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // 3: signing up with a Google account
        if (viewModel.siSuMethod == 3) {
            binding.smartCheckboxDescription.text = getString(R.string.finish_account_creation)
            binding.vintageCheckboxDescription.text =
                getString(R.string.finish_account_creation_info_from, getString(R.string.string_google))
            binding.vintageCheckboxDescription.visibility = View.VISIBLE
            binding.keywordsInputLayout.visibility = View.VISIBLE
            // The email comes from the sign-in account, so its input is shown but disabled.
            binding.keywordsInputLayout.binding.textInputLayout.isEnabled = false
            isPrefilled = true

            // Each prefill is applied only when the key exists, so a missing key leaves the field
            // as it was. An empty stored name is still written into the field.
            val firstName: String? = sharedPreferences.getString("google_user_firstname", null)
            if (firstName != null) {
                binding.countryInput.setText(firstName)
            }

            val lastName: String? = sharedPreferences.getString("google_user_lastname", null)
            if (lastName != null) {
                binding.regionInput.setText(lastName)
            }

            val email: String? = sharedPreferences.getString("user_name", null)
            if (email != null) {
                binding.keywordsInputLayout.setText(email)
            }

            val imageUrl: String? = sharedPreferences.getString("googleplus_user_picture", null)
            // The picture is saved only when it is non-empty, which is stricter than the name and
            // email checks.
            if (!imageUrl.isNullOrEmpty()) {
                viewModel.saveProfileImage(imageUrl)
            }
        // 2: signing up with a Facebook account
        } else if (viewModel.siSuMethod == 2) {
            binding.smartCheckboxDescription.text = getString(R.string.finish_account_creation)
            binding.vintageCheckboxDescription.text = getString(R.string.finish_account_creation_info_from, getString(R.string.string_fb))
            binding.vintageCheckboxDescription.visibility = View.VISIBLE
            binding.keywordsInputLayout.visibility = View.VISIBLE
            binding.keywordsInputLayout.binding.textInputLayout.isEnabled = false
            isPrefilled = true

            val firstName: String? = sharedPreferences.getString("facebook_user_name", null)
            if (firstName != null) {
                binding.countryInput.setText(firstName)
            }

            val lastName: String? = sharedPreferences.getString("facebook_user_lastname", null)
            if (lastName != null) {
                binding.regionInput.setText(lastName)
            }

            val email: String? = sharedPreferences.getString("facebook_email", null)
            if (email != null) {
                binding.keywordsInputLayout.setText(email)
            }

            val imageUrl: String? = sharedPreferences.getString("facebook_user_picture", null)
            if (!imageUrl.isNullOrEmpty()) {
                viewModel.saveProfileImage(imageUrl)
            }
        }
        binding.yearInput.textInputLayout.hint = getString(R.string.country)
        // The code detected here is captured by all four picker listeners below. The country
        // picker therefore always opens with this code, even after the user picks a different
        // country.
        val currentCountryCode: String = SisuUtil.getCurrentCountryCode(activity)

        // With an empty code the subscription is not fetched and the state field keeps its layout
        // visibility.
        if (currentCountryCode.isNotEmpty()) {
            viewModel.getSubscription(currentCountryCode)
            if (currentCountryCode == "us") {
                binding.lclInput.clParent.visibility = View.VISIBLE
            }
        }

        binding.yearInput.editTextSpinner.contentDescription = getString(R.string.country)
        binding.yearInput.editTextSpinner.setText(CountryQueries.getCountryNameByCode(currentCountryCode))
        binding.yearInput.editTextSpinner.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                showCountryPicker(currentCountryCode)
            }
        })

        binding.yearInput.ivDropdown.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                showCountryPicker(currentCountryCode)
            }
        })

        binding.lclInput.textInputLayout.hint = getString(R.string.state)
        binding.lclInput.editTextSpinner.contentDescription = getString(R.string.state)
        binding.lclInput.editTextSpinner.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                showStatePicker()
            }
        })

        binding.lclInput.ivDropdown.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                showStatePicker()
            }
        })


        // Gaining focus with a required picker still empty unchecks the terms checkbox and shows
        // the matching error. For example, if both the country and a visible state are empty, the
        // state message is written last and replaces the country one. Losing focus while something
        // is still missing leaves the errors as they are. Only a complete selection clears both
        // errors.
        binding.contentLayout.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if ((binding.yearInput.editTextSpinner.text.toString()
                        .equals("") || (binding.lclInput.editTextSpinner.text.toString()
                        .equals(
                            ""
                        ) && binding.lclInput.clParent.visibility == View.VISIBLE)) && hasFocus
                ) {
                    binding.vintageCheckbox.isChecked = false
                    binding.titleText.visibility = View.VISIBLE
                    // The country and state checks are separate ifs rather than else-if, so both
                    // borders turn red when both pickers are empty.
                    if (binding.yearInput.editTextSpinner.text.toString().equals("")) {
                        binding.titleText.text = getString(R.string.you_need_to_select_a_country)
                        setCountryErrorVisible(true)
                    }
                    if (binding.lclInput.editTextSpinner.text.toString().equals("")
                        && binding.lclInput.clParent.visibility == View.VISIBLE
                    ) {
                        binding.titleText.text = getString(R.string.you_need_to_select_a_state)
                        setStateErrorVisible(true)
                    }
                    return@OnFocusChangeListener
                }
                if ((binding.lclInput.editTextSpinner.text.toString()
                        .equals(
                            ""
                        ) && binding.lclInput.clParent.visibility == View.VISIBLE) || binding.yearInput.editTextSpinner.text.toString()
                        .equals("")
                ) {
                    return@OnFocusChangeListener
                }
                binding.titleText.visibility = View.GONE
                setCountryErrorVisible(false)
                setStateErrorVisible(false)
            }

        // Typing in the first-name field removes its error as soon as the text changes; the
        // last-name field below does the same.
        binding.countryInput.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                binding.countryInput.removeErrorMessages()
            }

        })
        binding.countryInput.binding.editText.setOnFocusChangeListener { _, _ -> }
        binding.regionInput.binding.editText.setOnFocusChangeListener { _, _ -> }
        binding.regionInput.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                binding.regionInput.removeErrorMessages()

            }

        })
        (binding.priceInput.button as Button).setText(R.string.create_my_account)
        binding.priceInput.button.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SISU_SIGNUP_DETAILS_CREATE_CLICK)
                // Each check sets canSubmit independently instead of returning early, so one tap
                // marks every missing field at once.
                var canSubmit = true

                if (binding.countryInput.getText().isBlank()) {
                    canSubmit = false
                    binding.countryInput.enableErrorMessage(
                        InputFieldErrorModel(
                            ErrorMessageType.BLOCKER,
                            getString(R.string.remember_first_name)
                        )
                    )
                }

                if (binding.regionInput.getText().isBlank()) {
                    canSubmit = false
                    binding.regionInput.enableErrorMessage(
                        InputFieldErrorModel(
                            ErrorMessageType.BLOCKER,
                            getString(R.string.remember_last_name)
                        )
                    )
                }

                // The country and state pickers show their errors through the border and label
                // helpers, not the input error model.
                if (binding.yearInput.editTextSpinner.text.isBlank()) {
                    setCountryErrorVisible(true)
                    canSubmit = false
                }
                // The state is required only while its field is visible, which is the US case.
                if (binding.lclInput.clParent.visibility == View.VISIBLE &&
                    binding.lclInput.editTextSpinner.text.isBlank()
                ) {
                    setStateErrorVisible(true)
                    canSubmit = false
                }

                // A valid form with terms unchecked opens the terms dialog instead of submitting.
                // What happens after that depends on the callback, which gets this fragment.
                if (!binding.vintageCheckbox.isChecked && canSubmit && activity != null) {
                    val termsAndConditionsDialog = TermsAndConditionsDialogFragment()
                    termsAndConditionsDialog.mCallback = TermsDialogCallback(this@UserSignupDetailsFragment)
                    termsAndConditionsDialog.show(parentFragmentManager, "TermsAndConditionsDialogFragment")
                }


                // Submitting here needs both a valid form and the checkbox already ticked, so one
                // tap never both opens the dialog and submits.
                if (binding.vintageCheckbox.isChecked && canSubmit) {
                    submitSignup()
                }
            }
        })



        binding.icon.resetMultiOnTextClickedListener()
        binding.icon.addMultiOnTextClickedListener(TermsLinkClickListener(this))
        binding.icon.addMultiOnTextClickedListener(PrivacyLinkClickListener(this))
        binding.icon.setHighlightColor(Color.TRANSPARENT)
        // The spread empty array passes no format arguments to the agreement text.
        binding.icon.setText(getString(R.string.i_agree_to_terms_amp_conditions_and_privacy_policy), *emptyArray<Any>())

    }

    /**
     * The state picker, opened in this fragment's child manager, hands the chosen state back here.
     */
    override fun onItemSelected(code: String?, title: String) {
        // A null code is stored as given. The create button checks only the shown title, not
        // selectedState.
        viewModel.selectedState = code
        binding.lclInput.editTextSpinner.setText(title)
    }

    /**
     * Progress is turned on before the request, so the button shows its loading state until
     * progressVisibility reports otherwise. Only the two name fields and the smartCheckbox state
     * are passed; the country and state are not passed here.
     */
    fun submitSignup() {
        viewModel.setProgressVisible(true)
        viewModel.createUser(
            binding.countryInput.getText(), binding.regionInput.getText(),
            binding.smartCheckbox.isChecked
        )
    }

    /**
     * Both name fields lose focus first, then the searchable picker opens in country mode with the
     * given code.
     */
    private fun showCountryPicker(selectedCountryCode: String) {
        binding.countryInput.binding.editText.clearFocus()
        binding.regionInput.binding.editText.clearFocus()
        showDialog(SelectCountryAndStateWithSearchDialogFragment.newInstance(selectedCountryCode , SelectCountryAndStateWithSearchDialogFragment.SelectionType.COUNTRY))
    }

    /**
     * The state picker gets an empty code, so unlike the country picker it is not handed a current
     * selection.
     */
    private fun showStatePicker() {
        binding.countryInput.binding.editText.clearFocus()
        binding.regionInput.binding.editText.clearFocus()
        showDialog(SelectCountryAndStateWithSearchDialogFragment.newInstance("", SelectCountryAndStateWithSearchDialogFragment.SelectionType.STATE))
    }

    private fun showDialog(dialog : SelectCountryAndStateWithSearchDialogFragment) {
        // The child fragment manager is used, and a repeated tap adds another dialog under the
        // same tag.
        dialog.show(childFragmentManager, "SelectCountryAndStateWithSearchDialogFragment")
    }

    /**
     * The country error also controls titleText. Clearing it hides that message even when a state
     * error is still showing, as the focus listener does when it clears both.
     */
    fun setCountryErrorVisible(visible: Boolean) {
        if (visible) {
            binding.yearInput.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.yearInput.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * The state error uses its own label, lclLabel, instead of the shared titleText.
     */
    fun setStateErrorVisible(visible: Boolean) {
        if (visible) {
            binding.lclInput.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
            binding.lclLabel.visibility = View.VISIBLE
        } else {
            binding.lclInput.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border)
            binding.lclLabel.visibility = View.GONE

        }
    }

    /**
     * The button text is blanked while loading so the indicator shows alone. It is then restored
     * to the same string that setupViews sets.
     */
    fun setCreateButtonLoading(button: Button, isLoading: Boolean) {
        if (isLoading) {
            button.text = ""
            binding.priceInput.indicator.visibility = View.VISIBLE
        } else {
            button.text = getString(R.string.create_my_account)
            binding.priceInput.indicator.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the screen view with whether setupViews applied social-account prefill.
        tracker.trackEvent(
            AnalyticsTracker.AnalyticsEvent.SISU_SIGNUP_DETAILS_SCREEN_SHOW,
            "Prefilled",
            if (isPrefilled) "Yes" else "No"
        )
    }

}
