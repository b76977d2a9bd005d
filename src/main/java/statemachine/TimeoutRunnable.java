/*
 * Runs once a metric's timeout has passed, unless the timer has already timed out or the machine's
 * timedStates holds the metric. Otherwise it reports the metric to every listener and stops
 * further timeouts.
 */
package statemachine;

import java.util.Iterator;

/**
 * Notifies the listeners when a metric was not reached within its timeout.
 */
public final class TimeoutRunnable implements Runnable {

    public final MetricTimer timer;
    public final StateMachine processor;
    public final Enum metric;

    public TimeoutRunnable(MetricTimer timer, StateMachine processor, Enum metricNewState) {
        this.timer = timer;
        this.processor = processor;
        this.metric = metricNewState;
    }

    @Override
    public void run() {
        // timedOut is set by reaching the final state or by an earlier timeout; StateProcessor
        // doesn't clear it.
        if (timer.timedOut || processor.timedStates.contains(metric)) {
            return;
        }

        timer.logger.logFormat(2, "Metric {} timed out after {} ms", new Object[]{metric.name(), ((Timeoutable) metric).getTimeout()});
        for (Iterator iterator = processor.stateListeners.iterator(); iterator.hasNext();) {
            StateListener listener = (StateListener) iterator.next();
            listener.onTimeout(metric);
        }
        // Cancels the other metrics' pending timeouts, and the flag makes any timeout that still
        // runs return early.
        timer.handler.removeCallbacksAndMessages(null);
        timer.timedOut = true;
    }
}
