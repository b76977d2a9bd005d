package statemachine;

import java.util.Iterator;

/**
 * This class process a state taken from the state queue. If no state exist a warning is logged.
 */
public final class StateProcessor implements Runnable {

    public final StateQueue queue;
    public final StateMachine machine;

    public StateProcessor(StateQueue queue, StateMachine machine) {
        this.queue = queue;
        this.machine = machine;
    }

    @Override
    public void run() {
        // Processing with nothing queued is logged and ignored rather than throwing on pop.
        if (queue.states.isEmpty()) {
            queue.logger.log(4, "State queue is empty.");
            return;
        }

        Enum newState = (Enum) queue.states.pop();

        queue.logger.logFormat(2, "Processing state {}", new Object[]{newState.name()});
        Enum oldState = machine.currentState;
        machine.currentState = newState;

        // The last declared enum constant is treated as the final state; reordering the enum
        // changes which state ends the machine.
        if (newState == machine.states[machine.states.length - 1]) {
            // Final state. Clear remaining state machine members.
            machine.timer.handler.removeCallbacksAndMessages(null);
            machine.timer.timedOut = true;
            machine.queue.handler.removeCallbacksAndMessages(null);
        } else {
            MetricTimer timer = machine.timer;
            // Timeouts of the previous state are cancelled before the new ones are posted.
            timer.handler.removeCallbacksAndMessages(null);
            // Schedule a timeout for every metric of the new state that has a positive timeout.
            for (Enum metric : ((TimedStates) newState).getStates()) {
                Timeoutable timeoutable = (Timeoutable) metric;
                // Null or non-positive timeouts schedule nothing, as Timeoutable documents.
                if (timeoutable.getTimeout() != null && timeoutable.getTimeout().intValue() > 0) {
                    timer.logger.logFormat(2, "Starting timeout for metric: {} on state: {}", new Object[]{metric.name(), newState.name()});
                    timer.handler.postDelayed(new TimeoutRunnable(timer, machine, metric), ((Timeoutable) metric).getTimeout().intValue());
                }
            }
        }

        // Listeners run after currentState and timers are updated, so they see the new state.
        for (Iterator iterator = machine.stateListeners.iterator(); iterator.hasNext();) {
            StateListener listener = (StateListener) iterator.next();
            listener.onStateChanged(newState, oldState);
        }
    }
}
