/*
 * Retrofit callback that reports the prefill lookup to prefillResult: a successful response's
 * field map is posted as a Success, and an HTTP error as a Failure carrying the status message.
 */
package address

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util2.ApiResult

class GetAddressCallback (private val viewModel: AddressFinderViewModel) : Callback<Map<String, String>> {
    override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
        if(response.isSuccessful){
            viewModel.prefillResult.postValue(ApiResult.Success(response.body()) as ApiResult<Map<String, String>>)
        } else {
            viewModel.prefillResult.postValue(ApiResult.Failure(response.message(), null))
        }

    }

    /**
     * Transport and conversion failures arrive here instead, so the throwable is kept for
     * observers.
     */
    override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
        viewModel.prefillResult.postValue(ApiResult.Failure(t.localizedMessage, t))
    }
}
