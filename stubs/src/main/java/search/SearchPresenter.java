package search;

import helpers.SearchStateHelper;
import holder.BasePresenter;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of the search scene.
 */
public final class SearchPresenter extends BasePresenter {
    public final SearchContent content;
    public final SearchAdapter adapter;
    public final SearchStateHelper stateHelper;

    public SearchPresenter(SearchContent content, SearchAdapter adapter, SearchStateHelper stateHelper) {
        this.content = content;
        this.adapter = adapter;
        this.stateHelper = stateHelper;
    }
}
