package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import ui.binding.ButtonBarBinding;

/**
 * Field names do not describe the stored views: textView holds a MaterialButton, and imageView1
 * and imageView2 hold text input fields.
 */
public final class TextFieldBinding implements ViewBinding {

    public final MaterialButton textView;
    public final LinearLayout secondaryButton;
    public final FrameLayout rootLayout;

    public final AppCompatImageView frameLayout;
    public final ConstraintLayout constraintLayout;

    public final ButtonBarBinding contentFrame;
    public final MaterialButton query;
    public final TextView view2;

    public final CustomTextInputFieldWithError imageView1;
    public final CustomTextInputFieldWithError imageView2;

    /**
     * Parameter names do not match their fields: buttonBar is stored as rootLayout and progressBar
     * as frameLayout. The real root is the rootView argument, kept in constraintLayout.
     */
    public TextFieldBinding(ConstraintLayout rootView, MaterialButton confirmButton, MaterialButton button, CustomTextInputFieldWithError button1, CustomTextInputFieldWithError button2, FrameLayout buttonBar, AppCompatImageView progressBar, ButtonBarBinding recentProduct, LinearLayout spinnerText, TextView metricLabel) {
        this.constraintLayout = rootView;
        this.textView = confirmButton;
        this.query = button;
        this.imageView1 = button1;
        this.imageView2 = button2;
        // rootLayout is only a FrameLayout inside this screen; getRoot returns constraintLayout.
        this.rootLayout = buttonBar;
        this.frameLayout = progressBar;
        this.contentFrame = recentProduct;
        this.secondaryButton = spinnerText;
        this.view2 = metricLabel;
    }

    @Override
    public final View getRoot() {
        return constraintLayout;
    }
}
