package analysis;

import pipeline.Step;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the pipeline step that records the cases client's requests.
 */
public final class Analysis implements Step {
}
