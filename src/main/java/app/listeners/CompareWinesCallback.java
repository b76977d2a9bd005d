/*
 * Callback contract that receives a CompareWinesActivity instance to act on.
 */
package app.listeners;

import com.soltator.activities.CompareWinesActivity;

public interface CompareWinesCallback {
    void accept(CompareWinesActivity activity);
}
