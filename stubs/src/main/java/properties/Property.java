package properties;

import pipeline.Step;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the pipeline step that adds the client's properties to its requests.
 */
public final class Property implements Step {
}
