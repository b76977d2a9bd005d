/*
 * Binds a form rooted in a ConstraintLayout, which getRoot returns. The form has confirm and
 * cancel buttons, email and password input fields, a frame, a logo image, an included
 * call-to-action bar, a button row and a footer text. bind looks up each required child by id and
 * stops at the first missing one. Only then does it wrap the included progress layout in its own
 * binding and call the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import soltator.web.app.R;

import ui.binding.ButtonBarBinding;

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

    public final CustomTextInputFieldWithError emailInput;
    public final CustomTextInputFieldWithError passwordInput;
    public final FrameLayout frame;

    /**
     * Parameter names do not describe what they hold. bind passes, in this order: the confirm
     * button, the cancel button, the email input, the password input, the frame, the logo, the
     * progress sub-binding, the button row and the footer text.
     */
    public TextFieldBinding(ConstraintLayout rootView, MaterialButton confirmButton, MaterialButton button, CustomTextInputFieldWithError button1, CustomTextInputFieldWithError button2, FrameLayout buttonBar, AppCompatImageView progressBar, ButtonBarBinding recentProduct, LinearLayout spinnerText, TextView metricLabel) {
        this.constraintLayout = rootView;
        // textView holds the confirm MaterialButton and query holds the cancel one.
        this.textView = confirmButton;
        this.query = button;
        this.imageView1 = button1;
        this.imageView2 = button2;
        // Each input view is stored in two fields, imageView1 with emailInput and imageView2 with
        // passwordInput, so both names refer to the same view.
        this.emailInput = button1;
        this.passwordInput = button2;
        // rootLayout and frame both hold the FrameLayout found by R.id.frame. It is not the
        // binding's root, which is constraintLayout.
        this.rootLayout = buttonBar;
        this.frame = buttonBar;
        this.frameLayout = progressBar;
        this.contentFrame = recentProduct;
        this.secondaryButton = spinnerText;
        this.view2 = metricLabel;
    }

    @Override
    public final View getRoot() {
        return constraintLayout;
    }

    /**
     * Stops at the first missing id and throws with that id's resource name; progress is the
     * included call-to-action button with its loader.
     */
    public static TextFieldBinding bind(View rootView) {
        // Holds the id being looked up, so the throw below can name the missing view.
        int id;
        missingId: {
            id = R.id.confirm_button;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.email_input;
            CustomTextInputFieldWithError button1 = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.password_input;
            CustomTextInputFieldWithError button2 = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout buttonBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView progressBar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.button_row;
            LinearLayout spinnerText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (spinnerText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView metricLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metricLabel == null) {
                break missingId;
            }

            // Built only after every id is found, so a missing id in this layout is reported
            // before the included layout is bound.
            ButtonBarBinding recentProduct = ButtonBarBinding.bindCta(progressView);
            // The cast requires the root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new TextFieldBinding((ConstraintLayout) rootView, confirmButton, button, button1, button2, buttonBar, progressBar, recentProduct, spinnerText, metricLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
