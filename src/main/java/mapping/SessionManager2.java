package mapping;

import app.functional.Function2;
import app.helpcenter.model.ArticlePage;

/**
 * Hands on the article page that the knowledge service's parsed answer holds, typed as a page.
 */
public final class SessionManager2 implements Function2 {

    @Override
    public final Object apply(Object o) {
        return (ArticlePage) o;
    }
}
