/*
 * Starts the activity's postponed enter transition once the Picasso image load ends, whether it
 * succeeded or failed, so the screen is not left waiting on a failed load. Only a successful load
 * makes targetImage visible.
 */
package com.soltator.activities;

import app.listeners.VintageDetailsBaseActivity;

import android.view.View;

public final class TransitionCallback implements com.squareup.picasso.Callback {
    public final VintageDetailsBaseActivity activity;

    public TransitionCallback(VintageDetailsBaseActivity activity) {


        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.targetImage.setVisibility(View.VISIBLE);

        // The transitionStarted flag, held on the activity, makes the transition start once even
        // if several loads report back.
        if (!this.activity.transitionStarted) {
            this.activity.startPostponedEnterTransition();

            this.activity.transitionStarted = true;
        }
    }

    @Override
    public final void onError(Exception e) {
        if (!this.activity.transitionStarted) {
            this.activity.startPostponedEnterTransition();

            this.activity.transitionStarted = true;
        }
    }
}
