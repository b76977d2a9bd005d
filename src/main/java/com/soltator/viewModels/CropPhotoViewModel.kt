/*
 * Holds LiveData for crop events and for a crop result, with no logic of its own, for observers to
 * exchange both.
 */
package com.soltator.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import crop.CropResult

class CropPhotoViewModel : ViewModel() {
    val events = MutableLiveData<CropPhotoEvent>()
    val cropResult = MutableLiveData<CropResult>()

    enum class CropPhotoEvent {
        FinishTransitionWithResultOk,
        FinishTransitionWithResultCancel,
        CropAndSaveImage
    }
}
