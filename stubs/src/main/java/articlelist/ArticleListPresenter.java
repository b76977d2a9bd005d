package articlelist;

import helpers.LinearLayoutHelper;
import holder.BasePresenter;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of an article list scene.
 */
public final class ArticleListPresenter extends BasePresenter {
    public final ArticleListContent content;
    public final ArticleListAdapter adapter;
    public final LinearLayoutHelper layoutHelper;

    public ArticleListPresenter(ArticleListContent content, ArticleListAdapter adapter, LinearLayoutHelper layoutHelper) {
        this.content = content;
        this.adapter = adapter;
        this.layoutHelper = layoutHelper;
    }
}
