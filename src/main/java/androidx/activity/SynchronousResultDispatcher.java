/*
 * Holds a registry, a request code and a contract's synchronous result so that running it later
 * hands that result's value to the registry's dispatchResult under the code.
 */
package androidx.activity;

import androidx.activity.result.contract.ActivityResultContract;

public final class SynchronousResultDispatcher implements Runnable {
    public final androidx.activity.result.ActivityResultRegistry registry;
    public final int requestCode;
    /**
     * Its value is read only when run executes, not at construction.
     */
    public final ActivityResultContract.SynchronousResult result;

    public SynchronousResultDispatcher(androidx.activity.result.ActivityResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public final void run() {
        // Delivers a result produced without launching, looking up the key registered for the
        // request code.
        registry.dispatchResult(requestCode, result.getValue());
    }
}
