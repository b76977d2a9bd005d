/*
 * Handles two buttons on a row of a wine list. Type 0 adds one bottle to the row's cellar count,
 * and any other type toggles the row's vintage on the wishlist. After a toggle, up to five nearby
 * rows are redrawn with the new state when their cursor entry shares the vintage id but not the
 * local id.
 */
package app.ui;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.view.View;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import app.analytics.AnalyticsTracker;

final public class WineRowClickListener implements View.OnClickListener {

    public final int type;
    public final MyWinesAdapter host;
    public final FeedItemViewHolder row;

    public WineRowClickListener(MyWinesAdapter host, FeedItemViewHolder row, int type) {
        this.type = type;
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this.host.title, "Button", "Plus");
                // The current count is read back from the displayed text, so that text must be a
                // plain integer or parseInt throws NumberFormatException.
                int currentCount = Integer.parseInt(this.row.cellarCount.getText().toString());
                MyWinesAdapter.updateCellarCount(this.row, currentCount + 1, CellarHistoryType.add);
                return;
            }
            default: {
                UserVintage vintage = MyWinesAdapter.loadVintage(this.row);
                if (vintage != null) {
                    // A null wishlisted time means the vintage is not yet wishlisted, so the tap
                    // adds it. Otherwise the tap removes it by local id.
                    boolean addToWishlist = vintage.getWishlisted_at() == null;
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this.host.title, "Button", "My wishlist");
                    if (addToWishlist) {
                        AddToWishlistWorker.enqueue(vintage);
                    } else {
                        RemoveFromWishlistWorker.removeFromWishlist(vintage.getLocal_id());
                    }
                    // refresh nearby rows showing the same vintage
                    int start = Math.max(0, this.row.getAdapterPosition() - 2);
                    // Scans positions start through start plus 4, a window centred on the clicked
                    // row. Row 1 gives 0 to 4, and row 10 gives 8 to 12. A row not bound to the
                    // adapter reports -1 and gets start 0.
                    for (int pos = start; pos < start + 5; pos++) {
                        Cursor cursor = this.host.cursor;
                        // This moves the host's cursor and does not restore it. The boolean result
                        // is ignored, so past the end the read below fails and is caught.
                        cursor.moveToPosition(pos);
                        try {
                            UserVintage other = this.host.toUnifiedVintage(cursor);
                            // The clicked row's own entry is skipped by its local id, and entries
                            // without a vintage id never match.
                            if (!other.getLocal_id().equals(vintage.getLocal_id())
                                    && other.getVintage_id() != null
                                    && other.getVintage_id().equals(vintage.getVintage_id())) {
                                // The Boolean payload carries the new wishlisted state and is
                                // passed to the host's partial bind for that row.
                                this.host.notifyItemChanged(pos, Boolean.valueOf(addToWishlist));
                            }
                        } catch (CursorIndexOutOfBoundsException e) {
                            // positions past the end of the cursor are skipped
                        }
                    }
                }
                return;
            }
        }
    }
}
