/*
 * Removes the stored observer from its LiveData when the Compose effect is disposed, ending
 * delivery to it.
 */
package app.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.compose.runtime.DisposableEffectResult

class ObserverDisposable(val source: LiveData<Any?>, obs: ObserverDispatcher): DisposableEffectResult {
    val obs: Observer<Any?> = obs

    override fun dispose() {
        source.removeObserver(obs)
    }
}
