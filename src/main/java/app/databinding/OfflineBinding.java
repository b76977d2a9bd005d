/*
 * Holds a ViewFlipper-rooted screen with an inner content flipper, text views, a constraint Group
 * and the binding of an included offline screen. getRoot returns the outer flipper.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.databinding.OfflineScreenBinding;

public final class OfflineBinding implements ViewBinding {

    public final ViewFlipper rootView;
    /**
     * A flipper separate from rootView, with its own displayed child; switching children on one
     * leaves the other's displayed child unchanged.
     */
    public final ViewFlipper contentFlipper;
    public final TextView messageText;
    public final OfflineScreenBinding offlineBinding;
    public final Group group;
    public final TextView titleText;
    public final TextView subtitleText;


    public OfflineBinding(ViewFlipper rootView, TextView titleText, Group group, OfflineScreenBinding offlineBinding, TextView messageText, TextView subtitleText, ViewFlipper contentFlipper) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.group = group;
        this.offlineBinding = offlineBinding;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.contentFlipper = contentFlipper;
    }


    @Override
    public final View getRoot() {
        return rootView;
    }


}
