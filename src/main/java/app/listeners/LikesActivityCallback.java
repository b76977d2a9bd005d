/*
 * Single-method callback that receives a LikesActivity instance.
 */
package app.listeners;

import com.soltator.activities.LikesActivity;

public interface LikesActivityCallback {
    void accept(LikesActivity likesActivity);
}
