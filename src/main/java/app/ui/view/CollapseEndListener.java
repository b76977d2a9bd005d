package app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.salesforce.android.service.common.ui.views.SalesforceFloatingActionButtonImpl;

public final class CollapseEndListener extends AnimatorListenerAdapter {

    public final SalesforceFloatingActionButtonImpl view;

    public CollapseEndListener(SalesforceFloatingActionButtonImpl view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs once at the end: both ripples get zero bounds first, then the icon is set, then
        // redraw.
        this.view.mPressRippleShape.setBounds(0, 0, 0, 0);
        this.view.mReleaseRippleShape.setBounds(0, 0, 0, 0);
        SalesforceFloatingActionButtonImpl view1 = this.view;
        view1.setDisplayedIcon(view1.mIcon, view1.mIconColor);
        this.view.mView.invalidate();
    }
}
