/*
 * Turns the outcome of a country request into an ApiResult posted to the editor note view model's
 * countries LiveData, so observers get either the parsed CountryManager or a Failure.
 */
package app.viewmodel.tasks

import android.util.Log
import com.soltator.jsonModels.CountryManager
import com.soltator.viewModels.EditorNoteViewModel
import app.util2.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditorNoteCountryCallback(private val viewModel: EditorNoteViewModel) : Callback<CountryManager> {
    override fun onFailure(call: Call<CountryManager>, t: Throwable) {
        viewModel.countries.postValue(ApiResult.Failure("", t))
    }

    override fun onResponse(
        call: Call<CountryManager>,
        response: Response<CountryManager>
    ) {
        Log.i(viewModel.logTag, "onResponse(): Editor note countries response")
        val body = response.body()
        // A successful status with a null body is treated as a failure and reported with a new
        // messageless Throwable, since there is no exception to pass on.
        if (response.isSuccessful && body != null) {
            Log.i(viewModel.logTag, "onResponse(): Success(): data: ${body}")
            viewModel.countries.postValue(ApiResult.Success(body))
        } else {
            viewModel.countries.postValue(ApiResult.Failure("", Throwable()))
        }
    }
}
