package app.viewmodel.tasks

import androidx.lifecycle.ViewModel
import app.util2.MessageLiveData

/**
 * Base for view models that send one-off text messages to the view.
 */
open class MessageViewModel : ViewModel() {
    val messages = MessageLiveData<String>()

    fun postMessage(message: String) {
        messages.postValue(message)
    }

}
