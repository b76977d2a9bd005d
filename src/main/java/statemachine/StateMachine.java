package statemachine;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Runs through the states of S in their declared order. A state is left for the next one once
 * every metric it names has been triggered; a state that names no metric moves on only together
 * with the state after it. The last state is final. Each state reached is queued and handed to
 * the listeners by StateProcessor on the handler's thread; metrics not reached within their
 * timeout are reported by TimeoutRunnable.
 */
public class StateMachine<S extends Enum<S> & TimedStates<M>, M extends Enum<M> & Timeoutable> {
    public static final Logger log = LoggerFactory.getLogger(StateMachine.class, null);

    public final S[] states;
    public final StateQueue<S, M> queue;
    public final MetricTimer<S, M> timer;
    /**
     * The metrics triggered so far.
     */
    public final Set<M> timedStates;
    public final Set<StateListener<S, M>> stateListeners = new LinkedHashSet<>();
    public S currentState;
    /**
     * The state to jump to when the run can't go on (a timeout or an error).
     */
    public S defaultState;
    /**
     * The state last handed to the queue.
     */
    public S queuedState;

    public StateMachine(Class<S> stateType, Class<M> metricType) {
        this(stateType, metricType, new Handler(Looper.getMainLooper()));
    }

    public StateMachine(Class<S> stateType, Class<M> metricType, Handler handler) {
        this.states = stateType.getEnumConstants();
        this.timedStates = EnumSet.noneOf(metricType);
        this.queue = new StateQueue<>(handler, log);
        this.timer = new MetricTimer<>(handler, log);
        this.currentState = states[0];
        this.defaultState = states[states.length - 1];
    }

    /**
     * Marks the metric as reached, or not reached.
     */
    public synchronized void trigger(M metric, boolean reached) {
        if (reached) {
            timedStates.add(metric);
        } else {
            timedStates.remove(metric);
        }
    }

    /**
     * Queues the current state when it was set from outside, then each state the triggered
     * metrics lead to.
     */
    public synchronized void process() {
        S state = queue.states.isEmpty() ? currentState : queuedState;
        if (state != queuedState) {
            enqueue(state);
        }
        while (state.ordinal() < states.length - 1) {
            S next = states[state.ordinal() + 1];
            if (!isComplete(state.getStates().length > 0 ? state : next)) {
                break;
            }
            state = next;
            enqueue(state);
        }
    }

    public final boolean isComplete(S state) {
        M[] metrics = state.getStates();
        if (metrics.length == 0) {
            return false;
        }
        for (M metric : metrics) {
            if (!timedStates.contains(metric)) {
                return false;
            }
        }
        return true;
    }

    public final void enqueue(S state) {
        queuedState = state;
        queue.states.add(state);
        queue.handler.post(new StateProcessor(queue, this));
    }
}
