/*
 * Thread-safe state deque plus its handler and logger. StateProcessor pops from the front, logs
 * when the deque is empty, and clears this handler on the final state.
 */
package statemachine;

import android.os.Handler;

import logging.Logger;

import java.util.concurrent.LinkedBlockingDeque;

public final class StateQueue<S extends Enum<S> & TimedStates<M>, M extends Enum<M> & Timeoutable> {

    // Pending states, popped by StateProcessor.
    public final LinkedBlockingDeque<S> states = new LinkedBlockingDeque<>();
    public final Handler handler;
    public final Logger logger;

    public StateQueue(Handler handler, Logger logger) {
        this.handler = handler;
        this.logger = logger;
    }
}
