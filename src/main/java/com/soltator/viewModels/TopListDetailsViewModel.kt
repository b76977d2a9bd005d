/*
 * Holds a REST API reference and a LiveData carrying the outcome of loading one TopListBackend,
 * wrapped in ApiResult; logTag is the class's simple name.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.restmanager.vivinomodels.TopListBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import app.util2.ApiResult

class TopListDetailsViewModel(val api: SoltatorGoRestInterface) : ViewModel() {

    val logTag = TopListDetailsViewModel::class.java.simpleName
    val topList = MutableLiveData<ApiResult<TopListBackend>>()
}
