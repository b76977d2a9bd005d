package app.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import state.DisposableScope
import state.MutableValue

class ObserveEffect(val liveData: LiveData<Any?>, val owner: LifecycleOwner, val state: MutableValue<Any?>) :
    Function1<DisposableScope, ObserverDisposable> {

    /**
     * Each call registers a new lifecycle-bound observer copying values into the state; the
     * returned handle removes it.
     */
    override fun invoke(effect: DisposableScope): ObserverDisposable {
        val obs = ObserverDispatcher(state, 0)
        liveData.observe(owner, obs)
        return ObserverDisposable(liveData, obs)
    }

}
