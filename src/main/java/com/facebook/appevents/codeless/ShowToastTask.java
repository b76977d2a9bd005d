package com.facebook.appevents.codeless;

import android.widget.Toast;

import com.soltator.CoreApplication;

/**
 * Deferred task posted by CoreApplication.showToastMessage; the kind picks the action. Kind 1 shows
 * the message as a short toast on the thread that runs it and stores the toast, so the next
 * request can cancel it.
 */
public final class ShowToastTask implements Runnable {
    public final Object target;
    public final int kind;

    public ShowToastTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                CoreApplication.toast = Toast.makeText(CoreApplication.instance, (String) target, Toast.LENGTH_SHORT);
                CoreApplication.toast.show();
                break;
        }
    }
}
