package articles;

import app.article.ArticleDetail;
import app.article.Reference2;
import app.functional.Function2;
import app.helpcenter.model.Article;
import app.model.WineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a fetched {@link Article} into an {@link ArticleDetail}: the summary fields in the order
 * the list mapper uses, then the article type, version, dates, the creating and last modifying
 * users and the layout items (their order is their place in the answer).
 */
public final class ArticleDetailMapper implements Function2 {

    @Override
    public final Object apply(Object o) {
        Article article = (Article) o;
        ArrayList<WineInfo.Attribute> items = new ArrayList<>();
        List<Article.LayoutItem> layoutItems = article.getLayoutItems();
        if (layoutItems != null) {
            for (int i = 0; i < layoutItems.size(); i++) {
                Article.LayoutItem item = layoutItems.get(i);
                items.add(new ArticleDetail.ArticleOption(item.getLabel(), i, item.getName(), item.getValue()));
            }
        }
        return new ArticleDetail(
            article.getId(), article.getArticleNumber(), article.getTitle(), article.getSummary(),
            article.getUrl(), article.urlName, article.getAllViewCount(), article.getAllViewScore(),
            article.getLastPublishedDate(),
            article.getArticleType(), article.getVersionNumber(), article.getCreatedDate(),
            article.getLastModifiedDate(), user(article.getCreatedBy()), user(article.getLastModifiedBy()),
            items
        );
    }

    static Reference2 user(Article.User user) {
        if (user == null) {
            return null;
        }
        return new Reference2(user.getId(), user.getUserName(), user.getFirstName(), user.getLastName(), user.getEmail());
    }
}
