/*
 * Connects the address finder listener to AddressFinderViewModel: found addresses are posted to
 * addressSuggestions as a Success, and any error string is posted as a Failure with no throwable.
 */
package address

import app.util2.AddressFinderClient
import app.util2.ApiResult
import com.soltator.jsonModels.AddressWSPayload

class AddressListCallback(private val viewModel: AddressFinderViewModel) : AddressFinderClient.AddressFinderListener{
    override fun onAddressesFound(addressesList: List<AddressWSPayload?>?) {
        viewModel.addressSuggestions.postValue(ApiResult.Success(addressesList) as ApiResult<List<AddressWSPayload>>)
    }

    override fun onError(error: String?) {
        viewModel.addressSuggestions.postValue(ApiResult.Failure(error, null))
    }
}
