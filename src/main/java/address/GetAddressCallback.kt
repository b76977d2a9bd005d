package address

import app.network.ApiCall
import app.network.ApiCallback
import app.network.ApiResponse
import app.util2.ApiResult

/**
 * Writes prefill results. A successful response may still carry a null body.
 */
class GetAddressCallback (private val viewModel: AddressFinderViewModel) : ApiCallback<Map<String, String>> {
    override fun onResponse(call: ApiCall<Map<String, String>>, response: ApiResponse<Map<String, String>>) {
        if(response.isSuccessful){
            viewModel.prefillResult.postValue(ApiResult.Success(response.body))
        } else {
            // The HTTP status message is used as the failure text and no throwable is attached.
            viewModel.prefillResult.postValue(ApiResult.Failure(response.raw.message, null))
        }

    }

    override fun onFailure(call: ApiCall<Map<String, String>>, t: Throwable) {
        viewModel.prefillResult.postValue(ApiResult.Failure(t.localizedMessage, t))
    }
}
