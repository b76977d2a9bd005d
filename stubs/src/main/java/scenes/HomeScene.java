package scenes;

import app.ui.contracts.SceneModel;
import com.salesforce.android.knowledge.ui.R;
import filters.FilterTabs;
import java.util.Collections;
import java.util.List;
import listing.ListContent;
import knowledge.session.KnowledgeHost;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the home scene: the root category of the knowledge base, tinted with the brand colour.
 * It is a category list: titled as the help center, listing its root category, with no articles (no knowledge
 * server).
 */
public final class HomeScene extends ListContent implements SceneModel<KnowledgeHost> {
    public static final Logger logger = LoggerFactory.getLogger(HomeScene.class, null);

    public final KnowledgeHost host;
    public final String rootCategoryName;
    public final ThemeColor theme;
    public boolean showing;

    public HomeScene(Builder builder) {
        this.host = builder.host;
        this.rootCategoryName = builder.rootCategoryName;
        this.theme = builder.theme;
    }

    @Override
    public int getTitleRes() {
        return R.string.knowledge_home_title;
    }

    @Override
    public List<String> getCategories() {
        return Collections.singletonList(rootCategoryName);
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

    public static final class Builder {
        public final KnowledgeHost host;
        public final String rootCategoryName;
        public ThemeColor theme;

        public Builder(KnowledgeHost host, String rootCategoryName) {
            this.host = host;
            this.rootCategoryName = rootCategoryName;
        }
    }
}
