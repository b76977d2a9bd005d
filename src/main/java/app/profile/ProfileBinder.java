/*
 * Contract for objects that bind to a ProfileFragment through one call.
 */
package app.profile;

import com.soltator.fragments.ProfileFragment;

public interface ProfileBinder {
    void bind(ProfileFragment fragment);
}
