package listing;

import holder.BasePresenter;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of a category list scene.
 */
public final class ListPresenter extends BasePresenter {
    public final ListContent content;
    public final ListAdapter adapter;

    public ListPresenter(ListContent content, ListAdapter adapter) {
        this.content = content;
        this.adapter = adapter;
    }
}
