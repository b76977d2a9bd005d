/*
 * Uploads a new profile background image. The image at the input uri is compressed by ImageUtils,
 * decoded into a bitmap, re-encoded as JPEG at quality 80 and Base64-encoded. It is then sent as
 * the "background_image" property of a user settings update. The returned user's background
 * location is stored in preferences as an https url, or that preference is removed.
 */
package com.soltator.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.gson.JsonObject
import com.soltator.CoreApplication

import java.io.ByteArrayOutputStream
import java.io.IOException

import app.util2.ImageUtils
import app.util2.UrlUtils

class UpdateUserBackgroundImageWorker constructor(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): ListenableWorker.Result {
        val uri = inputData.getString("uri")
        // A null or empty uri fails the work without retry.
        if (TextUtils.isEmpty(uri)) return ListenableWorker.Result.Failure()

        return try {
            // If compression or decoding yields null, the work ends through finishWithProgress
            // with nothing uploaded.
            val imageFile = ImageUtils.compressForUpload(uri) ?: return finishWithProgress()
            val image = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return finishWithProgress()
            val baos = ByteArrayOutputStream().apply {
                image.compress(Bitmap.CompressFormat.JPEG, 80, this)
            }
            val imageData = baos.toByteArray()
            val imageString = Base64.encodeToString(imageData, Base64.DEFAULT)
            val body = JsonObject().apply { addProperty("background_image", imageString) }
            val wsResponse =
                restInterface.updateUserSettings(
                    CoreApplication.getUserId(),
                    body
                )
                    .execute()
            // An HTTP error response changes no preference and still ends through
            // finishWithProgress rather than failing.
            if (wsResponse.isSuccessful) {
                val user = wsResponse.body()!!
                // A missing background image or the default image location both clear the stored
                // preference instead of saving a url.
                if (user.background_image != null && "//images.example/users/backgrounds/default_1.jpg" != user.background_image.location) {
                    val formattedUrl =
                        UrlUtils.httpsUrl(user.background_image.location)
                    prefs.edit().putString("preference_profile_background", formattedUrl)
                        .apply()
                } else {
                    prefs.edit().remove("preference_profile_background").apply()
                }
            }

            finishWithProgress()
        } catch (ex: IOException) {
            // Only an IOException leads to a retry.
            ListenableWorker.Result.Retry()
        }
    }
}
