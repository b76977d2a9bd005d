package caselist;

import app.cases.CaseListItem;

/**
 * Loads the user's cases into the case list screen and answers what the user does there.
 */
public interface CaseListPresenter {
    void refresh();

    void retryAfterNetworkError();

    void retryAfterGenericError();

    /** A row swiped away: the case is hidden from the list until undone. */
    void onSwipeRemove(CaseListItem item);

    void undoRemove(CaseListItem item);

    /** The create-case button. */
    void createCase();

    void onResume();

    void onBackPressed();

    void onDestroy();
}
