package compose;

import android.view.inputmethod.InputMethodManager;

import articlelist.ArticleListAdapter;
import helpers.LinearLayoutHelper;
import holder.BasePresenter;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of the scene that lists articles while a question is typed.
 */
public final class ComposePresenter extends BasePresenter {
    public final ComposeContent content;
    public final ArticleListAdapter adapter;
    public final InputMethodManager inputMethodManager;
    public final LinearLayoutHelper layoutHelper;

    public ComposePresenter(ComposeContent content, ArticleListAdapter adapter, InputMethodManager inputMethodManager,
            LinearLayoutHelper layoutHelper) {
        this.content = content;
        this.adapter = adapter;
        this.inputMethodManager = inputMethodManager;
        this.layoutHelper = layoutHelper;
    }
}
