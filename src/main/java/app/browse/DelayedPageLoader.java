/*
 * When run, calls loadPage(page, count + 1), e.g. count 2 gives loadPage(page, 3); the stored
 * count never changes, so rerunning passes the same value.
 */
package app.browse;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;

public final class DelayedPageLoader implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int count;
    public final int page;

    public DelayedPageLoader(WineClubPreviewBaseActivity activity, int page, int count) {
        this.activity = activity;
        this.page = page;
        this.count = count;
    }

    @Override
    public final void run() {
        this.activity.loadPage(this.page, this.count + 1);
    }
}
