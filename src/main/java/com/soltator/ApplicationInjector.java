/*
 * Single callback that receives the MyApplication instance; ActivityBase requires it.
 */
package com.soltator;

public interface ApplicationInjector {
    void injectApplication(MyApplication context);
}
