/*
 * Creates a session task for the given activity.
 */
package app.session;

import android.app.Activity;

import app.tasks3.TaskImpl;

public interface SessionFactory {
    TaskImpl create(final Activity activity);
}
