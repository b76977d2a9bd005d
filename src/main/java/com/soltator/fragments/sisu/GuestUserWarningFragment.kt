/*
 * Warns a guest user before they continue without an account and offers two ways forward. Sign up
 * moves the shared viewModel to the ENTER_EMAIL step. Continue shows progress and creates an
 * unverified user in a background coroutine. The progress stream shows or hides a frame, and the
 * status bar colour is reset whenever the screen pauses.
 */
package com.soltator.fragments.sisu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.util2.SiSuStep
import app.views.binding.LabelGroupBinding
import com.soltator.SingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import soltator.web.app.R

/**
 * Fragment displaying guest user warning
 */
class GuestUserWarningFragment : SisuBaseFragment() {
    lateinit var binding: LabelGroupBinding

    override fun observeViewModel() {
        // groupOne's visibility follows the viewModel progress flag, so it appears once
        // setProgressVisible(true) is called below.
        viewModel.progressVisibility.observe(
            viewLifecycleOwner,
            { (binding.groupOne as FrameLayout).isVisible = it }
        )
    }

    override fun setupViews() {
        (binding.groupTwo as AppCompatImageView).setOnClickListener {
            requireActivity().onBackPressed()
        }

        (binding.actionLabel as Button).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_GUEST_WARNING_SCREEN_SIGNUP)
                viewModel.setLoginState(SiSuStep.ENTER_EMAIL)
            }
        })

        (binding.titleText as TextView).setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Progress is shown before the work starts so the user gets feedback at once.
                viewModel.setProgressVisible(true)
                tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_GUEST_WARNING_SCREEN_CONTINUE)
                with(viewModel) {
                    // siSuMethod is set before the coroutine is launched, so createUnverifiedUser
                    // runs with the new value.
                    siSuMethod = 4
                    // viewModelScope ties the call to the viewModel rather than the view, and
                    // Dispatchers.IO keeps it off the main thread.
                    viewModelScope.launch(Dispatchers.IO) { createUnverifiedUser() }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LabelGroupBinding.inflate(inflater)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_GUEST_WARNING_SCREEN_SHOW)
    }

    /**
     * Restores the status bar to primary_a each time the screen pauses, including when it is left.
     */
    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            activity.window?.statusBarColor = ContextCompat.getColor(
                activity,
                R.color.primary_a
            )
        }
    }
}
