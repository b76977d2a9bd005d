package ui;

import android.animation.ValueAnimator;

import com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener;
import com.soltator.marketsection.activities.UserPreferenceActivity;

/**
 * Dispatches animation updates to a target depending on the kind.
 */
public final class AnimationDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimationDispatcher(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Kind 0 requires a SwipeToDismissTouchListener target. Any other kind treats the target as
        // UserPreferenceActivity. A mismatched target throws ClassCastException.
        switch (kind){
            case 0:
                SwipeToDismissTouchListener view = (SwipeToDismissTouchListener) target;
                float v = (float) animation.getAnimatedValue();
                SwipeToDismissTouchListener.Callback listener = view.callback;
                if (listener != null) {
                    listener.onMove(v);
                }
                break;

            default:
                UserPreferenceActivity activity = (UserPreferenceActivity) target;
                // The animated value must be an Integer color, as an ARGB evaluator produces; a
                // Float here throws on the cast.
                activity.binding.container.setBackgroundColor((int) animation.getAnimatedValue());
                break;
        }
    }
}
