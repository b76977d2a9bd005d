/*
 * Checks an email address with a blocking API call and posts showLoading true on a failed status,
 * a missing body or an IO error, so the sign-in flow goes on.
 */
package app.viewmodel.tasks

import com.soltator.viewModels.SiSuViewModel
import java.io.IOException

class SiSuValidateEmailCoroutine(private val viewModel: SiSuViewModel, private val email: String) {
    suspend operator fun invoke() {
        try {
            val emailResponse = viewModel.api.getIsValidEmail(email).execute()
            if (emailResponse.isSuccessful) {
                // With a body, handleEmailValidity judges the result and showLoading is posted
                // only if it calls the given lambda; a null body posts it directly.
                emailResponse.body()?.let { emailResult ->
                    SiSuViewModel.handleEmailValidity(viewModel, emailResult, email) {
                        viewModel.showLoading.postValue(true)
                    }
                } ?: viewModel.showLoading.postValue(true)
            } else {
                viewModel.showLoading.postValue(true)
                //fail silently, continue sisu flow
            }
        } catch (e: IOException) {
            viewModel.showLoading.postValue(true)
        }
    }
}
