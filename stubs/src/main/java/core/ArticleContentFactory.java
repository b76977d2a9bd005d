package core;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the maker of the HTML an article is shown
 * with; the article web view's configuration may name one.
 */
public interface ArticleContentFactory {
    String createContent(String articleBody);
}
