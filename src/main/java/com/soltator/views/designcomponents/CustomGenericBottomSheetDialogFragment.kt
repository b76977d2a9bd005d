/*
 * Shows a bottom sheet with a title, an optional message and sub-message, and up to two buttons.
 * All of these are read from the fragment arguments that newInstance stores. onCreateView inflates
 * the binding, and setViews fills each view or hides it with GONE when its argument is null or
 * empty. Each button tap first dismisses the sheet and then calls the IHelper, so setListener must
 * be called before any tap, or the lateinit field throws. The underlined button's callback has an
 * empty default, so a listener only has to implement onCtaClick.
 */
package com.soltator.views.designcomponents

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soltator.views.R
import com.soltator.views.databinding.CustomGenericBottomSheetBinding

class CustomGenericBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface IHelper {
        fun onCtaClick()
        fun onUnderlinedCtaClick() {}
    }
    /**
     * Held only in memory and not in the arguments Bundle, so a fragment instance that the system
     * recreates from its arguments starts with this unset.
     */
    private lateinit var iHelper: IHelper
    private lateinit var binding: CustomGenericBottomSheetBinding

    companion object {
        val TAG = "CustomGenericBottomSheetDialogFragment"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val MESSAGE_KEY = "MESSAGE_KEY"
        private const val SUB_MESSAGE_KEY = "SUB_MESSAGE_KEY"
        private const val CTA_TEXT_KEY = "CTA_TEXT_KEY"
        private const val UNDERLINED_CTA_TEXT_KEY = "UNDERLINED_CTA_TEXT_KEY"

        /**
         * Texts go into the arguments Bundle rather than fields so they outlive fragment
         * recreation; optional texts left null are stored as null and later hide their views.
         */
        fun newInstance(
            title: String,
            message: String? = null,
            subMessage: String? = null,
            ctaText: String,
            underlinedCtaText: String? = null
        ): CustomGenericBottomSheetDialogFragment {
            val customGenericBottomSheetDialogFragment =
                CustomGenericBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putString(MESSAGE_KEY, message)
            bundle.putString(SUB_MESSAGE_KEY, subMessage)
            bundle.putString(CTA_TEXT_KEY, ctaText)
            bundle.putString(UNDERLINED_CTA_TEXT_KEY, underlinedCtaText)
            customGenericBottomSheetDialogFragment.arguments = bundle

            return customGenericBottomSheetDialogFragment
        }

    }


    /**
     * Makes the dialog this fragment creates use the custom bottom-sheet style.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container passed in.
        binding = CustomGenericBottomSheetBinding.inflate(layoutInflater)
        setViews()
        return binding.root
    }

    private fun setViews() {
        binding.tvTitle.text = arguments?.getString(TITLE_KEY)
        if (!TextUtils.isEmpty(arguments?.getString(MESSAGE_KEY))) {
            binding.tvMessage.text = arguments?.getString(MESSAGE_KEY)
        } else {
            binding.tvMessage.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(arguments?.getString(SUB_MESSAGE_KEY))) {
            binding.tvSubMessage.text = arguments?.getString(SUB_MESSAGE_KEY)
        } else {
            binding.tvSubMessage.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(arguments?.getString(CTA_TEXT_KEY))) {
            binding.btnCta.text = arguments?.getString(CTA_TEXT_KEY)
            binding.btnCta.setOnClickListener {
                onCtaClicked(it)
            }
        } else {
            binding.btnCta.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(arguments?.getString(UNDERLINED_CTA_TEXT_KEY))) {
            // OR-ing keeps whatever paint flags the button already has and only adds underlining.
            binding.btnUnderlinedCta.paintFlags = binding.btnUnderlinedCta.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.btnUnderlinedCta.text = arguments?.getString(UNDERLINED_CTA_TEXT_KEY)
            binding.btnUnderlinedCta.setOnClickListener { onUnderlinedCtaClicked(it) }
        } else {
            binding.btnUnderlinedCta.visibility = View.GONE
        }
    }

    /**
     * The sheet is dismissed before the helper is called, so the callback runs with the sheet
     * already closing.
     */
    fun onCtaClicked(view: View) {
        dismiss()
        iHelper.onCtaClick()
    }

    fun onUnderlinedCtaClicked(view: View) {
        dismiss()
        iHelper.onUnderlinedCtaClick()
    }

    fun setListener(iHelper: IHelper){
        this.iHelper = iHelper
    }

}
