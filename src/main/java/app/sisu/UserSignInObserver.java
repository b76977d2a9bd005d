/*
 * One lifecycle Observer class serves two observations on UserSignInFragment, chosen by the
 * selector given at construction. Both paths write into the fragment's binding, which must already
 * be set. If the binding is still null, the call throws the uninitialized-property exception
 * instead of skipping the update.
 */
package app.sisu;

import android.view.View;

import androidx.lifecycle.Observer;

import com.soltator.fragments.sisu.UserSignInFragment;

import app.databinding.TextFieldBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UserSignInObserver implements Observer {
    /**
     * 0 picks the email path; every other value picks the visibility path.
     */
    public final int selector;
    public final com.soltator.fragments.sisu.UserSignInFragment fragment;

    public UserSignInObserver(com.soltator.fragments.sisu.UserSignInFragment userSignInFragment, int i) {
        this.selector = i;
        this.fragment = userSignInFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // 0: prefill the email input, otherwise toggle the frame's visibility
        switch (this.selector) {
            case 0:
                com.soltator.fragments.sisu.UserSignInFragment userSignInFragment = this.fragment;
                // The value must be a String here and a Boolean on the other path. A value of
                // another type fails the cast, and a null one fails the not-null check.
                String email = (String) value;
                int i = com.soltator.fragments.sisu.UserSignInFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(userSignInFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(email, "it");
                // An empty email leaves the input as it is, so text already in the field is not
                // cleared.
                if (email.length() > 0) {
                    TextFieldBinding textFieldBinding = userSignInFragment.binding;
                    if (textFieldBinding != null) {
                        textFieldBinding.emailInput.setText(email);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            default:
                com.soltator.fragments.sisu.UserSignInFragment userSignInFragment2 = this.fragment;
                Boolean visible = (Boolean) value;
                int i2 = com.soltator.fragments.sisu.UserSignInFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(userSignInFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                // true shows the frame and returns; false falls through to hide it.
                if (visible.booleanValue()) {
                    TextFieldBinding textFieldBinding2 = userSignInFragment2.binding;
                    if (textFieldBinding2 != null) {
                        textFieldBinding2.frame.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached only for false.
                TextFieldBinding textFieldBinding3 = userSignInFragment2.binding;
                if (textFieldBinding3 != null) {
                    // A hidden frame takes no layout space.
                    textFieldBinding3.frame.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
