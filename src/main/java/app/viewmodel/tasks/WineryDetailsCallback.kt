/*
 * Handles the winery details response. On success it stores the backend winery, loads the matching
 * local Winery by id from the database, and posts the id, SEO name and record as Success to
 * wineryData. Non-successful responses and missing bodies post Failure without a cause. Network
 * failures post Failure carrying the throwable.
 */
package app.viewmodel.tasks

import app.core.DatabaseHelper
import app.util2.ApiResult
import com.google.android.play.core.appupdate.ScanAndWineryStore
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.restmanager.vivinomodels.WineryBackend
import com.soltator.viewModels.WineryDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WineryDetailsCallback(private val viewModel: WineryDetailsViewModel) : Callback<WineryBackend> {

    override fun onFailure(call: Call<WineryBackend>, t: Throwable) {
        viewModel.wineryData.postValue(ApiResult.Failure(null, t))
    }

    override fun onResponse(call: Call<WineryBackend>, response: Response<WineryBackend>) {
        val body = response.body()

        if (response.isSuccessful() && body != null) {
            ScanAndWineryStore.storeWinery(body)
            val wineryId: Long? = body.getId()
            // The body must carry an id; a null id throws a NullPointerException at this line.
            val safeWineryId: Long = wineryId!!
            val seoName: String = body.getSeo_name()
            // The local record is looked up only after storeWinery has run with the same body.
            val winery = DatabaseHelper.getWineryDao2().load(safeWineryId) as Winery
            val data = WineryDetailsViewModel.WineryData(safeWineryId, seoName, winery)
            viewModel.wineryData.postValue(ApiResult.Success(data))
        } else {
            viewModel.wineryData.postValue(ApiResult.Failure(null, null))
        }
    }
}
