/*
 * Responds to a merchant cart band's add-more action by inserting an ADD_MORE_FROM_MERCHANT row
 * into the owning ExploreAdapter at a fixed index, notifying the adapter and smoothly scrolling
 * its RecyclerView there. The adapter's addMoreInserted flag links successive clicks. Once it is
 * set, the next click first removes the row at the placeholder's current position, and shifts the
 * target up when that row sat above it.
 */
package app.adapters;

import market.bands.MerchantCartBand;
import app.cards.HomeCardType;

public final class AddMoreListener implements MerchantCartBand.Listener {

    public final ExploreAdapter owner;
    public final MerchantCartBand placeholder;
    public final int index;

    public AddMoreListener(ExploreAdapter owner, int index, MerchantCartBand placeholder) {
        this.owner = owner;
        this.index = index;
        this.placeholder = placeholder;
    }

    @Override
    public void onAddMore() {
        synchronized (this) {

            // An index of -1 makes the click do nothing, and addMoreInserted is left unchanged.
            if (index != -1) {
                int insertAt = index;

                try {

                    if (owner.addMoreInserted) {
                        int myPosition = placeholder.getPosition();

                        synchronized (owner) {
                            try {
                                owner.items.remove(myPosition);
                                owner.notifyItemRemoved(myPosition);
                            } catch (Exception ignored) {
                            }
                        }

                        // The removed card was above the target, so the target moved up by one
                        if (myPosition < index) {
                            // Example: with index 5 and the old row at 2, the new row is inserted
                            // at 4.
                            insertAt = index - 1;
                        }
                    }
                } catch (Exception e) {
                }

                owner.addSection(insertAt, HomeCardType.ADD_MORE_FROM_MERCHANT, (Integer) null);
                owner.notifyItemInserted(insertAt);
                owner.recyclerView.smoothScrollToPosition(insertAt);

                owner.addMoreInserted = true;
            }
        }
    }
}
