package app.contracts;

import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * Told when the user picks a user from a list.
 */
public interface UserSelectionHost {
    void onUserSelected(UserBackend user);
}
