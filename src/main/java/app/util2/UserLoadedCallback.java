/*
 * Callback receiving a loaded UserBackend.
 */
package app.util2;

import com.soltator.restmanager.vivinomodels.UserBackend;

public interface UserLoadedCallback {
    void onUserLoaded(UserBackend userBackend);
}
