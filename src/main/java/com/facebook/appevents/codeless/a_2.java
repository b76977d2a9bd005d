package com.facebook.appevents.codeless;

import android.widget.Toast;

import com.soltator.CoreApplication;

/**
 * Deferred task posted by CoreApplication.showToastMessage; the kind picks the action. Kind 1 shows
 * the message as a short toast on the thread that runs it and stores the toast, so the next
 * request can cancel it.
 */
public final class a_2 implements Runnable {
    public final Object b;
    public final int a;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void run() {
        switch (a) {
            case 1:
                CoreApplication.toast = Toast.makeText(CoreApplication.instance, (String) b, Toast.LENGTH_SHORT);
                CoreApplication.toast.show();
                break;
        }
    }
}
