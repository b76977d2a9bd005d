/*
 * Sets the owning activity's loading view to GONE when its fade-out animation ends, so the hidden
 * view stops occupying layout space.
 */
package com.soltator.usercorrections.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ChangeWineryAnimatorListener extends AnimatorListenerAdapter {
    public final ChangeWineryActivity owner;

    public ChangeWineryAnimatorListener(ChangeWineryActivity activity) {
        super();
        this.owner = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.loadingView.setVisibility(View.GONE);
    }
}
