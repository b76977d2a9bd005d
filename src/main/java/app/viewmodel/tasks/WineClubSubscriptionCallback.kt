/*
 * Posts the body of a successful subscription-info response to wineClubSubscription. Unsuccessful
 * or failed calls post nothing, so the previous value stays.
 */
package app.viewmodel.tasks

import com.soltator.jsonModels.WineClubSubscriptionInfo
import com.soltator.viewModels.ProfileViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WineClubSubscriptionCallback (
    private val viewModel: ProfileViewModel
) : Callback<WineClubSubscriptionInfo> {

    override fun onResponse(call: Call<WineClubSubscriptionInfo>, response: Response<WineClubSubscriptionInfo>) {
        if (response.isSuccessful()) {
            // A successful response with no body posts null.
            viewModel.wineClubSubscription.postValue(response.body())
        }
    }

    override fun onFailure(call: Call<WineClubSubscriptionInfo>, e: Throwable) {
    }

}
