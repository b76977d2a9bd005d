/*
 * Shows the bubble game screen. It inflates the binding, attaches the retry button and a
 * game-status listener that are both built on this fragment, and records an analytics event each
 * time the view is created.
 */
package com.soltator.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.dispatch.DispatchListener
import app.profile.SharedClickListener
import soltator.web.app.databinding.FragmentBubbleGameBinding

class BubbleGameFragment : Fragment() {
    /**
     * Assigned in onCreateView; any read before that throws.
     */
    lateinit var binding: FragmentBubbleGameBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            FragmentBubbleGameBinding.inflate(inflater, container, false)
        binding.retry.setOnClickListener(SharedClickListener(this, 0))

        binding.game.addGameStatusListener(DispatchListener(this, 20))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, such as after a return from the back stack, not once
        // per fragment instance.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "project orange")
    }
}
