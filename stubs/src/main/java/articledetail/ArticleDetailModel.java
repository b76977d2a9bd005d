package articledetail;

import android.net.Uri;

import app.model.WineInfo;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of an article detail scene; it keeps
 * the article a selected link opened, or the outside link to hand on.
 */
public class ArticleDetailModel {
    public WineInfo openedArticle;
    public Uri externalLink;

    public void openArticle(WineInfo article) {
        openedArticle = article;
    }

    public void openExternalLink(Uri uri) {
        externalLink = uri;
    }
}
