package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Keeps the row's edit control in step with its fade: shown when an animation starts, gone when
 * it ends fully transparent.
 */
public final class EditAnimatorListener extends AnimatorListenerAdapter {

    public final FeedItemViewHolder row;

    public EditAnimatorListener(FeedItemViewHolder row) {
        this.row = row;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.row.edit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.row.edit.getAlpha() == 0f) {
            this.row.edit.setVisibility(View.GONE);
        }
    }
}
