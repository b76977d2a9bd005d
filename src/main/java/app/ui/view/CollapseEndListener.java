package app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.salesforce.android.service.common.ui.views.a_2;

public final class CollapseEndListener extends AnimatorListenerAdapter {

    public final a_2 view;

    public CollapseEndListener(a_2 view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs once at the end: f and g get zero bounds first, then f(j, l) is called, then
        // redraw.
        this.view.f.setBounds(0, 0, 0, 0);
        this.view.g.setBounds(0, 0, 0, 0);
        a_2 view1 = this.view;
        view1.f(view1.j, view1.l);
        this.view.a.invalidate();
    }
}
