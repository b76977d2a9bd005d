/*
 * Holds state for a winery details screen: the saved state handle, a private API reference and two
 * LiveData fields. wineryData wraps a WineryData of id, SEO string and Winery in ApiResult, while
 * winery holds a nullable Winery.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface
import app.util2.ApiResult

class WineryDetailsViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    private val api: SoltatorGoRestInterface
) : ViewModel() {
    private var savedState: SavedStateHandle
    val wineryData = MutableLiveData<ApiResult<WineryData>>()
    val winery = MutableLiveData<Winery?>()

    init {
        savedState = savedStateHandle
    }

    data class WineryData(
        val wineryId: Long,
        val winerySeo: String,
        val winery: Winery
    )
}
