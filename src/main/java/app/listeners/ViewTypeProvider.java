/*
 * Supplies a fixed row type for a wine facts adapter row, chosen by the kind given at
 * construction. Kind 0 maps to 1, kind 1 maps to 3, and any other kind, negative values included,
 * maps to 8. The type never changes after construction.
 */
package app.listeners;

import app.reviews2.WineFactsAdapter;
import app.listeners.VintageDetailsBaseActivity;

public final class ViewTypeProvider implements WineFactsAdapter.WineFactsRow {
    public final int kind;

    @Override public final int getType() {
        switch (kind) {
            case 0: {
                int flag = VintageDetailsBaseActivity.DEFAULT_VALUE;
                return 1;
            }
            case 1: {
                int flag = VintageDetailsBaseActivity.DEFAULT_VALUE;
                return 3;
            }
            default: {
                int flag = VintageDetailsBaseActivity.DEFAULT_VALUE;
                return 8;
            }
        }
    }

    public ViewTypeProvider(int kind) {
        this.kind = kind;
    }
}
