package core;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the handler of events raised by an article's
 * page; the article web view's configuration may name one.
 */
public interface ArticleEventHandler {
    void onArticleEvent(String event);
}
