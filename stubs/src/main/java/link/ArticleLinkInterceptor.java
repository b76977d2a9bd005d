package link;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the web view client that hands each link
 * selected in an article to its callback instead of loading it in the article's view.
 */
public class ArticleLinkInterceptor extends WebViewClient {
    public final Callback callback;

    public ArticleLinkInterceptor(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        callback.onLinkSelected(request.getUrl());
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        callback.onLinkSelected(Uri.parse(url));
        return true;
    }

    /**
     * Hears the links selected in an article.
     */
    public interface Callback {
        void onLinkSelected(Uri uri);
    }
}
