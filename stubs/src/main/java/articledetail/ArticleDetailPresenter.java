package articledetail;

import holder.BasePresenter;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of an article detail scene.
 */
public final class ArticleDetailPresenter extends BasePresenter {
    public final ArticleDetailModel model;

    public ArticleDetailPresenter(ArticleDetailModel model) {
        this.model = model;
    }
}
