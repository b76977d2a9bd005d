package sisu;

import com.soltator.dialogfragments.TermsAndConditionsDialogFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;

/**
 * Continues the sign-up once the user accepts the terms in the dialog shown instead of submitting.
 */
public final class TermsDialogCallback implements TermsAndConditionsDialogFragment.Callback {
    public final UserSignupDetailsFragment fragment;

    public TermsDialogCallback(UserSignupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccept() {
        fragment.submitSignup();
    }
}
