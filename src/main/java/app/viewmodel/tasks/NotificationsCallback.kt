package app.viewmodel.tasks

import com.soltator.restmanager.vivinomodels.UserNotificationBackend
import com.soltator.viewModels.NotificationsViewModel
import app.util2.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsCallback(
    private val viewModel: NotificationsViewModel
) : Callback<Any> {
    /**
     * A successful response with a null body posts nothing, leaving the previous value in place.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // This is an unchecked cast; elements that are not UserNotificationBackend fail only
            // later, when they are read.
            val body = (response.body() as List<UserNotificationBackend>?)
            body?.let {
                viewModel.notifications.postValue(ApiResult.Success(body))
            }
        } else {
            viewModel.notifications.postValue(ApiResult.Failure("",Throwable()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.notifications.postValue(ApiResult.Failure("",t))
    }
}
