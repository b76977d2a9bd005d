/*
 * Signs in with a social token. A network code of 3 selects Google and every other value selects
 * Facebook. A successful login is followed by a blocking user fetch, which completes sign-in,
 * loads roles and posts true to showForgotPassword. A 403 login instead launches a user-exists
 * check on the IO dispatcher. Any other failure or IOException posts false.
 */
package app.viewmodel.tasks

import app.network3.UserSession
import com.soltator.jsonModels.SocialNetwork
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.viewModels.SiSuViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class SocialSignInCoroutine(private val socialNetwork: Int,
                            private val socialToken: String,
                            private val socialEmail: String,
                            private val viewModel: SiSuViewModel) {
    fun run() {
        try {
            val loginResponse =
                if (socialNetwork == 3) UserSession.loginWithSocialNetwork(
                    SocialNetwork.google,
                    socialToken,
                    socialEmail
                )
                else UserSession.loginWithSocialNetwork(
                    SocialNetwork.facebook,
                    socialToken,
                    socialEmail
                )
            if (loginResponse.isSuccessful) {
                val userCallResponse = viewModel.api.getUser(null).execute()
                if (userCallResponse.isSuccessful) {
                    val user: UserBackend? = userCallResponse.body()
                    // A successful fetch with a null body still loads roles and posts true,
                    // skipping only completeSignIn.
                    if (user != null) {
                        SiSuViewModel.completeSignIn(viewModel, user)
                    }
                    SiSuViewModel.loadUserRoles(viewModel)
                    viewModel.showForgotPassword.postValue(true)
                } else {
                    viewModel.showForgotPassword.postValue(false)
                }
            } else if (loginResponse.raw().code() == 403) {
                // Check whether a user with the already validated email exists
                val email = viewModel.validatedUserEmail
                viewModel.siSuMethod = socialNetwork
                viewModel.validatedUserEmail = email
                // The check runs as a separate coroutine in the view model's scope, and this
                // method returns without waiting for it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UserExistsCheckCoroutine(viewModel, viewModel.getValidatedUserEmail(), socialNetwork).execute()
                }
            } else {
                //Some other error
                viewModel.showForgotPassword.postValue(false)
            }
        } catch (ioe: java.io.IOException) {
            viewModel.showForgotPassword.postValue(false)
            return
        }
    }

}
