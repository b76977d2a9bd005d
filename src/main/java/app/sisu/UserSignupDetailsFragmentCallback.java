package app.sisu;

import com.soltator.fragments.sisu.UserSignupDetailsFragment;

/**
 * Callback that receives a UserSignupDetailsFragment to act on.
 */
public interface UserSignupDetailsFragmentCallback {
    void apply(com.soltator.fragments.sisu.UserSignupDetailsFragment userSignupDetailsFragment);
}
