/*
 * Validates an email during sign-in, then records siSuMethod 1 and the email and starts
 * UserExistsCheckCoroutine on the IO dispatcher. The same three steps run when the address passes
 * handleEmailValidity, when the request fails, and when any exception is thrown, so a failed check
 * does not stop the flow.
 */
package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import com.soltator.viewModels.SiSuViewModel
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ValidateEmailAndSignInCoroutine(private val viewModel: SiSuViewModel, private val email: String) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.api.getIsValidEmail(email).execute()
            val emailResult=response.body()
            if (response.isSuccessful && emailResult != null) {
                //email input screen validation
                SiSuViewModel.handleEmailValidity(viewModel, emailResult, email) {
                    viewModel.siSuMethod = 1
                    viewModel.validatedUserEmail = email
                    // Launching in viewModelScope lets the check outlive this invoke and be
                    // cancelled with the view model.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        UserExistsCheckCoroutine(viewModel, email, 1).execute()
                    }
                }
            } else {
                //fail silently, continue sisu flow
                viewModel.siSuMethod = 1
                viewModel.validatedUserEmail = email
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UserExistsCheckCoroutine(viewModel, email, 1).execute()
                }
            }
        } catch (e: Exception) {
            //fail silently, continue sisu flow
            viewModel.siSuMethod = 1
            viewModel.validatedUserEmail = email
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                UserExistsCheckCoroutine(viewModel, email, 1).execute()
            }
            // This event is tracked for every exception caught here, not only timeouts.
            viewModel.tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT)
        }
    }
}
