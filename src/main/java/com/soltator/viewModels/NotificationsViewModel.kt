/*
 * Holds server and stored notification results for the notifications screen and offers a static
 * loader for stored ones. loadUserNotifications builds a DAO query sorted newest first and hands
 * the list to an ActionHandler on the main thread.
 */
package com.soltator.viewModels

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.databasemanager.vivinomodels.UserNotificationDao
import com.soltator.jsonModels.Notification
import com.soltator.retrofit.SoltatorGoRestInterface
import app.core.DatabaseHelper
import app.handlers.ActionHandler
import rx.android.schedulers.AndroidSchedulers
import app.util2.ApiResult

class NotificationsViewModel(val api: SoltatorGoRestInterface) : ViewModel() {
    val notifications = MutableLiveData<ApiResult<List<Notification>>?>()

    val userNotifications = MutableLiveData<ApiResult<List<UserNotification>>?>()

    companion object {
        // Needs no view model instance and sets neither LiveData here; results go only to the
        // given callbacks.
        fun loadUserNotifications(
            errorCallback: Handler.Callback?,
            callback: ((List<UserNotification>?) -> Unit)?
        ) {
            val builder = DatabaseHelper.getUserNotificationDao().queryBuilder()
            builder.orderDesc(UserNotificationDao.Properties.Created_at)
            // Keeps at most the 1000 newest rows. A failed query becomes a null list through
            // onErrorReturn, so the handler gets null instead of an error.
            builder.limit(1000)
            // queried on the io scheduler, delivered on the main thread
            builder.rx()
                .list()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { null }
                .subscribe(
                    ActionHandler(
                        callback,
                        errorCallback
                    )
                )
        }
    }
}
