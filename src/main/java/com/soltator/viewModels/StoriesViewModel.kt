/*
 * Holds a screen's stories as LiveData of Resource, the UiState alias, around StoryBackend items;
 * the no-argument constructor takes its API from the UserSession singleton.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.StoryBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import app.navigation.UiState as Resource
import app.network3.UserSession

class StoriesViewModel(val api: SoltatorGoRestInterface) : ViewModel() {
    constructor() : this(api = UserSession.getInstance().goSoltatorRestInterface)

    val logTag = StoriesViewModel::class.java.simpleName
    val stories = MutableLiveData<Resource<List<StoryBackend>>>()
}
