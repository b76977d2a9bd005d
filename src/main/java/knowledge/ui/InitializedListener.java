/*
 * Logs an analytics event when the client task succeeds, ignoring the task and presenter
 * arguments.
 */
package knowledge.ui;

import app.analytics2.Analytics;
import app.tasks3.Task;

public final class InitializedListener implements Task.SuccessListener<Presenter> {
  @Override public void onSuccess(Task<?> task, Presenter presenter) {
    Analytics.track("KNOWLEDGE_UI_RESPONSE_INITIALIZED_CLIENT");
  }
}
