/*
 * Callback contract that receives a BaseActivity instance to act on.
 */
package app.listeners;

import com.soltator.activities.BaseActivity;

public interface BaseActivityCallback {
    void accept(BaseActivity activity);
}
