/*
 * Handles the wine club list response. The first club becomes the available club: it is cached in
 * shared preferences, posted to wineClub, and then the user's subscriptions are requested for it.
 * A null or empty list removes the cached club preference keys. A non-successful response or a
 * network failure leaves preferences and live data unchanged.
 */
package app.viewmodel.tasks

import com.soltator.jsonModels.WineClub
import com.soltator.viewModels.ProfileViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.checkout2.WineClubs

class WineClubFetchCallback(private val profileViewModel: ProfileViewModel) : Callback<List<WineClub>> {

    override fun onResponse(call: Call<List<WineClub>>, response: Response<List<WineClub>>) {
        if (!response.isSuccessful()) {
            return
        }

        val clubs = response.body()
        if (clubs != null && clubs.isNotEmpty()) {
            // Only the first club is used; any further entries in the list are ignored.
            val club = clubs[0]
            profileViewModel.sharedPreferences.edit().putLong("AVAILABLE_WINE_CLUB_ID", club.id).apply()

            // The default bottle count is derived from the club by WineClubs and cached next to
            // the club id.
            val defaultBottleCount = WineClubs.getDefaultBottleCount(club)
            profileViewModel.sharedPreferences.edit().putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", defaultBottleCount).apply()

            val gson = profileViewModel.gson
            val json = gson.toJson(club)
            // The whole club is serialized to JSON with the view model's gson and kept under
            // wineClubTag.
            profileViewModel.sharedPreferences.edit().putString(profileViewModel.wineClubTag, json).apply()

            profileViewModel.wineClub.postValue(club)

            val api = profileViewModel.api
            val subscriptionCall = api.getWineClubUserSubscriptions()
            // The subscription request is chained here, so it starts only once a club is known,
            // and its callback receives that club.
            subscriptionCall.enqueue(UserClubSubscriptionsCallback(profileViewModel, club))

            WineClubs.trackSignupDiscount(club)
        } else {
            profileViewModel.sharedPreferences.edit().remove("wine_club").apply()
            profileViewModel.sharedPreferences.edit().remove("AVAILABLE_WINE_CLUB_ID").apply()
            profileViewModel.sharedPreferences.edit().remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply()
            profileViewModel.sharedPreferences.edit().remove("WINE_CLUB_SUBSCRIBED").apply()
        }
    }

    override fun onFailure(call: Call<List<WineClub>>, t: Throwable) {
    }
}
