/*
 * Publishes the outcome of a notifications request to the view model's notifications LiveData as
 * Success or Failure.
 */
package app.viewmodel.tasks

import com.soltator.jsonModels.Notification
import com.soltator.viewModels.NotificationsViewModel
import app.util2.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsCallback(
    private val viewModel: NotificationsViewModel
) : Callback<List<Notification>> {
    override fun onResponse(call: Call<List<Notification>>, response: Response<List<Notification>>) {
        if (response.isSuccessful) {
            // The settings call answers the user's notification settings.
            val body = (response.body() as List<Notification>?)
            // A successful response with a null body posts nothing, so observers keep the previous
            // value.
            body?.let {
                viewModel.notifications.postValue(ApiResult.Success(body))
            }
        } else {
            viewModel.notifications.postValue(ApiResult.Failure("",Throwable()))
        }
    }

    override fun onFailure(call: Call<List<Notification>>, t: Throwable) {
        // An HTTP error posts a new empty Throwable, but a network failure passes on the original
        // cause.
        viewModel.notifications.postValue(ApiResult.Failure("",t))
    }
}
