/*
 * Receives the user-token response. On success it runs OnSuccessCoroutine with the returned OAuth
 * on the IO dispatcher in the view model's scope, because that work makes blocking calls.
 * Otherwise it posts a Failure to exportState, carrying the server's parsed error message when
 * there is one.
 */
package app.viewmodel.tasks

import android.util.Log
import app.errors.ErrorParser
import com.soltator.restmanager.jsonModels.Error
import com.soltator.restmanager.jsonModels.OAuth
import com.soltator.viewModels.AboutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserTokenCallback(private val viewModel: AboutViewModel) : Callback<OAuth> {
    /**
     * A network failure posts a Failure with no message, the same as an error that cannot be
     * parsed.
     */
    override fun onFailure(call: Call<OAuth>, t: Throwable) {
        Log.e(viewModel.logTag,"Skipping!!"+" request user token failed. "+t.localizedMessage)
        viewModel.exportState.postValue(WineryDetailsResult.Failure(null))
    }

    override fun onResponse(call: Call<OAuth>, response: Response<OAuth>) {
        if (response.isSuccessful) {
            // A null body is still passed on unchanged to OnSuccessCoroutine.
            val body: OAuth? = response.body()
            val viewModel = viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                OnSuccessCoroutine(body, viewModel).run()
            }
        } else {
            val error: Error? = ErrorParser.parseErrorResponse(response)?.error

            // Errors that fail to parse or carry an empty message post a failure with no message.
            if (error != null && error.message?.length ?: 0 > 0) {
                viewModel.exportState.postValue(WineryDetailsResult.Failure(error.message))
            } else {
                viewModel.exportState.postValue(WineryDetailsResult.Failure(null))
            }
        }
    }
}
