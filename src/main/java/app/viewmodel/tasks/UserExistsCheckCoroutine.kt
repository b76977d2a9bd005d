/*
 * Checks with blocking calls whether an email already has an account, then advances the sign-in or
 * sign-up flow through the view model's live data. It first requests a client-credentials OAuth
 * token and stores it in UserSession before the existence call is made. The result then picks the
 * next step from the response code and the current signup step. The session is cleared afterwards
 * in every case.
 */
package app.viewmodel.tasks

import app.network3.UserSession
import app.util2.SiSuStep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soltator.requestbodies.UserExistsRequestBody
import com.soltator.restmanager.jsonModels.OAuth
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.viewModels.SiSuViewModel
import net.ellazo.ApiClient

class UserExistsCheckCoroutine(
    private val viewModel: SiSuViewModel,
    private val email: String,
    private val signupStep: Int
) {

    fun execute() {
        val api: SoltatorGoRestInterface = viewModel.api
        val gson = ApiClient.getGson()

        val tokenCall = api.requestOAuthTokenLogin(
            "client_credentials",
            "",
            "",
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET"
        )
        // execute() is a synchronous network call, so this must not run on the main thread; a
        // failure of either call falls back to the age screen, and the finally clears the token.
        try {
            val tokenResponse = tokenCall.execute()
            // The cast is to a nullable OAuth, so a missing token body is stored as null instead
            // of throwing here.
            UserSession.storeOAuth(tokenResponse.body() as OAuth?)
            val requestBody = UserExistsRequestBody(email)
            val emailCall = api.isExistingUser(requestBody)

            val response = emailCall.execute()

            val isSuccess = response.isSuccessful()
            if (isSuccess) {
                // A successful response means the user exists: siSuMethod 1 goes straight to
                // sign-in, and any other value shows the newsletter prompt instead.
                if (viewModel.siSuMethod == 1) {
                    viewModel.loginState.postValue(SiSuStep.SIGN_IN)
                } else {
                    viewModel.showNewsletter.postValue(true)
                }
            } else {
                // Example: a 404 with signupStep 2 or 3 moves to SIGNUP_DETAILS, and with any
                // other step to CREATE_PASSWORD. A 408 posts a generic error message, and every
                // other code shows the age screen.
                val errorCode: Int = response.code()
                val userMissingCode = 404
                val signUpTimeout = 408

                if (errorCode == userMissingCode) {
                    if (signupStep == 3 || signupStep == 2) {
                        viewModel.loginState.postValue(SiSuStep.SIGNUP_DETAILS)
                    } else {
                        viewModel.loginState.postValue(SiSuStep.CREATE_PASSWORD)
                    }
                } else if (errorCode == signUpTimeout) {
                    viewModel.messages.postValue("SOMETHING_WENT_WRONG")
                } else {
                    viewModel.showAge.postValue(true)
                }

            }
        } catch (e: Exception) {
            // The exception is recorded in Crashlytics before the age-screen fallback.
            val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
            viewModel.showAge.postValue(true)

        }finally {
            UserSession.clearSession()
        }
    }
}
