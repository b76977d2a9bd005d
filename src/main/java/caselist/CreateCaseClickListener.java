package caselist;

import android.view.View;

import com.salesforce.android.cases.ui.internal.features.caselist.CaseListView;

/**
 * The create-case button asks the list's presenter, once there is one, to open a new case.
 */
public final class CreateCaseClickListener implements View.OnClickListener {
    public final CaseListView view;

    public CreateCaseClickListener(CaseListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.presenter != null) {
            view.presenter.createCase();
        }
    }
}
