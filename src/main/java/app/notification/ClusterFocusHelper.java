/*
 * Points a view's forward keyboard-cluster navigation at another view id.
 */
package app.notification;

import android.view.View;

public final class ClusterFocusHelper {
    public static void setNextClusterForward(int id, View view) {
        view.setNextClusterForwardId(id);
    }
}
