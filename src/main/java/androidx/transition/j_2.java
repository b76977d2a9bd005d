/*
 * Moves a view's translation from a start pair to a terminal pair, or from a position saved by an
 * interrupted run when the start view carries one. a() applies the start translation at once and
 * returns null when start equals terminal. Otherwise it attaches one a_2 to both the transition
 * and the animator. a_2 restores the view's entry translation on transition end and during pauses,
 * and on cancel it stores the reached position in the transition_position tag that the next a()
 * call reads.
 */
package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.BaseInterpolator;

public final class j_2
{
    public static ObjectAnimator a(View view, TransitionValues startValues,
                                   int startX, int startY, float endX, float endY, float terminalX, float terminalY,
                                   BaseInterpolator interpolator, Transition transition)
    {
        float transitionPositionX = view.getTranslationX();
        float transitionPositionY = view.getTranslationY();
        // A position saved by an interrupted animation replaces the given start translation
        int[] position = (int[]) startValues.view.getTag(
                R.id.transition_position);
        if (position != null)
        {
            // Example: a saved 135 with startX 100 and a current translation of 0 gives a start
            // translation of 35.
            endX = position[0] - startX + transitionPositionX;
            endY = position[1] - startY + transitionPositionY;
        }

        // This is startX shifted by the gap between the start and current translations: startX
        // 100, translation 0 and endX 20 give 120. With a saved position the result equals the
        // saved value.
        int left = Math.round(endX - transitionPositionX) + startX;
        int top = Math.round(endY - transitionPositionY) + startY;
        view.setTranslationX(endX);
        view.setTranslationY(endY);

        // When the start already equals the terminal translation there is nothing to animate, so
        // the view stays at the start translation and no animator is made.
        if (endX == terminalX && endY == terminalY)
        {
            return null;
        }

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, endX, terminalX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, endY, terminalY));

        // Passes the entry translation, not the start one, so a_2 can put the view back there.
        final a_2 listener = new a_2(view,
                startValues.view, left, top, transitionPositionX, transitionPositionY);
        transition.addListener(listener);
        anim.addListener(listener);
        anim.addPauseListener(listener);
        anim.setInterpolator(interpolator);

        return anim;
    }

    public static final class a_2 extends AnimatorListenerAdapter implements
            Transition.TransitionListener
    {
        public final View b;
        public final View a;

        public final int c;
        public final int d;

        public final float h;
        public final float p;

        public int[] e;

        public float f;
        public float g;

        public a_2(View view, View view2, int startX, int startY,
                   float endX, float endY)
        {
            this.b = view;
            this.a = view2;
            // This is read after a() has set the start translation. For example, left 120 minus
            // translation 20 gives c 100, so c plus any later translation is the view's x
            // position.
            this.c = startX - Math.round(view.getTranslationX());
            this.d = startY - Math.round(view.getTranslationY());
            this.h = endX;
            this.p = endY;
            // Takes over any saved position and clears the tag so no other transition reads it.
            // The array is reused if this run is cancelled.
            this.e = (int[]) this.a.getTag(R.id.transition_position);
            if (this.e != null)
            {
                this.a.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onTransitionPause(Transition transition)
        {
        }

        @Override
        public void onTransitionCancel(Transition transition)
        {
        }

        @Override
        public void onTransitionResume(Transition transition)
        {
        }

        @Override
        public void onTransitionStart(Transition transition)
        {
        }

        @Override
        public void onTransitionEnd(Transition transition)
        {
            this.b.setTranslationX(this.h);
            this.b.setTranslationY(this.p);
            transition.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
            // Saves the reached position so a following transition can start from it
            if (this.e == null)
            {
                this.e = new int[2];
            }
            // Example: c 100 and a reached translation of 35 store 135.
            this.e[0] = Math.round(this.c + this.b.getTranslationX());
            this.e[1] = Math.round(this.d + this.b.getTranslationY());
            this.a.setTag(R.id.transition_position, this.e);
        }

        @Override
        public void onAnimationPause(Animator animator)
        {
            // Keeps the reached translation in f and g and shows the entry translation while
            // paused. onAnimationResume puts f and g back.
            this.f = this.b.getTranslationX();
            this.g = this.b.getTranslationY();
            this.b.setTranslationX(this.h);
            this.b.setTranslationY(this.p);
        }

        @Override
        public void onAnimationResume(Animator animator)
        {
            this.b.setTranslationX(this.f);
            this.b.setTranslationY(this.g);
        }
    }
}
