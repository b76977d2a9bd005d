/*
 * Tells the user a login link was sent to the validated email, and offers to open an email app or
 * report that no email arrived. The title embeds viewModel.validatedUserEmail, so that value must
 * be set before setupViews runs. The "didn't get" text opens a bottom sheet. The sheet's actions
 * are handled by SheetHelper, which reaches back into this fragment for its tracker and viewModel.
 */
package com.soltator.fragments.sisu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.AnalyticsTracker
import app.databinding.MagicLinkBinding
import com.soltator.SingleClickListener
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

/**
 * Fragment directing user to check email for magic link login
 */
class MagicLinkFragment : SisuBaseFragment() {
    lateinit var binding: MagicLinkBinding

    override fun setupViews() {

        (binding.titleView).text = getString(
            R.string.we_sent_an_email_with_a_link_that_will_log_you_in_to_your_email_com,
            viewModel.validatedUserEmail
        )

        // The underline flag is OR-ed into the existing paint flags, so other flags already set on
        // the text are kept.
        binding.didntGetView.paintFlags = binding.didntGetView.paintFlags or
            Paint.UNDERLINE_TEXT_FLAG

        (binding.detailButton as AppCompatImageView).setOnClickListener {
            requireActivity().onBackPressed()
        }

        (binding.actionButton as Button).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_LINK_SCREEN_OPEN_EMAIL_CLICK)

                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL asks for an email app's main screen
                    // rather than a compose screen. FLAG_ACTIVITY_NEW_TASK opens it in its own
                    // task.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the category, startActivity throws
                    // ActivityNotFoundException and a short toast is shown instead.
                    Toast.makeText(
                        activity,
                        getString(R.string.no_email_app),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        (binding.didntGetView).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_LINK_SCREEN_DIDNT_GET_CLICK)

                // The sheet gets a title, two null arguments and two action labels: send again and
                // contact support.
                val dialog = CustomGenericBottomSheetDialogFragment.newInstance(
                    getString(R.string.didnt_get_email),
                    null,
                    null,
                    getString(R.string.send_email_again),
                    getString(R.string.contact_support)
                )
                // SheetHelper keeps a reference to this fragment so it can reach its tracker and
                // viewModel when an action is tapped.
                dialog.setListener(SheetHelper(this@MagicLinkFragment))
                // When the fragment is not attached, activity is null and the sheet is not shown.
                activity?.let { activity ->
                    dialog.show(
                        activity.supportFragmentManager,
                        CustomGenericBottomSheetDialogFragment.TAG
                    )
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView, so any base-class code reached from
        // there can already read it.
        binding = MagicLinkBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_LINK_SCREEN_SHOW)
    }
}
