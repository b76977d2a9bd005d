package search;

import app.ui.contracts.SceneModel;
import filters.FilterTabs;
import knowledge.session.KnowledgeHost;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the search scene of the knowledge
 * base; it is shown while it is on top of the scene stack.
 */
public final class SearchScene extends SearchContent implements SceneModel<KnowledgeHost> {
    public final KnowledgeHost host;
    public boolean showing;

    public SearchScene(KnowledgeHost host) {
        this.host = host;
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
