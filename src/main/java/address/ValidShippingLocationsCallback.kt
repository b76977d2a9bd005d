/*
 * Decides whether a geocoded Address can be shipped to and posts the verdict to
 * countrySupportResult. Country entries are scanned for one whose map has the address's lowercased
 * country code as a key. On a match, the admin area must equal, ignoring case, some value in the
 * state list; an empty admin area or an empty state list skips that check, while a null state list
 * fails it. The first entry that passes posts COUNTRY_SUPPORTED; otherwise COUNTRY_NOT_SUPPORTED
 * is posted. HTTP errors post a ServerError.
 */
package address

import android.location.Address
import app.errors.ErrorParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util2.ApiResult
import com.soltator.jsonModels.address.ValidShippingLocations
import java.util.Locale

class ValidShippingLocationsCallback (private val viewModel: AddressFinderViewModel, private val address: Address) : Callback<ValidShippingLocations> {
    override fun onResponse(call: Call<ValidShippingLocations>, response: Response<ValidShippingLocations>) {
        val validShippingLocations = response.body()
        if (response.isSuccessful && validShippingLocations != null) {
            //Loop through the countries, then validate the state of a matching one
            val validCountryList = validShippingLocations.country
            validCountryList?.entries?.forEach {
                // The country code is lowercased with the default locale, so countryCode "GB" is
                // looked up as the key "gb".
                if (it?.containsKey(address.countryCode.lowercase(Locale.getDefault())) == true) {
                    val validStateList = validShippingLocations.state
                    val userStateKey = address.adminArea
                    //If user state is empty or the state list is empty then letting him go
                    if (!userStateKey.isNullOrEmpty() &&
                        !(validStateList.entries != null && validStateList.entries.isEmpty())) {
                        //trying to match a state value with the user state
                        val validState = validStateList.entries?.any { stateMap ->
                            stateMap.values.any { value ->
                                !value.isNullOrEmpty() && userStateKey?.equals(value, ignoreCase = true) == true
                            }
                        } == true
                        if (!validState) {
                            // A failed state match only skips this entry; the loop goes on, and if
                            // no later entry passes, the not-supported verdict below is posted.
                            return@forEach
                        }
                    }
                    viewModel.countrySupportResult.postValue(
                        ApiResult.Success(
                            Pair(
                                AddressFinderViewModel.CountrySupport.COUNTRY_SUPPORTED,
                                null
                            )
                        )
                    )
                    // Returns from onResponse itself rather than from the lambda, so the
                    // not-supported post below is never reached.
                    return
                }
            }

            viewModel.countrySupportResult.postValue(
                ApiResult.Success(
                    Pair(
                        AddressFinderViewModel.CountrySupport.COUNTRY_NOT_SUPPORTED,
                        null
                    )
                )
            )

        } else {
            // The message stays null when the error body can't be parsed or holds no error object.
            val errorResponse = ErrorParser.parseError(response)
            var errorMessage: String? = null
            errorResponse?.error?.let { error ->
                errorMessage = error.message
            }
            viewModel.countrySupportResult.postValue(
                ApiResult.ServerError(
                    response.code(),
                    errorMessage
                )
            )
        }
    }

    override fun onFailure(call: Call<ValidShippingLocations>, t: Throwable) {
        logWithTag("\u203C\uFE0F Failed validating shipping location ", t.localizedMessage, viewModel.tag)
        viewModel.countrySupportResult.postValue(ApiResult.Failure(t.localizedMessage, t))
    }
}
