package com.soltator.activities;

import android.transition.Slide;
import android.transition.Transition;

import androidx.annotation.NonNull;

import transitions.TransitionListenerAdapter;

/**
 * When the transition ends, it removes the slide's start delay and gives the observed transition a
 * 250 ms delay, so both take effect from the next run on.
 */
public final class TransitionEndDelayListener extends TransitionListenerAdapter {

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
