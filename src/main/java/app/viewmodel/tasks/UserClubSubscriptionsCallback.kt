/*
 * Handles the user's wine club subscriptions. It stores whether any subscription is active in
 * shared preferences. For a subscription to the given club, it also requests the details, which
 * WineClubSubscriptionCallback then posts.
 */
package app.viewmodel.tasks

import com.soltator.jsonModels.WineClub
import com.soltator.jsonModels.WineClubSubscription
import com.soltator.viewModels.ProfileViewModel
import app.checkout2.WineClubs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserClubSubscriptionsCallback (
    private val viewModel: ProfileViewModel,
    val wineClub: WineClub
) : Callback<List<WineClubSubscription>> {

    override fun onResponse(call: Call<List<WineClubSubscription>>, response: Response<List<WineClubSubscription>>) {
        if (response.isSuccessful()) {
            (response.body() as List<WineClubSubscription>?).let {
                // The flag is written even when the list is null or empty.
                viewModel.sharedPreferences.edit().putBoolean("WINE_CLUB_SUBSCRIBED", WineClubs.hasActiveSubscription(it)).apply()
                if (it!=null && !it.isEmpty()) {
                    // Only the first subscription whose club id matches is followed up.
                    it.firstOrNull { it.wineClubId == wineClub.id }?. let { subscription ->
                        viewModel.api.getSubscriptionInfo(subscription.wineClubId, subscription.id).enqueue(WineClubSubscriptionCallback(viewModel))
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<List<WineClubSubscription>>, e: Throwable) {
    }

}
