/*
 * Attaches an activity to a task's result once the task succeeds. The result is treated as either
 * a case UI listener or a chat activity listener, depending on the type given at construction.
 */
package listeners;

import android.app.Activity;

import app.caseui.CaseUIListener;
import chat.ChatActivityListener;
import app.tasks3.Task;

public final class ActivityCallback implements Task.SuccessListener {
    public final Activity activity;
    public final int type;

    public ActivityCallback(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Task task, Object obj) {
        // Only type 0 selects the case UI. Every other value, including the 1 that ChatStarter
        // passes, casts the result to ChatActivityListener; a result of the wrong type throws
        // ClassCastException.
        switch (type) {
            case 0:
                ((CaseUIListener) obj).attach(activity);
                return;
            default:
                ((ChatActivityListener) obj).attach(activity);
                return;
        }
    }
}
