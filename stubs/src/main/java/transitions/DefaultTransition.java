package transitions;

import android.transition.Transition;
import android.transition.TransitionValues;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the default transition between scenes (none).
 * It captures no values, so it animates nothing.
 */
public final class DefaultTransition extends Transition {

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
    }
}
