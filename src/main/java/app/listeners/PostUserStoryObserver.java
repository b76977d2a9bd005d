/*
 * A LiveData observer for PostUserStoryActivity; the constructor type chooses its role. Type 0
 * treats each value as a story state. State 3 fades in the content, posts a task to the media view
 * and hides the progress view. State 4 calls onStoryReady. Both act only when the state differs
 * from currentState, which is then stored. State 5 finishes the activity. Any other type treats
 * the value as a visibility constant for the progress view.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.soltator.activities.PostUserStoryActivity;
import com.soltator.views.AnimationUtils;

public final class PostUserStoryObserver implements Observer {
    public final PostUserStoryActivity activity;
    public final int type;

    public PostUserStoryObserver(final PostUserStoryActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (this.type) {
            case 0: {
                PostUserStoryActivity activity = this.activity;
                // The value must be a non-null Integer, or unboxing throws.
                int state = (Integer) obj;
                if (state != 3) {
                    if (state != 4) {
                        if (state == 5) {
                            // Result code 0 is Activity.RESULT_CANCELED.
                            activity.setResult(0);
                            activity.supportFinishAfterTransition();
                        }
                    } else {
                        if (activity.currentState != state) {
                            activity.onStoryReady();
                        }
                        // currentState is stored even when unchanged. States other than 3 and 4
                        // never update it.
                        activity.currentState = state;
                    }
                } else {
                    if (activity.currentState != state) {
                        activity.getBinderView().contentView.animate().alpha(1.0F).start();
                        activity.getBinderView().mediaView.post(new app.tasks.TaskRunnable(activity, 13));
                        AnimationUtils.hideView(activity.getBinderView().progressView);
                    }
                    activity.currentState = state;
                }
                break;
            }
            default: {
                PostUserStoryActivity activity = this.activity;
                int visibility = (Integer) obj;
                activity.getBinderView().progressView.setVisibility(visibility);
                break;
            }
        }
    }
}
