/*
 * Base ViewModel exposing an EventLiveData of text messages that postMessage fills through
 * postValue.
 */
package app.viewmodel.tasks

import androidx.lifecycle.ViewModel
import util.EventLiveData

open class MessageViewModel : ViewModel() {
    val messages = EventLiveData<String>()

    fun postMessage(message: String) {
        messages.postValue(message)
    }

}
