package sections

import com.soltator.restmanager.vivinomodels.MerchantBackend

/**
 * Where the discover sections' parser gets the merchants of a merchant section from.
 */
interface SectionsFetcher {
    suspend fun fetchSections(ids: List<Long>): List<MerchantBackend>
}
