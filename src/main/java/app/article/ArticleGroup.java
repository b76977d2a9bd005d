/*
 * Read-only list of Titled items plus two booleans exposed through WineList: isEmpty reports the
 * constructor's third argument rather than checking the list, and isLoading reads featured from
 * the FeatureFlags passed in.
 */
package app.article;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.WineList;
import app.model.Titled;
import app.paging.ListPageRequest;

public final class ArticleGroup implements WineList {

    public final FeatureFlags flags;
    public final List<Titled> items;
    public final boolean pinned;

    public ArticleGroup(ListPageRequest request, AbstractList<Titled> input, boolean param3, FeatureFlags flags1) {
        // Copies the input so the stored list is read-only and unaffected by later changes to
        // input.
        List<Titled> inputList = new ArrayList<Titled>(input.size());
        inputList.addAll(input);
        this.items = Collections.unmodifiableList(inputList);
        // Calling getClass() throws NullPointerException when request is null; the request is not
        // kept.
        request.getClass();
        this.pinned = param3;
        this.flags = flags1;
    }

    @Override
    public final List<Titled> getWines() {
        return items;
    }

    @Override
    public final boolean isEmpty() {
        return pinned;
    }

    @Override
    public final boolean isLoading() {
        return this.flags.featured;
    }

    public static final class FeatureFlags {
        public final boolean featured;

        public FeatureFlags(boolean featured) {
            this.featured = featured;
        }
    }
}
