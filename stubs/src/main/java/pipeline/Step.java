package pipeline;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): one step of the cases client's request pipeline.
 */
public interface Step {
}
