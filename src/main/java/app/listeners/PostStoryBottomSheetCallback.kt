/*
 * Posts bottom-sheet changes to the story-posting view model. The settled expanded, collapsed and
 * hidden states go to selectionIndex. While the activity is not pending, slide offsets become a
 * logarithmic aspectRatio value.
 */
package app.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activities.PostUserStoryActivity
import com.soltator.viewmodels.PostUserStoryViewModel
import kotlin.math.ln

class PostStoryBottomSheetCallback(private val activity: PostUserStoryActivity) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val viewModel: PostUserStoryViewModel = activity.postUserStoryViewModel
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> viewModel.selectionIndex.postValue(newState)
            BottomSheetBehavior.STATE_COLLAPSED -> viewModel.selectionIndex.postValue(newState)
            BottomSheetBehavior.STATE_HIDDEN -> viewModel.selectionIndex.postValue(newState)
            else -> {}
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val viewModel: PostUserStoryViewModel = activity.postUserStoryViewModel
        if (!activity.pending) {
            // Offsets up to about 0.196 give a logarithm of at most zero. Zero or negative offsets
            // give ln(0) or NaN. All of these end as 0. At offset 1: round(255) / 50 = 5.1, ln ≈
            // 1.629, times 255 gives 415, so 415 / 255 ≈ 1.63 is posted.
            val log: Int =
                (ln((Math.round(slideOffset * 255f) / 50f).toDouble()) * 255).toInt()
            viewModel.aspectRatio
                .postValue(Math.max(0, log) / 255f)
        }
    }
}
