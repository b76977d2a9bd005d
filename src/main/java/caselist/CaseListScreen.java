/*
 * Lets the presenter drive the screen: progress and refresh indicators, the list and error states,
 * snackbars, the create button, and edits to single rows.
 */
package caselist;

import app.cases.CaseListItem;
import model.CaseListResult;

/**
 * What the case list presenter asks of the screen that shows the user's cases.
 */
public interface CaseListScreen {
    void setPresenter(CaseListPresenter presenter);

    void setTitle(String title);

    void showProgress();

    void hideProgress();

    void showRefreshing();

    void hideRefreshing();

    void showList();

    void showNetworkError();

    void showNetworkErrorSnackbar();

    void showGenericError();

    void showGenericErrorSnackbar();

    void showOutOfDateSnackbar();

    void showItemRemovedSnackbar(CaseListItem item);

    void hideCreateButton();

    void showCreateButton();

    void showItems(CaseListResult result);

    void hideEmptyView();

    /**
     * CaseListAdapterObserver reads this after each data change to decide whether to hide the
     * empty view.
     */
    boolean isEmpty();

    void removeItem(CaseListItem item);

    void updateItem(CaseListItem item);

    void insertItem(CaseListItem item, int position);
}
