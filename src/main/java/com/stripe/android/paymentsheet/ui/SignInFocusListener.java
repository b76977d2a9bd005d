package com.stripe.android.paymentsheet.ui;

import android.view.View;

import app.util2.UserUtils;

import com.soltator.fragments.sisu.UserSignInFragment;

/**
 * The app's focus listener of the sign-in form (the shrinker placed it in this package); kind
 * picks the branch, and target must be the type that branch casts it to.
 */
public final class SignInFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public SignInFocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 3: {
                // Focus moving to the form's background leaves the inputs and hides the keyboard.
                UserSignInFragment fragment = (UserSignInFragment) target;
                if (hasFocus) {
                    fragment.binding.imageView1.clearFocus();
                    fragment.binding.imageView2.clearFocus();
                    UserUtils.hideKeyboardForEditText(fragment.getActivity(), view);
                }
                break;
            }
            default:
                break;
        }
    }
}
