package articles;

import app.model.Section2;
import app.model.SectionList;

import app.functional.Function2;

/**
 * Finds the section in a {@link SectionList} whose name matches the category name,
 * or throws if there is none.
 */
public final class CategoryByNameFinder implements Function2 {
    public final CartAdapter source;

    public CategoryByNameFinder(CartAdapter caseReference) {
        source = caseReference;
    }

    @Override
    public final Object apply(Object o) {
        SectionList list = (SectionList) o;
        for (Section2 next : list.getSections()) {
            // The first section whose name matches exactly, case included, is returned; later
            // duplicates are skipped.
            if (next.getName().equals(source.categoryName)) {
                return next;
            }
        }
        // An empty list always reaches this throw.
        throw new CartAdapter.NotFoundException(source.categoryName);
    }
}
