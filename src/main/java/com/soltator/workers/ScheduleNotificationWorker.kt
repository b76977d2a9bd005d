/*
 * Shows a notification from values in the work's input. It copies message, title, cta_text and
 * cta_url into a Bundle along with a fixed rich-push CRM category. It then splits out the message
 * and passes the remaining entries as a string map to FcmListenerService.showNotification on a new
 * thread. The signup reminder subclasses reach this through super.doWork after their email check.
 */
package com.soltator.workers

import android.content.Context
import android.os.Bundle

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.soltator.databasemanager.othermodels.NotificationCategory
import com.soltator.firebase.FcmListenerService

import java.util.HashMap

import soltator.web.app.R

open class ScheduleNotificationWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork() : ListenableWorker.Result {
        val extras = Bundle()
        // The one variable is reused as each key in turn, so the Bundle key always equals the
        // input key it was read from.
        var defaultValue = "message"
        extras.putString(defaultValue, inputData.getString(defaultValue))
        defaultValue = "title"
        extras.putString(defaultValue, inputData.getString(defaultValue))
        defaultValue = "cta_text"
        extras.putString(defaultValue, inputData.getString(defaultValue))
        defaultValue = "cta_url"
        extras.putString(defaultValue, inputData.getString(defaultValue))
        defaultValue = "category"
        extras.putString(defaultValue, NotificationCategory.RICH_PUSH_CRM.toString())
        // This app name serves only as the message fallback; the "title" input goes into the data
        // map under its own key.
        val title = context.getString(R.string.app_name)

        val data = HashMap<String, String?>()
        // The app name is the fallback message; a Bundle holds the "message" key even with a null
        // value, so a null value keeps the fallback when that input is missing.
        var message: String? = title
        for (key in extras.keySet()) {
            val value = extras.getString(key)
            when (key) {
                "message" -> message = value ?: message
                else -> data[key] = value
            }
        }
        // The thread is started but not joined, so Success is returned without waiting for
        // showNotification to finish.
        Thread { FcmListenerService.showNotification(context, message, data) }.start()

        return ListenableWorker.Result.Success()
    }
}
