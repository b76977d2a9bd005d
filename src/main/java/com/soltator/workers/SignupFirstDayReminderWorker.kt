package com.soltator.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.social.UserUtils

class SignupFirstDayReminderWorker(context: Context, workerParams: WorkerParameters) :
    ScheduleNotificationWorker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        // worker only to be run if the user has not updated its email address
        if(UserUtils.hasPersonalEmail()) return ListenableWorker.Result.Success()

        return super.doWork()
    }
}
