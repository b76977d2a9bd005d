/*
 * Requests a vintage's details from the API and lets VintageDetailsCallback publish the answer to
 * vintageBackend, where null means the request failed.
 */
package app.viewmodel.tasks

import com.soltator.restmanager.vivinomodels.VintageBackend
import com.soltator.retrofit.TopListInclude
import com.soltator.viewModels.VintageDetailsViewModel
import app.util2.VintageUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun VintageDetailsViewModel.fetchVintageDetails(wineId: Long) {
    // The request runs asynchronously through enqueue, and the stored state preference is passed
    // as the last argument, or null when it is unset.
    api.getVintageDetails(wineId.toString(), true, TopListInclude.basic, false, null, null, sharedPreferences.getString("pref_key_state", null)).enqueue(VintageDetailsCallback(this))
}

class VintageDetailsCallback(
    private val viewModel: VintageDetailsViewModel
) : Callback<VintageBackend>{
    override fun onFailure(call: Call<VintageBackend>, t: Throwable) {
        viewModel.vintageBackend.postValue(null)
    }

    override fun onResponse(call: Call<VintageBackend>, response: Response<VintageBackend>) {
        if (response.isSuccessful) {
            // A body is saved locally before ratingAvailable and vintageBackend are posted. A
            // successful response with an empty body still sets ratingAvailable and then posts
            // null.
            response.body()?.let { VintageUtils.saveVintage(it, false) }
            viewModel.ratingAvailable.postValue(true)
            viewModel.vintageBackend.postValue(response.body())
        } else {
            viewModel.vintageBackend.postValue(null)
        }
    }
}
