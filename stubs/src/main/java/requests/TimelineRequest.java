package requests;

/**
 * Stand-in for the case UI of the service SDK (not served): the request a content provider creates a case list's state
 * for.
 */
public class TimelineRequest {
}
