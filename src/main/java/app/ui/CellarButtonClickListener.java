/*
 * Handles taps on a wine row's cellar controls, with one listener per action code. Code 0 logs the
 * minus-button event and lowers the shown cellar count by one as a consume entry. Any other code
 * passes through LoginGate with a DeferredAction built from the same adapter, holder and view.
 */
package app.ui;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.handlers.DeferredAction;
import app.util2.LoginGate;
import com.soltator.databasemanager.othermodels.CellarHistoryType;

public final class CellarButtonClickListener implements View.OnClickListener {
    public final MyWinesAdapter presenter;
    public final FeedItemViewHolder viewHolder;

    // 0: decrease the cellar count; otherwise run the deferred action after login
    public final int action;

    public CellarButtonClickListener(MyWinesAdapter presenter, FeedItemViewHolder viewHolder, int action) {
        this.action = action;
        this.presenter = presenter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MyWinesAdapter adapter = this.presenter;
                FeedItemViewHolder holder = this.viewHolder;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.title, "Button", "Minus");
                // The count is parsed from the row's text, so non-numeric text makes parseInt
                // throw. Example: "3" becomes 2 and is stored as consume; "0" is left alone, so
                // the count never goes below zero.
                int count = Integer.parseInt(holder.cellarCount.getText().toString());
                if (count > 0) {
                    --count;
                    MyWinesAdapter.updateCellarCount(holder, count, CellarHistoryType.consume);
                }
                break;
            default:
                LoginGate.requireLogin(this.presenter.activity, new DeferredAction(3, this.presenter, this.viewHolder, v));
        }

    }
}
