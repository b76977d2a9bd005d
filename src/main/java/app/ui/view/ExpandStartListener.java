/*
 * Start-of-animation hook for a SalesforceFloatingActionButtonImpl; only onAnimationStart is
 * overridden, so the end, cancel and repeat callbacks do nothing here.
 */
package app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.salesforce.android.service.common.ui.views.SalesforceFloatingActionButtonImpl;

public final class ExpandStartListener extends AnimatorListenerAdapter {

    public final SalesforceFloatingActionButtonImpl view;

    public ExpandStartListener(SalesforceFloatingActionButtonImpl view) {
        this.view = view;
    }

    /**
     * Shows the ripple icon in its colour once, before the first press-ripple frame.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        SalesforceFloatingActionButtonImpl view1 = this.view;
        // Icon and colour are read from the view when the animation starts, so values changed
        // before then are the ones shown.
        view1.setDisplayedIcon(view1.mRippleIcon, view1.mRippleIconColor);
    }
}
