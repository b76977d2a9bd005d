/*
 * Sets the loading-dots view to GONE when the animation it listens to ends; the link preview
 * attaches it to the dots' fade-out so they stop taking layout space.
 */
package chat.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.salesforce.android.service.common.ui.views.SalesforceLoadingDots;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndListener(SalesforceLoadingDots loadingDots) {
        super();
        this.view = loadingDots;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
