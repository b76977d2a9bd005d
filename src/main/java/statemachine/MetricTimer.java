/*
 * Holds the handler that runs scheduled metric timeouts, a logger and the timedOut flag;
 * StateProcessor and TimeoutRunnable set the flag and clear the handler.
 */
package statemachine;

import android.os.Handler;

import logging.Logger;

public final class MetricTimer<S extends Enum<S> & TimedStates<M>, M extends Enum<M> & Timeoutable> {
    public final Handler handler;
    public final Logger logger;
    public boolean timedOut;

    public MetricTimer(Handler handler, Logger logger) {
        this.handler = handler;
        this.logger = logger;
    }
}
