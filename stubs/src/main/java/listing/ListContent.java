package listing;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of a category list scene.
 */
public class ListContent {
}
