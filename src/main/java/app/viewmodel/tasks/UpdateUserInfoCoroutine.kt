/*
 * Logs the user out through LogoutTask with fixed flags, fetches the current user with a blocking
 * call, saves the profile on success and then fires upgradeDoneEvent on the main thread.
 */
package app.viewmodel.tasks

import com.soltator.viewModels.SplashViewModel
import app.network3.UserSession
import app.util2.LogoutTask
import livedata.call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserInfoCoroutine(private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        LogoutTask.performLogout(
            viewModel.tracker,
            viewModel.api,
            viewModel.prefs,
            false,
            true,
            false,
            true
        )

        val userCall = viewModel.api.getUser(null)
        // execute() blocks the calling thread, and an exception from it leaves invoke before the
        // event fires; a non-success status skips the save but still fires it.
        val userResult = userCall.execute()
        if (userResult.isSuccessful) {
            val user = userResult.body()
            UserSession.saveUserProfile(user)
        } else {
            userResult.errorBody().toString()
        }
        withContext(Dispatchers.Main){
            viewModel.upgradeDoneEvent.call()
        }
    }
}
