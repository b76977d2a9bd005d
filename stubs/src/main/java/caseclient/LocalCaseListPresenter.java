package caseclient;

import android.content.Intent;

import app.cases.CaseListItem;
import caselist.CaseListPresenter;
import caselist.CaseListScreen;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListActivity;
import model.CaseListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.CaseFormConfig;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the case list's presenter, which the
 * stand-in client hands to the case list screen. It lists the cases kept by the stand-in (LocalCases), shows the
 * empty state when there are none, and opens the case form for a new case with the configuration's fields (the hidden
 * case fields).
 */
public final class LocalCaseListPresenter implements CaseListPresenter {
    public final CaseListActivity activity;
    public final CaseFormConfig config;

    public LocalCaseListPresenter(CaseListActivity activity, CaseFormConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void refresh() {
        CaseListScreen screen = activity.caseListView;
        if (screen == null) {
            return;
        }
        screen.setPresenter(this);
        screen.hideRefreshing();
        screen.hideProgress();
        List<CaseListItem> items = LocalCases.visible();
        screen.showItems(new CaseListResult(items));
        if (items.isEmpty()) {
            screen.showList();
        } else {
            screen.hideEmptyView();
        }
        screen.showCreateButton();
    }

    @Override
    public void retryAfterNetworkError() {
        refresh();
    }

    @Override
    public void retryAfterGenericError() {
        refresh();
    }

    @Override
    public void onSwipeRemove(CaseListItem item) {
        item.setHidden(true);
        activity.caseListView.removeItem(item);
        activity.caseListView.showItemRemovedSnackbar(item);
        if (activity.caseListView.isEmpty()) {
            activity.caseListView.showList();
        }
    }

    @Override
    public void undoRemove(CaseListItem item) {
        item.setHidden(false);
        refresh();
    }

    @Override
    public void createCase() {
        HashMap<String, String> fields = new HashMap<>();
        if (config != null) {
            for (Map.Entry<String, Object> field : config.fields.fields.entrySet()) {
                fields.put(field.getKey(), field.getValue() == null ? "" : String.valueOf(field.getValue()));
            }
        }
        activity.startActivity(new Intent(activity, CaseFormActivity.class).putExtra(CaseFormActivity.EXTRA_FIELDS, fields));
    }

    @Override
    public void onResume() {
        // A case sent from the form is listed when the list shows again.
        refresh();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
    }
}
