/*
 * Keeps the review note within the activity's character limit and refreshes dependent state after
 * every edit. That state is the count in the view model, a task posted to the note view with the
 * bottom sheet behaviour, a mention search at the cursor, and mention highlighting.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import app.runnables.TaskRunnable
import app.util2.MentionHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activities.PostUserStoryActivity

class ReviewNoteTextWatcher(
    private val activity: PostUserStoryActivity,
    private val activityContext: PostUserStoryActivity,
    private val behaviour: BottomSheetBehavior<NestedScrollView>
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * The text is cut to activity.maxLength characters. The watcher is disabled during setText,
     * because otherwise the setText would call this method again.
     */
    override fun afterTextChanged(editable: Editable) {
        val length: Int = activity.binderView.reviewNote.length()
        if (length > activity.maxLength) {
            // Truncate to the limit without re-triggering the watcher
            activity.setTextWatcherEnabled(false)
            activity.binderView.reviewNote.setText(
                activity.binderView.reviewNote
                    .text.toString().substring(0, activity.maxLength)
            )
            activity.setTextWatcherEnabled(true)
        }
        // Runs after any truncation, so the count reflects the shortened text.
        activity.postUserStoryViewModel
            .updateCharacterCount(activity.maxLength, activity.binderView.reviewNote)
        // post queues the task on the view's message queue, so it runs after this callback returns
        // rather than inline.
        activity.binderView.reviewNote.post(TaskRunnable(9, activity, behaviour))

        if (activity.mentionHelper != null) {
            activity.mentionHelper?.searchUsersAtCursor(activityContext)
        }

        val helper = MentionHelper.getInstance()
        // Existing mention spans are removed before highlighting runs, so every edit is
        // highlighted again from the current text.
        MentionHelper.stripMentionSpans(editable)
        helper.highlightMentions(activity.baseContext, editable)
    }
}
