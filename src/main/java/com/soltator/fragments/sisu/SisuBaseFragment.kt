package com.soltator.fragments.sisu

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.soltator.viewModels.SiSuViewModel
import javax.inject.Inject
import net.ellazo.EventTracker
import app.handler.ActionQueue

/**
 * Base fragment of the sign-in / sign-up flow that gives access to the shared
 * ViewModel, Tracker Etc.
 */
abstract class SisuBaseFragment : Hilt_SisuBaseFragment() {

    @Inject
    lateinit var tracker: EventTracker

    @Inject
    lateinit var weakHandler: ActionQueue

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * View model shared with the host activity.
     */
    val viewModel by createViewModelLazy(
        SiSuViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    open fun observeViewModel() {
        return
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Runs before the subclass inflates its view, because the subclass calls super only after
        // building its binding.
        observeViewModel()
        // Runs before the subclass inflates its view, because the subclass calls super only after
        // building its binding.
        setupViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Final so subclasses cannot skip resetting the action queue.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the injected queue with a fresh one on every create, so queued actions never
        // survive a recreated fragment.
        weakHandler = ActionQueue()
    }

    abstract fun setupViews()

    /**
     * Ends the flow's screen with the given result for whoever opened it.
     */
    fun onBack(resultCode: Int) {
        requireActivity().setResult(resultCode)
        requireActivity().finish()
    }

    companion object {
        const val SISU_SUCCESS_RESULT_CODE = Activity.RESULT_OK
    }
}
