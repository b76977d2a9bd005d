package article;

import app.model.Titled;
import app.ui.contracts.SceneModel;
import articledetail.ArticleDetailModel;
import filters.FilterTabs;
import knowledge.session.KnowledgeHost;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the scene showing one knowledge
 * article; its loader hands the article to the scene when the scene is shown.
 */
public final class ArticleDetail extends ArticleDetailModel implements SceneModel<KnowledgeHost> {
    public final KnowledgeHost host;
    public final Titled article;
    public final Loader loader;
    public boolean showing;

    public ArticleDetail(Args args) {
        this.host = args.host;
        this.article = args.article;
        this.loader = args.loader;
    }

    @Override
    public void onShow() {
        showing = true;
        loader.load(this);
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

    public static final class Args {
        public final KnowledgeHost host;
        public final Titled article;
        public final Loader loader;

        public Args(KnowledgeHost host, Titled article, Loader loader) {
            this.host = host;
            this.article = article;
            this.loader = loader;
        }
    }

    /**
     * Keeps the article of the last scene it loaded for; there is no knowledge server to fetch the
     * body from.
     */
    public static final class Loader {
        public Titled loaded;

        public void load(ArticleDetail scene) {
            loaded = scene.article;
        }
    }
}
