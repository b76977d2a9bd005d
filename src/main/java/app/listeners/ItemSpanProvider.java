/*
 * A wine-facts row whose type comes from its construction code: 0 maps to 11, 1 maps to 4, and any
 * other code maps to 9.
 */
package app.listeners;

import app.reviews2.WineFactsAdapter;

public final class ItemSpanProvider implements WineFactsAdapter.WineFactsRow {
    public final int type;

    @Override
    public final int getType() {
        switch (this.type) {
            case 0:
                return 11;
            case 1:
                return 4;
            default:
                return 9;
        }
    }

    public ItemSpanProvider(int i) {
        this.type = i;
    }
}
