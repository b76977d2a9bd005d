/*
 * Contract for a client attached to an activity, later closed.
 */
package app.caseui;

import android.app.Activity;

public interface CaseUIListener {
    void attach(Activity activity);

    void close();
}
