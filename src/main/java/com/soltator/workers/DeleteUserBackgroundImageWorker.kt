/*
 * Asks the backend to delete the current user's background image. A successful response ends
 * through finishWithProgress, and an HTTP error fails the work without retry. An IOException from
 * the call asks WorkManager to retry later.
 */
package com.soltator.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.soltator.CoreApplication
import com.soltator.requestbodies.DeleteUserBackgroundBody

import java.io.IOException

class DeleteUserBackgroundImageWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams){
    override fun doConnectedWork(): ListenableWorker.Result {
        return try {
            val response = restInterface.deleteUserBackgroundImage(CoreApplication.getUserId(),
                DeleteUserBackgroundBody()
            ).execute()
            if(response.isSuccessful){
                finishWithProgress()
            } else {
                ListenableWorker.Result.Failure()
            }
        } catch (e: IOException){
            // Only I/O errors lead to a retry; any other exception propagates out of
            // doConnectedWork.
            ListenableWorker.Result.Retry()
        }
    }
}
