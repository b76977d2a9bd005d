/*
 * Shows a floating panel pinned near the top of the screen that greets the current user by alias,
 * without dimming or blocking the window behind it. Its view is built in onCreate. Each of its
 * three buttons dismisses the dialog first and then reports to the DismissCallback.
 */
package app.auth.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import app.callbacks.DismissCallback
import app.databinding.DialogMagicLinkSignInSuccessBinding
import app.social.UserUtils


import soltator.web.app.R

/**
 * Floating dialog shown after a successful magic link sign in.
 */
class MagicLinkSuccessDialog(
    private val context: Context,
    val callback: DismissCallback
) : Dialog(context) {

    private lateinit var binding: DialogMagicLinkSignInSuccessBinding

    override fun onBackPressed() {
        super.onBackPressed()
        // setCancelable(false) in onCreate stops the base call from closing the dialog, so the
        // press is passed on only when the context is an Activity.
        if (context is Activity) {
            context.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogMagicLinkSignInSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        // With no dimming and a non-modal window, touches outside the panel reach the screen
        // behind it.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        val insetHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.floating_dialog_horizontal_margin)
        // The transparent inset background gives the full-width window side margins.
        val insetDrawable = InsetDrawable(colorDrawable, insetHorizontal)
        window?.setBackgroundDrawable(insetDrawable)

        val window = window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.TOP
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.y = context.resources.getDimensionPixelSize(R.dimen.floating_dialog_top_margin)
        // The attributes are assigned back so the window applies the top gravity and y offset.
        window?.attributes = attributes

        // If there is no current user, the alias argument is null.
        binding.tvTitle.text = context.getString(R.string.welcome_back_name, UserUtils.getCurrentUser()?.alias)

        binding.ibClose.setOnClickListener {
            dismiss()
            callback.onCloseButtonClick()
        }

        binding.tvNo.paintFlags = binding.tvNo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvNo.setOnClickListener {
            dismiss()
            // The negative report comes before the switch report.
            callback.onNegativeButtonClick()
            callback.onSwitchClicked()
        }

        binding.btnCta.setOnClickListener {
            dismiss()
            callback.onDismissButtonClick()
        }
    }
}
