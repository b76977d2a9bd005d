package articlelist;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of an article list scene.
 */
public class ArticleListContent {
}
