/*
 * Single-method callback that receives a UserSignInFragment to act on.
 */
package app.sisu;

import com.soltator.fragments.sisu.UserSignInFragment;

public interface UserSignInFragmentCallback {
    void apply(UserSignInFragment userSignInFragment);
}
