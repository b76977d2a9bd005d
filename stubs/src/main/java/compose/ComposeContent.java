package compose;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of the scene that lists articles while a question is typed.
 */
public class ComposeContent {
}
