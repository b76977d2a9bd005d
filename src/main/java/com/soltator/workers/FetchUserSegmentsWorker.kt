/*
 * Fetches a user's segments by id and stores them, using a REST interface obtained through a Hilt
 * entry point. A successful response with a body hands its segments to the settings store's
 * isAllowed call. The same segments are then saved as a string set under "segments" in the
 * preferences. Any failure leaves the stored segments untouched.
 */
package com.soltator.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.soltator.restmanager.vivinomodels.SegmentBackend

import net.ellazo.PreferencesProvider
import net.ellazo.RestEntryPoint

import dagger.hilt.android.EntryPointAccessors

import java.io.IOException

import entrypoints.SettingsEntryPoint

import retrofit2.Response
class FetchUserSegmentsWorker(
    context: Context,
    workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun doConnectedWork(): ListenableWorker.Result {
        val userIdKey = "user_id"
        val userId = inputData.getLong(userIdKey, 0L)
        // A missing id reads as 0, so it skips the fetch, as does a negative id.
        if (userId > 0) {
            var segmentsResponse: Response<SegmentBackend>? = null

            val vgri = EntryPointAccessors.fromApplication(applicationContext, RestEntryPoint::class.java).restInterface
            try {
                segmentsResponse = vgri.getUserSegments(userId).execute()
            } catch (e: IOException) {
                // Ignored; the stored segments are simply left as they are.
            }

            // segmentsResponse stays null when execute threw, so this check covers the network
            // error case as well as HTTP errors.
            if (segmentsResponse != null && segmentsResponse.isSuccessful()) {
                segmentsResponse.body()?.also { result ->
                    val settingsStore = EntryPointAccessors.fromApplication(applicationContext, SettingsEntryPoint::class.java).settingsStore()

                    val preferences = EntryPointAccessors.fromApplication(applicationContext, PreferencesProvider::class.java).getPreferences()
                    settingsStore.isAllowed(result.segments)
                    preferences.edit().putStringSet("segments", result.segments).apply()
                }
            }
        }
        // Success is returned on every path, including a missing id, a failed call or an empty
        // body, so this work is never retried.
        return ListenableWorker.Result.Success()
    }
}
