/*
 * Fetches the country list synchronously through the view model's API, saves every country inside
 * one database transaction, then posts a freshly loaded list to the view model's countries
 * LiveData. An unsuccessful response saves and posts nothing.
 */
package app.countries

import app.core.DatabaseHelper
import app.util2.CountryQueries
import com.soltator.restmanager.vivinomodels.CountryBackend
import com.soltator.viewmodels.SelectCountryViewModel
import retrofit2.Response

internal class FetchCountriesContinuation(private val viewModel: SelectCountryViewModel) {
    fun fetchCountries() {
        val response: Response<Array<CountryBackend>> =
            viewModel.api.getCountries(false, false).execute()
        if (response.isSuccessful) {
            val array = response.body() as Array<CountryBackend>
            DatabaseHelper.beginNonExclusiveTransaction()
            try {
                for (country in array) {
                    CountryQueries.saveCountry(country)
                }
                DatabaseHelper.setTransactionSuccessful()
            } finally {
                DatabaseHelper.endTransaction()
            }
            // postValue hands the list to the main thread, so this can run off it.
            viewModel.countries.postValue(SelectCountryViewModel.loadCountries())
        }
    }
}
