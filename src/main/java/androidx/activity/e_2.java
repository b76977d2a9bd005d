package androidx.activity;

import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 implements Runnable {
    public final androidx.activity.result.ActivityResultRegistry c;
    public final int a;
    public final ActivityResultContract.SynchronousResult b;

    public e_2(androidx.activity.result.ActivityResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        c = registry;
        a = requestCode;
        b = result;
    }

    @Override
    public final void run() {
        // Delivers a result produced without launching, looking up the key registered for the
        // request code.
        androidx.activity.result.ActivityResultRegistry registry = this.c;
        int requestCode = a;
        Object value = b.getValue();
        registry.dispatchResult(requestCode, value);
    }
}
