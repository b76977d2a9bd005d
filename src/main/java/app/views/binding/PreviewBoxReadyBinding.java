package app.views.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.MixedCaseBottlesView;

/**
 * Views kept of the ready-box preview row (layout preview_box_ready_binder): the root, the
 * orders button and the bottles of the mixed case.
 */
public final class PreviewBoxReadyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button goToYourOrders;
    public final MixedCaseBottlesView mixedCaseView;

    public PreviewBoxReadyBinding(ConstraintLayout root, Button goToYourOrders, MixedCaseBottlesView mixedCaseView) {
        this.root = root;
        this.goToYourOrders = goToYourOrders;
        this.mixedCaseView = mixedCaseView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
