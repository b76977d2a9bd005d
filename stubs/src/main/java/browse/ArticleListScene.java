package browse;

import app.ui.contracts.SceneModel;
import articlelist.ArticleListContent;
import catalog.ArticleList;
import filters.FilterTabs;
import knowledge.session.KnowledgeHost;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the scene listing the articles of
 * one category; it is shown while it is on top of the scene stack.
 */
public final class ArticleListScene extends ArticleListContent implements SceneModel<KnowledgeHost> {
    public final KnowledgeHost host;
    public final ArticleList list;
    public boolean showing;

    public ArticleListScene(KnowledgeHost host, ArticleList list) {
        this.host = host;
        this.list = list;
    }

    @Override
    public void onShow() {
        showing = true;
    }

    @Override
    public void onHide() {
        showing = false;
    }

    @Override
    public void bindView(FilterTabs filterTabs) {
    }

    @Override
    public void unbindView(FilterTabs filterTabs) {
    }
}
