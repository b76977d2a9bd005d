package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.LayoutTextFieldSpinnerBinding;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import ui.binding.ButtonBarBinding;

/**
 * Binding for a filter form with text inputs, spinner bindings and checkboxes under a
 * ConstraintLayout root.
 */
public final class FilterBinding implements ViewBinding {

    /**
     * rootLayout and contentLayout are separate ConstraintLayouts, and getRoot returns only
     * rootLayout.
     */
    public final ConstraintLayout rootLayout, contentLayout;
    public final TextView titleText;
    public final CustomTextInputFieldWithError keywordsInputLayout;
    public final CustomTextInputFieldWithError countryInput;
    public final CustomTextInputFieldWithError regionInput;
    public final Group screenGroup;
    public final AppCompatImageView backButton;
    public final LayoutTextFieldSpinnerBinding yearInput;
    /**
     * priceInput is a ButtonBarBinding, not a spinner binding like yearInput and lclInput.
     */
    public final ButtonBarBinding priceInput;
    public final LayoutTextFieldSpinnerBinding lclInput;
    public final TextView lclLabel;
    public final CheckBox smartCheckbox;
    public final CheckBox vintageCheckbox;
    public final TextView smartCheckboxDescription;
    public final TextView vintageCheckboxDescription;
    public final SpannableTextView icon;

    /**
     * Every argument goes into the field of the same name, in the same order. Keep the two layouts
     * and the several CustomTextInputFieldWithError, CheckBox and TextView parameters in this
     * order. Swapping any two of the same type still compiles but binds the wrong views.
     */
    public FilterBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, TextView titleText, CustomTextInputFieldWithError keywordsInputLayout, CustomTextInputFieldWithError countryInput, CustomTextInputFieldWithError regionInput, Group screenGroup, AppCompatImageView backButton, LayoutTextFieldSpinnerBinding yearInput, ButtonBarBinding priceInput, LayoutTextFieldSpinnerBinding lclInput, TextView lclLabel, CheckBox smartCheckbox, CheckBox vintageCheckbox, TextView smartCheckboxDescription, TextView vintageCheckboxDescription, SpannableTextView icon) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.keywordsInputLayout = keywordsInputLayout;
        this.countryInput = countryInput;
        this.regionInput = regionInput;
        this.screenGroup = screenGroup;
        this.backButton = backButton;
        this.yearInput = yearInput;
        this.priceInput = priceInput;
        this.lclInput = lclInput;
        this.lclLabel = lclLabel;
        this.smartCheckbox = smartCheckbox;
        this.vintageCheckbox = vintageCheckbox;
        this.smartCheckboxDescription = smartCheckboxDescription;
        this.vintageCheckboxDescription = vintageCheckboxDescription;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
