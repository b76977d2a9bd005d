package articles;

import app.helpcenter.model.CategoryResponse;
import app.model.Section2;

import java.util.ArrayList;
import java.util.List;

import app.functional.Function2;

import app.article.Category;
import app.article.Section;

/**
 * Builds category sections from a {@link CategoryResponse} and returns the one whose
 * name matches the category name, or throws if there is none.
 */
public final class ArticleByNameFinder implements Function2 {
    public final CartAdapter source;

    public ArticleByNameFinder(CartAdapter caseReference) {
        source = caseReference;
    }

    /** Apply this mapper to the given argument. */
    @Override
    public final Object apply(Object in) {
        // Every group becomes a section before any name is checked, so the whole response is
        // converted even when the first group matches.
        List<CategoryResponse.CategoryGroup> groups = ((CategoryResponse) in).getCategoryGroups();
        ArrayList sections = new ArrayList<>(groups.size());
        for (CategoryResponse.CategoryGroup group : groups) {
            ArrayList categories = new ArrayList<>(group.getTopCategories().size());
            for (CategoryResponse.Category category : group.getTopCategories()) {
                // Each category is converted with null as its second argument.
                categories.add(Category.buildTree(category, null));
            }
            sections.add(new Section(group.getName(), group.getLabel(), categories));
        }
        // Each Section is a Section2; the first exact match wins.
        for (Section2 section : (ArrayList<Section2>) sections) {
            if (section.getName().equals(source.categoryName)) {
                return section;
            }
        }
        // An empty response, or one with no matching name, throws here.
        throw new CartAdapter.NotFoundException(source.categoryName);
    }
}
