/*
 * Supplies a fixed number for a wine facts row, chosen by the type passed to the constructor.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;

import app.reviews2.WineFactsAdapter;

public final class ListSizeProvider implements WineFactsAdapter.WineFactsRow {
    public final int type;

    public ListSizeProvider(int i) {
        this.type = i;
    }

    @Override
    public final int getType() {
        // Type 0 returns 12 and type 1 returns 5; every other value, negatives included, returns
        // 10.
        switch (this.type) {
            case 0: {
                int i = VintageDetailsBaseActivity.DEFAULT_VALUE;
                return 12;
            }
            case 1: {
                int i = VintageDetailsBaseActivity.DEFAULT_VALUE;
                return 5;
            }
            default: {
                int i = VintageDetailsBaseActivity.DEFAULT_VALUE;
                return 10;
            }
        }
    }
}
