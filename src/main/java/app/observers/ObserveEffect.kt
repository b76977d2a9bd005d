/*
 * Bridges a LiveData into Compose state: invoking it observes under the owner's lifecycle with a
 * kind-0 dispatcher that copies each value into state, and returns a handle that removes it.
 */
package app.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ObserveEffect(val liveData: LiveData<Any?>, val owner: LifecycleOwner, val state: MutableState<Any?>) :
    Function1<DisposableEffectScope, ObserverDisposable> {

    override fun invoke(effect: DisposableEffectScope): ObserverDisposable {
        val obs = ObserverDispatcher(state, 0)
        liveData.observe(owner, obs)
        return ObserverDisposable(liveData, obs)
    }

}
