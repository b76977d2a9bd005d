package filters;

import pipeline.Step;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the first step of the cases client's request pipeline, ahead of the recording and properties steps.
 */
public final class FilterTabs implements Step {
}
