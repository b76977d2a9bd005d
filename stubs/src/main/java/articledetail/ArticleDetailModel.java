package articledetail;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of an article detail scene.
 */
public class ArticleDetailModel {
}
