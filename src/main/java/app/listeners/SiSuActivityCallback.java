/*
 * Single-method callback that receives a SiSuActivity instance.
 */
package app.listeners;

import com.soltator.activities.SiSuActivity;

public interface SiSuActivityCallback {
    void accept(SiSuActivity SuActivity);
}
