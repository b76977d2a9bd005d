package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.ApiResult
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.jsonModels.address.FieldError
import com.soltator.retrofit.SoltatorGoRestInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses must call the api constructor or set api before any call; otherwise access throws
 * UninitializedPropertyAccessException.
 */
abstract class AddressViewModel(): ViewModel(){

    val tag = AddressViewModel::class.java.simpleName

    val fieldErrorsResult = MutableLiveData<ApiResult<List<FieldError>>>()
    val addressFormatResult = MutableLiveData<ApiResult<AddressFormat>>()
    /**
     * Set through the secondary constructor. The no-arg primary leaves it unset.
     */
    lateinit var api: SoltatorGoRestInterface

    constructor(api: SoltatorGoRestInterface) : this() {
        this.api = api
    }

    /**
     * Asks in the background for the country's address format with the user's prefill
     * (getAddressFormat); the answer is posted to addressFormatResult.
     */
    fun loadFormat(country: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getAddressFormat(country)
        }
    }
}
