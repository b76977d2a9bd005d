/*
 * Shows a non-cancelable, undimmed banner-style dialog pinned near the top of the screen, with a
 * message and a close button. onCreate sets up the window: no title, no dim, touches outside
 * passed through, a custom animation, a transparent inset background, full width and a 48dp top
 * offset. It then schedules an auto-dismiss five seconds later. The dialog also closes from the
 * close button, from onStop, and on back, where back is also forwarded to the hosting Activity.
 */
package com.soltator.views.designcomponents

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.soltator.views.R
import com.soltator.views.Util
import com.soltator.views.databinding.CustomGenericErrorDialogBinding
import android.os.Handler

class CustomGenericErrorDialog(private val ctx: Context, val message: String) :
    Dialog(ctx) {

    companion object {
        /**
         * Top offset in dp; it is converted to pixels for the window's y position.
         */
        const val TOP_MARGIN = 48f
        /**
         * Pixel inset applied on all four sides of the transparent background drawable, which
         * keeps the content off the screen edges.
         */
        const val HORIZONTAL_MARGIN = 20
    }

    private lateinit var binding: CustomGenericErrorDialogBinding

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
        // Forwards back to the Activity so the screen behind also handles the press instead of it
        // being used up by the dialog.
        if (ctx is Activity) {
            (ctx as Activity).onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = CustomGenericErrorDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(false)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog window to the windows behind, so
        // the screen stays usable while the message shows.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        val lp = window?.attributes
        lp?.run {
            windowAnimations = R.style.ErrorDialogAnimation
        }
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        val marginDrawable =
            InsetDrawable(colorDrawable, HORIZONTAL_MARGIN)
        window?.setBackgroundDrawable(marginDrawable)

        val wlp = window?.attributes
        wlp?.run {
            gravity = Gravity.TOP
            width = WindowManager.LayoutParams.MATCH_PARENT
            y = Util.dpToPx(ctx, TOP_MARGIN).toInt()
        }
        window?.attributes = wlp

        binding.tvMessage.text = message
        binding.ibClose.setOnClickListener {
            onCloseClick(it)
        }
        // A Handler built without a Looper posts to the current thread's Looper; the runnable
        // fires 5000 ms after onCreate.
        Handler().postDelayed(
            Runnable {
                dismissIfShowing()
            },
            5000L
        )
    }

    // Auto-dismiss only while the hosting activity is still alive
    fun dismissIfShowing() {
        // Dismisses only when the dialog is still up and its Activity is neither destroyed nor
        // finishing, because the delayed call can arrive after the screen has gone.
        if (isShowing && !(ctx as Activity).isDestroyed && !(ctx as Activity).isFinishing) {
            dismiss()
        }
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * Closes the dialog whenever it stops, so it never reappears when the user returns to the
     * screen.
     */
    override fun onStop() {
        super.onStop()
        dismiss()
    }
}
