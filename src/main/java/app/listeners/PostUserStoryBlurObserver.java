/*
 * Reacts to view model changes on the post user story screen, with the constructor's type choosing
 * one of two handlers. Type 0 expects a Float and applies it as the action button's alpha. Any
 * other type expects a PostUserStoryEvent and turns the blur over the screen's blur container on
 * or off.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import jp.wasabeef.blurry.Blurry;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.viewmodels.PostUserStoryViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PostUserStoryBlurObserver implements Observer {
    /**
     * 0 selects the alpha handler and every other value selects the blur handler, so the observed
     * LiveData must emit the matching type or the cast fails.
     */
    public final int type;
    public final PostUserStoryActivity activity;

    public PostUserStoryBlurObserver(PostUserStoryActivity postUserStoryActivity, int i) {
        this.type = i;
        this.activity = postUserStoryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                PostUserStoryActivity postUserStoryActivity = this.activity;
                float floatValue = (Float) obj;
                Intrinsics.checkNotNullParameter(postUserStoryActivity, "this$0");
                postUserStoryActivity.getBinderView().actionButton.setAlpha(floatValue);
                return;
            }
            default: {
                PostUserStoryActivity postUserStoryActivity = this.activity;
                PostUserStoryViewModel.PostUserStoryEvent blurryState = (PostUserStoryViewModel.PostUserStoryEvent) obj;
                Intrinsics.checkNotNullParameter(postUserStoryActivity, "this$0");
                Intrinsics.checkNotNullParameter(blurryState, "blurryState");
                // The choice uses the enum's ordinal: 0 schedules the blur, 1 removes it, and any
                // later constants do nothing.
                int ordinal = blurryState.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        ViewGroup group = postUserStoryActivity.blurContainer;
                        if (group != null) {
                            // Removes the blur layer the library added to the container; a null
                            // container skips it.
                            Blurry.delete(group);
                        }
                    }
                } else {
                    View view = postUserStoryActivity.blurContainer;
                    if (view != null) {
                        // The task is posted on the container itself and runs after 250 ms; a null
                        // container means nothing is scheduled.
                        view.postDelayed(new androidx.appcompat.widget.z0_2(postUserStoryActivity, 15), 250L);
                    }
                }
                return;
            }
        }
    }
}
