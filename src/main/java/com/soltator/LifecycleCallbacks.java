/*
 * Three no-argument hooks, for resume, shutdown and startup; no call order is enforced here.
 */
package com.soltator;

public interface LifecycleCallbacks {
    void onResume2();

    void onShutdown();

    void onStartup();
}
