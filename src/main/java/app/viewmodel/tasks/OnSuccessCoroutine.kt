/*
 * Switches the session to a newly obtained OAuth. It first copies the current tokens, then stores
 * the new ones and fetches the user with them. On success it briefly restores the old tokens for
 * LogoutTask, then stores the new tokens again and saves the profile. Every failed path puts the
 * old tokens back. Outcomes go to exportState, except after an exception, which is only logged.
 */
package app.viewmodel.tasks

import android.util.Log
import app.network3.UserSession
import app.util2.LogoutTask
import com.soltator.CoreApplication
import com.soltator.restmanager.jsonModels.OAuth
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.viewModels.AboutViewModel
import retrofit2.Response

class OnSuccessCoroutine(private val auth: OAuth?, private val viewModel: AboutViewModel) {

    fun run() {
        // The current tokens are copied before storeOAuth overwrites them, so they can be restored
        // or used for the logout below.
        val sessionOAuth = OAuth(
            UserSession.getCurrentOAuth().accessToken,
            UserSession.getCurrentOAuth().refreshToken,
            UserSession.getCurrentOAuth().expires
        )
        UserSession.storeOAuth(auth);
        try {
            val response: Response<UserBackend>? =
                viewModel.api.getUser(null).execute()
            // getUser runs while the new tokens are stored, so the returned user belongs to the
            // new session.
            if (response != null && response.body() != null) {
                val user: UserBackend = response.body()!!;
                // LogoutTask runs while the old tokens are stored, and the new tokens are stored
                // again only after it returns.
                UserSession.storeOAuth(sessionOAuth)
                LogoutTask(viewModel.api, viewModel.sharedPreferences, null).runLogout()
                UserSession.storeOAuth(auth);
                UserSession.saveUserProfile(user)
                CoreApplication.getInstance().getWineListPreferences().edit()
                    .putBoolean("profile_modified", UserSession.hasNonSoltatorEmail())
                    .apply()
                // profile_modified is set from hasNonSoltatorEmail for the newly saved user before
                // Idle is posted.
                viewModel.exportState.postValue(WineryDetailsResult.Idle)
            } else {
                // When the request fails or the body is null the old session's tokens are put back
                // instead.
                UserSession.storeOAuth(sessionOAuth)
                viewModel.exportState.postValue(WineryDetailsResult.Failure(null))
            }
        } catch (e: Exception) {
            Log.e(viewModel.logTag,"Exception:when executes 'soltatorGoRestInterface.getUser(null)' "+e.message)
            // Exceptions restore the old tokens but post nothing to exportState.
            UserSession.storeOAuth(sessionOAuth)
        }
    }

}
