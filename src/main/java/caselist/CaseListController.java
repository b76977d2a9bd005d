package caselist;

import feature.CaseListHost;

/**
 * Ties the case list screen's lifetime to its presenter. The presenter and the state saver are
 * handed in by the cases client that opens the screen and stay null without one.
 */
public final class CaseListController {

    /** Keeps the list's state when the screen saves its instance state. */
    public interface StateSaver {
        void save();
    }

    public final CaseListHost host;
    public CaseListPresenter presenter;
    public StateSaver saveState;

    public CaseListController(CaseListHost host) {
        this.host = host;
    }

    /** The screen's views exist: the cases are loaded into them. */
    public void onViewCreated() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /** The screen is finishing: the presenter is told it is destroyed, then it and the saver are let go. */
    public void onFinish() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        saveState = null;
    }
}
