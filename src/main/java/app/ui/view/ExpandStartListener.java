package app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.salesforce.android.service.common.ui.views.a_2;

public final class ExpandStartListener extends AnimatorListenerAdapter {

    public final a_2 view;

    public ExpandStartListener(a_2 view) {
        this.view = view;
    }

    /**
     * Calls f with k and m once, before the first expand frame.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        a_2 view1 = this.view;
        view1.f(view1.k, view1.m);
    }
}
