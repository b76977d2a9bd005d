/*
 * Keeps a country list and a loading flag as LiveData. Companion helpers hold no state: one reads
 * every country from the local database sorted by name, the other adds letter headers to a list of
 * items.
 */
package com.soltator.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.models.ListItem
import com.soltator.retrofit.SoltatorGoRestInterface
import app.core.DatabaseHelper

class SelectCountryViewModel(
    val api: SoltatorGoRestInterface,
) : ViewModel() {
    var countries = MutableLiveData<List<Country>>()
    var isLoading = MutableLiveData<Boolean>()

    companion object {

        // Orders the query ascending by the name column, so callers get an alphabetical list.
        fun loadCountries(): List<Country> {
            val countryQueryBuilder = DatabaseHelper.getCountryDao().queryBuilder()

            countryQueryBuilder.orderAsc(CountryDao.Properties.Name)
            return countryQueryBuilder.list()
        }


        // Inserts a header item before the first item of each starting letter
        fun addSectionHeaders(list: ArrayList<ListItem>): ArrayList<ListItem> {
            val itemsWithHeaders = arrayListOf<ListItem>()
            val existingHeaders = hashSetOf<Char>()

            if (list.isNotEmpty()) {
                for (item in list) {
                    // Letters are tracked in a set rather than by comparing to the previous item,
                    // so a letter gets one header only, even if it comes back later in unsorted
                    // input. first() throws on an empty title, so each title must be non-empty.
                    // For "Austria", "Argentina", "Brazil" the result is header "A", Austria,
                    // Argentina, header "B", Brazil.
                    if (existingHeaders.contains(item.title.first())) {
                        itemsWithHeaders.add(ListItem(false, item.title, item.code))
                        continue
                    }

                    existingHeaders.add(item.title.first())
                    itemsWithHeaders.add(ListItem(true, item.title.first().toString()))
                    itemsWithHeaders.add(ListItem(false, item.title, item.code))
                }
            }

            return itemsWithHeaders
        }
    }
}
