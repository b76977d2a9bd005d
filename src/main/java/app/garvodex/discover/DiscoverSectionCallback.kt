/*
 * Receives the asynchronous discover sections response and publishes the outcome to the view
 * model's sections live data as Success or Failure. A failed call or a missing body posts Failure
 * at once. Otherwise a coroutine on the IO dispatcher picks sections from the body with
 * DiscoverSectionViewModel.selectSections, then turns them into UI models with
 * DiscoverSectionUiParser and the fragment's layout listener. Any exception thrown in that
 * transformation is caught and posted as Failure carrying the throwable.
 */
package app.garvodex.discover

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.util2.ApiResult
import garvodex.discover.DiscoverSectionUiParser
import com.soltator.jsonModels.DiscoverSection
import com.soltator.garvodex.fragments.GarvoDexFragment
import com.soltator.garvodex.viewmodels.DiscoverSectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiscoverSectionCallback(
    private val viewModel: DiscoverSectionViewModel,
    private val listener: GarvoDexFragment.DiscoverLayout,
) : Callback<Map<String, DiscoverSection>> {

    override fun onFailure(call: Call<Map<String, DiscoverSection>>, t: Throwable) {
        viewModel.sections.postValue(ApiResult.Failure(t.message, t))
    }

    override fun onResponse(
        call: Call<Map<String, DiscoverSection>>,
        response: Response<Map<String, DiscoverSection>>,
    ) {
        val body = response.body()

        // A non-2xx status and a null body are treated the same, and the return keeps the
        // transformation from starting.
        if (!response.isSuccessful || body == null) {
            viewModel.sections.postValue(ApiResult.Failure("No response from server", null))
            return
        }

        // Transform the sections off the main thread
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            runCatching {

                val sections = DiscoverSectionViewModel.selectSections(
                    viewModel,
                    body
                )

                val uiModels = DiscoverSectionUiParser(viewModel)
                    .transformToUiState(sections, listener)

                uiModels.size
                uiModels.toString()
                // An empty model list is reported as Failure rather than as an empty Success, so
                // observers never receive Success with nothing to show.
                if (uiModels.isNotEmpty()) {
                    viewModel.sections.postValue(ApiResult.Success(uiModels))
                } else {
                    viewModel.sections.postValue(
                        ApiResult.Failure("Skipp!! Section list is empty", null)
                    )
                }

            } .onFailure { throwable ->
                Log.d("DiscoverSectionViewModel", "‼️ Skipping!! error while transforming data ${throwable.message}")
                // postValue is used because this runs on an IO thread, not the main thread.
                viewModel.sections.postValue(
                    ApiResult.Failure(throwable.message, throwable)
                )
            }

        }
    }
}
