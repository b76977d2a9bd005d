package com.soltator.garvodex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.soltator.jsonModels.DiscoverSection
import com.soltator.jsonModels.Section
import com.soltator.retrofit.SoltatorGoRestInterface

import app.util2.ApiResult

import app.network3.UserSession

import com.soltator.restmanager.vivinomodels.MerchantBackend

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sections.SectionsFetcher

class DiscoverSectionViewModel(val api: SoltatorGoRestInterface) : ViewModel(), SectionsFetcher {

    val sections = MutableLiveData<ApiResult<List<Pair<Int, Any>>>>()

    /**
     * The merchants of a merchant section, fetched by their ids; an HTTP error or an empty body
     * gives an empty list.
     */
    override suspend fun fetchSections(ids: List<Long>): List<MerchantBackend> =
        withContext(Dispatchers.IO) {
            api.getMerchants(ids).execute().body().orEmpty()
        }

    companion object {
        // Picks the sections configured for the user's country, falling back to the "default" entry.
        @JvmStatic
        fun selectSections(discoverViewModel: DiscoverSectionViewModel, map: Map<String, DiscoverSection?>): List<Section> {
            val countryCode = UserSession.getCountry()
            // An entry mapped to null for the country wins over "default" and yields an empty
            // list; the fallback applies only when the country key is absent.
            val countryMap: DiscoverSection? = if (map.containsKey(countryCode)) {
                map.getOrDefault(countryCode, null)
            } else if (map.containsKey("default")) {
                map.getOrDefault("default", null)
            } else null

            // A missing or empty section list returns a new empty list rather than null.
            return if (countryMap != null && !countryMap.sections.isEmpty()) {
                countryMap.sections
            } else ArrayList<Section>()
        }
    }
}
