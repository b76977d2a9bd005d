/*
 * Single-method callback that receives a UserLandingFragment to act on.
 */
package app.sisu;

import com.soltator.fragments.sisu.UserLandingFragment;

public interface UserLandingFragmentCallback {
    void apply(UserLandingFragment userLandingFragment);
}
