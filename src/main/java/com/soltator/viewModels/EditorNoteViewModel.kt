/*
 * Gives the note editor a lifecycle-scoped holder for the country list result, which this class
 * never fills itself.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.CountryManager
import com.soltator.retrofit.SoltatorGoRestInterface
import app.util2.ApiResult

class EditorNoteViewModel(val api: SoltatorGoRestInterface) : ViewModel() {
    val logTag: String = "EditorNoteViewModel"

    val countries = MutableLiveData<ApiResult<CountryManager>>()
}
