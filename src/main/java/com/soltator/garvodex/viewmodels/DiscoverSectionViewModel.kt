package com.soltator.garvodex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.soltator.jsonModels.DiscoverSection
import com.soltator.jsonModels.Section
import com.soltator.retrofit.SoltatorGoRestInterface

import app.util2.ApiResult

import app.network3.UserSession

import explore.DiscoverContent

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sections.SectionsFetcher

class DiscoverSectionViewModel(val api: SoltatorGoRestInterface) : ViewModel(), SectionsFetcher {

    val sections = MutableLiveData<ApiResult<List<Pair<Int, DiscoverContent.Entry>>>>()

    override suspend fun fetchSections(objects: ArrayList<*>?): List<Pair<Int, DiscoverContent.Entry>> =
        withContext(Dispatchers.IO) {
            // Non-entry elements are dropped before indexing, so indices are dense: [a, "x", b]
            // becomes [(0, a), (1, b)]. A null list gives an empty result.
            objects.orEmpty().filterIsInstance<DiscoverContent.Entry>().mapIndexed { index, entry -> Pair(index, entry) }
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
