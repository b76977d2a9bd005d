/*
 * Fetches merchant records for the given ids with a blocking call and returns them; a
 * non-successful response, a null body or any thrown exception all yield an empty list.
 */
package app.garvodex.discover

import com.soltator.garvodex.viewmodels.DiscoverSectionViewModel
import com.soltator.restmanager.vivinomodels.MerchantBackend

class DiscoverMerchantCoroutine(
    private val viewModel: DiscoverSectionViewModel,
    private val ids: List<Long>
) {

    fun execute(): List<MerchantBackend> {
       return runCatching {
            val ids = ids.toList()
            val call = viewModel.api.getMerchants(ids)
            // execute() blocks until the server answers, so this method must run off the main
            // thread.
            val response = call.execute()
            val body = response.body()

            if (!response.isSuccessful || body == null) {
                emptyList()
            } else {
                 body
            }
        }.onFailure { throwable ->
           throwable.message
        }.getOrDefault(emptyList())
    }
}
