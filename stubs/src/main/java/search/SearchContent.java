package search;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of the search scene.
 */
public class SearchContent {
}
