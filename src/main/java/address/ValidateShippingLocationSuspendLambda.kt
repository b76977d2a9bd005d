/*
 * Requests the valid shipping locations for a country and hands the Address to
 * ValidShippingLocationsCallback, which posts the verdict. Errors thrown before the request is
 * queued are logged and posted as a Failure without the throwable.
 */
package address

import android.location.Address
import app.network3.UserSession
import app.util2.ApiResult

suspend fun AddressFinderViewModel.validateShippingLocation(countryId: Long, countryCode: String, address: Address){
    try {
        UserSession.getRestInterface().getValidShippingLocations(countryId, countryCode).enqueue(ValidShippingLocationsCallback(this, address))
    } catch (e: Throwable) {
        logWithTag("\uD83D\uDE33\uFE0F Skipping! validateShippingLocation() due to Exception ", e.localizedMessage, tag)
        countrySupportResult.postValue(ApiResult.Failure(e.localizedMessage, null))
    }
}
