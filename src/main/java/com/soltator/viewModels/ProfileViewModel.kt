package com.soltator.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import com.soltator.CoreApplication
import com.soltator.jsonModels.WineClub
import com.soltator.jsonModels.WineClubSubscriptionInfo
import com.soltator.retrofit.SoltatorGoRestInterface
import app.network3.UserSession
import app.checkout2.WineClubs
import app.viewmodel.tasks.WineClubFetchCallback

class ProfileViewModel(
    var savedStateHandle: SavedStateHandle?,
    val api: SoltatorGoRestInterface,
    val sharedPreferences: SharedPreferences
) : ViewModel() {
    val wineClubTag = "wine_club"
    val gson = GsonBuilder().create()

    val deleteResult = MutableLiveData<Void>()

    val wineClub = MutableLiveData<WineClub>()

    val wineClubSubscription = MutableLiveData<WineClubSubscriptionInfo>()

    /**
     * A saved "arg_user_id" of 0 means the signed-in user, the same as when the argument is
     * missing. Any other value names the profile to show.
     */
    var userId: Long? = if (savedStateHandle?.get<Long>("arg_user_id") != null) {
        if (savedStateHandle?.get<Long>("arg_user_id") == 0L) {
            CoreApplication.getUserId()
        } else {
            savedStateHandle?.get("arg_user_id")
        }
    } else {
        CoreApplication.getUserId()
    }

    /**
     * Shows the wine club kept by the last search (stored as JSON under wineClubTag) until
     * searchWineClub answers.
     */
    fun initialize() {
        sharedPreferences.getString(wineClubTag, null)?.let {
            wineClub.value = gson.fromJson(it, WineClub::class.java)
        }
    }

    /**
     * Looks up the wine club offered in the user's state; WineClubFetchCallback stores and posts it,
     * then asks for the user's subscription to it.
     */
    fun searchWineClub() {
        api.getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource).enqueue(WineClubFetchCallback(this))
    }

    /**
     * Used when there is no saved state, so userId always falls back to the signed-in user.
     */
    constructor() : this(
        savedStateHandle = null,
        api = UserSession.getInstance().goSoltatorRestInterface,
        sharedPreferences = CoreApplication.getInstance().sharedPreferences
    )
}
