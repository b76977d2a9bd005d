package dispatch

import com.soltator.fragments.ProfileOnboardingFragment

import app.ui.ProfileOnboardingAdapter

/**
 * Applies a list computed off the main thread to its screen; [kind] selects the screen.
 * Kind 1: the onboarding steps of [ProfileOnboardingFragment], [count] of them completed.
 */
class ListDispatchRunnable(@JvmField val count: Int, @JvmField val kind: Int, @JvmField val target: Any, @JvmField val list: Any) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as ProfileOnboardingFragment
                val items = list as List<ProfileOnboardingAdapter.OnboardingItem>
                fragment.adapter.items = items
                fragment.adapter.notifyDataSetChanged()
                if (items.isNotEmpty()) {
                    fragment.progressIndicator.setPercentage(count * 100 / items.size)
                }
            }
        }
    }
}
