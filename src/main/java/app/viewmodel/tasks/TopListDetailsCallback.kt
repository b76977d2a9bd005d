/*
 * Receives a top list request result, stores a successful body through TopListSync and posts an
 * ApiResult on the view model's topList.
 */
package app.viewmodel.tasks

import android.util.Log
import com.soltator.restmanager.vivinomodels.TopListBackend
import com.soltator.viewModels.TopListDetailsViewModel
import app.util2.ApiResult
import app.util2.TopListSync
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopListDetailsCallback(private val viewModel: TopListDetailsViewModel) : Callback<TopListBackend> {
    override fun onFailure(call: Call<TopListBackend>, t: Throwable) {
        Log.i(viewModel.logTag, "onFailure()")
        viewModel.topList.postValue(ApiResult.Failure(t.message, t))
    }

    override fun onResponse(
        call: Call<TopListBackend>,
        response: Response<TopListBackend>
    ) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // The save call returns before Success is posted, so a failing save means nothing is
            // posted.
            TopListSync.saveTopList(body)
            viewModel.topList.postValue(ApiResult.Success(body))
        } else {
            // An error status or a null body yields a Failure with neither message nor throwable.
            viewModel.topList.postValue(ApiResult.Failure(null, null))
        }
    }

}
