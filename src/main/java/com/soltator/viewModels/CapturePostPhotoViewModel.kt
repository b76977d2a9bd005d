/*
 * Holds LiveData for a photo, permission events and photo URLs, and reads an image URL from the
 * query of an incoming intent's data URI. When that parameter is present and non-empty, the parsed
 * Uri and this view model are handed to a new background thread.
 */
package com.soltator.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l_2
import java.io.File

class CapturePostPhotoViewModel : ViewModel() {
    val photoFile : MutableLiveData<File> = MutableLiveData()
    val permissionEvents : MutableLiveData<CapturePermissionEvent> = MutableLiveData()
    val photoUrls : MutableLiveData<ArrayList<String>> = MutableLiveData()

    enum class CapturePermissionEvent {
        StoragePermissionSuccess,
        CameraPermissionSuccess,
        StoragePermissionGranted,
        CameraPermissionGranted
    }

    fun handleIncomingIntent(incomingIntent: Intent?) {
        try {
            // A null intent, a null data URI or a missing parameter all give null here, so no
            // thread is started.
            val queryParameterUrl = incomingIntent?.data ?.getQueryParameter("user_story_image_url")
            val imageUriToStore = if (!queryParameterUrl.isNullOrEmpty()) {
                Uri.parse(queryParameterUrl)
            } else {
                null
            }
            imageUriToStore ?.let {
                Thread(l_2(28, this@CapturePostPhotoViewModel, imageUriToStore)).start()
            }
        } catch (e: Exception) { }
    }

}
