package chains;

import java.util.ArrayList;
import java.util.List;

import pipeline.Step;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the cases client's request pipeline: its steps in order.
 */
public final class Chain {
    public final List<Step> steps;

    public Chain(List<Step> steps) {
        this.steps = new ArrayList<>(steps);
    }
}
