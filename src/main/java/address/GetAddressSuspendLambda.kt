/*
 * Starts the autocomplete prefill request. Its result reaches prefillResult through
 * GetAddressCallback, and only errors thrown while building or enqueueing the request are caught
 * here.
 */
package address

import app.network3.UserSession
import app.util2.ApiResult

suspend fun AddressFinderViewModel.getAddress(country: String, query: String) {
    try {
        UserSession.getRestInterface().getAddressFormatAutocompletePrefill(country, query).enqueue(GetAddressCallback(this))
    } catch (e: Throwable) {
        prefillResult.postValue(ApiResult.Failure(e.localizedMessage, e))
    }
}
