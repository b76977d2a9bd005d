package catalog;

import java.util.ArrayList;
import java.util.List;

import app.model.Titled;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): a list of knowledge articles under
 * one category, as an article list scene shows it.
 */
public final class ArticleList {
    public final String categoryName;
    public final List<Titled> articles;

    public ArticleList(String categoryName, List<Titled> articles) {
        this.categoryName = categoryName;
        this.articles = new ArrayList<>(articles);
    }
}
