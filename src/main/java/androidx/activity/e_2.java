package androidx.activity;

import app.activity.contract.IntentResultContract;

public final class e_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final IntentResultContract.SynchronousResult b;

    public e_2(ComponentActivity$b registry, int requestCode, IntentResultContract.SynchronousResult result) {
        c = registry;
        a = requestCode;
        b = result;
    }

    @Override
    public final void run() {
        // Delivers a result produced without launching, looking up the key registered for the
        // request code.
        androidx.activity.result.f_2 registry = this.c;
        int requestCode = a;
        Object value = b.getValue();
        String key = (String) registry.b.get(requestCode);
        // Request codes with no registered key are ignored.
        if (key != null) {
            androidx.activity.result.f_2.a_2 callbackAndContract = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (callbackAndContract != null) {
                androidx.activity.result.a_2 callback = callbackAndContract.a;
                if (callback != null) {
                    // The callback fires only if the key was still launched, so a result is
                    // delivered at most once.
                    if (registry.e.remove(key)) {
                        callback.onActivityResult(value);
                    }
                    return;
                }
            }
            // No live callback: keep the result until one registers
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
