/*
 * Holds the address-finder state as LiveData that callbacks post into from background threads:
 * prefill field maps, a country-support verdict with an optional message, and address suggestion
 * lists.
 */
package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.ApiResult
import com.soltator.jsonModels.AddressWSPayload

class AddressFinderViewModel : ViewModel() {
    val tag = AddressFinderViewModel::class.java.simpleName

    val prefillResult = MutableLiveData<ApiResult<Map<String, String>>>()
    val countrySupportResult = MutableLiveData<ApiResult<Pair<CountrySupport, String?>>>()
    val addressSuggestions = MutableLiveData<ApiResult<List<AddressWSPayload>>>()

    enum class CountrySupport {
        COUNTRY_NOT_SUPPORTED,
        COUNTRY_SUPPORTED
    }

}
