// Stand-in for the Split.io Android SDK's event task (not served from Maven Central).
package events;

/**
 * Run when the experiments client becomes ready.
 */
public abstract class EventTask {
    public void onReady() {
    }
}
