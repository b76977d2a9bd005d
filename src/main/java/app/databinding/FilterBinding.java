/*
 * Binds the views of the fragment_user_signup_details layout into typed fields and builds the
 * binding from an inflated view tree. inflate turns the layout resource into views without
 * attaching them, adds the root to a parent if asked, and passes the root to bind. bind looks up
 * each required child by id and stops at the first one that is absent. Only after every lookup
 * succeeds does it wrap the three included sub-layouts in their own bindings and call the
 * constructor. getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.LayoutTextFieldSpinnerBinding;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import soltator.web.app.R;

import ui.binding.ButtonBarBinding;

public final class FilterBinding implements ViewBinding {

    /**
     * rootLayout is the view handed to bind itself; contentLayout is a child found by id inside
     * it.
     */
    public final ConstraintLayout rootLayout, contentLayout;
    public final TextView titleText;
    public final CustomTextInputFieldWithError keywordsInputLayout;
    public final CustomTextInputFieldWithError countryInput;
    public final CustomTextInputFieldWithError regionInput;
    public final Group screenGroup;
    public final AppCompatImageView backButton;
    /**
     * These fields hold sub-bindings rather than the views found by id, so the included views are
     * reached through the sub-binding's own fields.
     */
    public final LayoutTextFieldSpinnerBinding yearInput;
    public final ButtonBarBinding priceInput;
    public final LayoutTextFieldSpinnerBinding lclInput;
    public final TextView lclLabel;
    public final CheckBox smartCheckbox;
    public final CheckBox vintageCheckbox;
    public final TextView smartCheckboxDescription;
    public final TextView vintageCheckboxDescription;
    public final SpannableTextView icon;

    /**
     * Arguments are positional, and several share a type: three CustomTextInputFieldWithError, two
     * CheckBoxes and two description TextViews. A swapped pair therefore compiles; bind passes the
     * views in this exact order.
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

    /**
     * Inflates with no parent and no attachment, so the returned root gets no layout params
     * generated from a parent.
     */
    public static FilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while the root
        // stays detached; the root is added only on request below. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_user_signup_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing id and throws with that id's resource name. yearInput and lclInput
     * are included spinner fields, priceInput the call-to-action button with its loader.
     */
    public static FilterBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each break leaves this labeled block with id still set and goes straight to the throw
        // after it. The only way out of the block without throwing is the return at its end.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.keywords_input_layout;
            CustomTextInputFieldWithError keywordsInputLayout = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
            if (keywordsInputLayout == null) {
                break missingId;
            }

            id = R.id.country_input;
            CustomTextInputFieldWithError countryInput = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
            if (countryInput == null) {
                break missingId;
            }

            id = R.id.region_input;
            CustomTextInputFieldWithError regionInput = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
            if (regionInput == null) {
                break missingId;
            }

            id = R.id.screen_group;
            Group screenGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (screenGroup == null) {
                break missingId;
            }

            id = R.id.back_button;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.year_input;
            // Included layouts are first found as plain Views; they are turned into bindings only
            // once every required id has been found.
            View yearInputView = ViewBindings.findChildViewById(rootView, id);
            if (yearInputView == null) {
                break missingId;
            }

            id = R.id.price_input;
            View priceInputView = ViewBindings.findChildViewById(rootView, id);
            if (priceInputView == null) {
                break missingId;
            }

            id = R.id.lcl_input;
            View lclInputView = ViewBindings.findChildViewById(rootView, id);
            if (lclInputView == null) {
                break missingId;
            }

            id = R.id.lcl_label;
            TextView lclLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lclLabel == null) {
                break missingId;
            }

            id = R.id.smart_checkbox;
            CheckBox smartCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (smartCheckbox == null) {
                break missingId;
            }

            id = R.id.vintage_checkbox;
            CheckBox vintageCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (vintageCheckbox == null) {
                break missingId;
            }

            id = R.id.smart_checkbox_description;
            TextView smartCheckboxDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smartCheckboxDescription == null) {
                break missingId;
            }

            id = R.id.vintage_checkbox_description;
            TextView vintageCheckboxDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vintageCheckboxDescription == null) {
                break missingId;
            }

            id = R.id.icon;
            SpannableTextView icon = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Bound last, so a missing id in this layout is reported before any work is done on
            // the included layouts.
            LayoutTextFieldSpinnerBinding yearInput = LayoutTextFieldSpinnerBinding.bind(yearInputView);
            ButtonBarBinding priceInput = ButtonBarBinding.bindCta(priceInputView);
            LayoutTextFieldSpinnerBinding lclInput = LayoutTextFieldSpinnerBinding.bind(lclInputView);
            // The cast assumes the layout's root is a ConstraintLayout; a different root type
            // throws ClassCastException here.
            return new FilterBinding((ConstraintLayout) rootView, contentLayout, titleText, keywordsInputLayout, countryInput, regionInput, screenGroup, backButton, yearInput, priceInput, lclInput, lclLabel, smartCheckbox, vintageCheckbox, smartCheckboxDescription, vintageCheckboxDescription, icon);
        }
        // getResourceName returns the package:type/entry form, so a missing R.id.title_text is
        // reported as a name ending in id/title_text.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException, so bind declares no
        // checked exception for callers to handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
