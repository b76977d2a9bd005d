/*
 * Main-thread task from showToast: shows a short toast for a string resource and keeps it in
 * CoreApplication.toast so the next call can cancel it.
 */
package com.soltator;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int messageResId;

    @Override public final void run() {
        CoreApplication.toast = Toast.makeText(CoreApplication.instance, messageResId, Toast.LENGTH_SHORT);
        CoreApplication.toast.show();
    }

    public ToastRunnable(int messageResId) {
        super();
        this.messageResId = messageResId;
    }
}
