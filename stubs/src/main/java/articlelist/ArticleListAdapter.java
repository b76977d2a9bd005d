package articlelist;

import compose.ComposeContent;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the adapter of an article list.
 */
public final class ArticleListAdapter {
    public final Object content;

    public ArticleListAdapter(ArticleListContent content) {
        this.content = content;
    }

    public ArticleListAdapter(ComposeContent content) {
        this.content = content;
    }
}
