package com.soltator.activities;

import android.transition.Slide;
import android.transition.Transition;

import androidx.annotation.NonNull;

import transitions.SimpleTransitionListener;

/**
 * When the transition ends, it removes the slide's start delay and gives the observed transition a
 * 250 ms delay, so both take effect from the next run on.
 */
public final class TransitionEndDelayListener extends SimpleTransitionListener {

    public final Slide slide;

    public final Transition transition;

    public TransitionEndDelayListener(@NonNull final Transition transition, @NonNull final Slide slide) {
        this.transition = transition;
        this.slide = slide;
    }

    @Override public void onTransitionEnd(@NonNull final Transition transition) {
        // Remove the listener.
        this.transition.removeListener(this);

        // Remove the delay from the specified transition.
        slide.setStartDelay(0);

        // Set the delay on the top transition.
        this.transition.setStartDelay(250);
    }

}
