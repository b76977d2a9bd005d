@file:JvmName("LiveDataUtils")

package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Sets the current value again, so every observer is told even when nothing changed; for data
 * that only signals events the value stays null. Runs on the main thread, like setValue.
 */
fun <T> MutableLiveData<T>.call() {
    value = value
}
