/*
 * Converts one fetched ArticlePage into an ArticleGroup tied to the list request it was built
 * with. Each article summary is copied field by field into an ArticleSummary, keeping page order.
 * The group's feature flag records whether the server reported another page.
 */
package articles;

import app.helpcenter.model.ArticlePage;
import app.paging.ListPageRequest;

import java.util.ArrayList;
import java.util.List;

import app.functional.Function2;

import app.article.ArticleGroup;
import app.article.ArticleSummary;
import app.model.Titled;

/** Maps an {@link ArticlePage} into an {@link ArticleGroup}. */
public final class ArticleSummaryMapper implements Function2 {
    public final ListPageRequest repository;

    public ArticleSummaryMapper(ListPageRequest listPageRequest) {
        repository = listPageRequest;
    }

    @Override
    public final Object apply(Object o) {
        ArticlePage page = (ArticlePage) o;
        ListPageRequest caseRepository = repository;
        List<ArticlePage.ArticleSummary> summaries = page.articles;
        // Sized to the page, so an empty article list yields an empty group.
        ArrayList<Titled> cases = new ArrayList<>(summaries.size());
        for (ArticlePage.ArticleSummary summary : summaries) {
            ArticleSummary item = new ArticleSummary(
                summary.id, summary.articleNumber, summary.title, summary.summary,
                summary.url, summary.urlName, summary.viewCount, summary.viewScore,
                summary.lastPublishedDate
            );
            cases.add(item);
        }

        // For example, a page with a non-null nextPageUrl gives a flag of true; the last page
        // gives false.
        boolean facet = page.nextPageUrl != null;
        return new ArticleGroup(caseRepository, cases, false,
            new ArticleGroup.FeatureFlags(facet));
    }
}
