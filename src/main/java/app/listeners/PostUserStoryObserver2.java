/*
 * Observes two more values on the post user story screen, with type choosing the handler. Type 0
 * reacts to a readiness Boolean, and any other type reacts to a caption String.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.soltator.activities.PostUserStoryActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PostUserStoryObserver2 implements Observer {
    public final int type;
    public final PostUserStoryActivity activity;

    public PostUserStoryObserver2(PostUserStoryActivity postUserStoryActivity, int i) {
        this.type = i;
        this.activity = postUserStoryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                PostUserStoryActivity postUserStoryActivity = this.activity;
                boolean booleanValue = (Boolean) obj;
                Intrinsics.checkNotNullParameter(postUserStoryActivity, "this$0");
                // Only true has an effect: the button becomes fully opaque and isReady is set.
                // False leaves both unchanged, so this handler never resets readiness.
                if (booleanValue) {
                    postUserStoryActivity.getBinderView().actionButton.setAlpha(1.0f);
                    postUserStoryActivity.isReady = booleanValue;
                }
                return;
            }
            default: {
                PostUserStoryActivity postUserStoryActivity = this.activity;
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(postUserStoryActivity, "this$0");
                // A null caption keeps the text already shown.
                if (text != null) {
                    postUserStoryActivity.getBinderView().captionText.setText(text);
                }
                return;
            }
        }
    }
}
