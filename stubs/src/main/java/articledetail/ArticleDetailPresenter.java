package articledetail;

import com.salesforce.android.knowledge.ui.ArticleWebView;

import holder.BasePresenter;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of an article detail scene; it
 * hears the links selected in the article and keeps the scene's state (3 = error).
 */
public final class ArticleDetailPresenter extends BasePresenter implements ArticleWebView.OnLinkSelectedListener {
    public static final Logger LOGGER = LoggerFactory.getLogger(ArticleDetailPresenter.class, null);

    public final ArticleDetailModel model;
    public int state;

    public ArticleDetailPresenter(ArticleDetailModel model) {
        this.model = model;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
