package com.facebook;

import app.feedback.PriceChangeListener;

/**
 * Listener told when a wine of an article's bands is opened; kind picks the branch.
 */
public final class NoOpPriceChangeListener implements PriceChangeListener {

    public final int kind;

    public NoOpPriceChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPriceChanged(long vintageId) {
        switch (kind) {
            case 9:
                // The winery sponsorship page reports nothing of its own when a wine is opened.
                break;
        }
    }
}
