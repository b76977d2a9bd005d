package link;

import com.salesforce.android.knowledge.ui.ArticleWebView;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the handler of links in an article, as the
 * article web view's configuration takes it.
 */
public interface LinkHandler extends ArticleWebView.LinkCallbacks {
}
