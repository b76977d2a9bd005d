/*
 * A row for the wine facts adapter whose view type depends only on the mode given to the
 * constructor: mode 0 yields type 13, and any other mode, such as 1 or -1, yields 6.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;

public final class ModeCodeSupplier implements app.reviews2.WineFactsAdapter.WineFactsRow {
    public final int mode;

    public ModeCodeSupplier(int i) {
        this.mode = i;
    }

    @Override // app.reviews2.WineFactsAdapter.WineFactsRow
    public final int getType() {
        switch (this.mode) {
            case 0:
                {
                    int i = VintageDetailsBaseActivity.DEFAULT_VALUE;
                    return 13;
                }
            default:
                {
                    int i = VintageDetailsBaseActivity.DEFAULT_VALUE;
                    return 6;
                }
        }
    }
}
