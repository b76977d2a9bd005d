/*
 * Runs one step of ExploreAdapter's section loading. Task 0 takes the next card type from the
 * front of sectionOrder and starts loading its band, with a SyncCallback for that type. If that
 * card type has no band, it posts a task 1, which removes the adapter's last item. Any failure in
 * task 0 is logged and reported to the main thread.
 */
package app.adapters;

import android.util.Log;

import app.cards.HomeCardType;
import app.base.BandAdapter;

public final class QueueRunnable implements Runnable {

    public final ExploreAdapter adapter;
    public final int taskType;

    public QueueRunnable(ExploreAdapter adapter, int taskType) {
        this.taskType = taskType;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                try {
                    // remove(0) throws on an empty sectionOrder; the catch below handles that
                    // case.
                    HomeCardType remove = (HomeCardType) adapter.sectionOrder.remove(0);
                    BandAdapter bandForCard = (BandAdapter) adapter.getBinderForType(remove);
                    if (bandForCard == null) {
                        adapter.mainThreadExecutor.post(new QueueRunnable(adapter, 1));
                        return;
                    }
                    bandForCard.loadContent(new ExploreAdapter.SyncCallback(adapter, remove));
                } catch (Exception e) {
                    Log.e("q", "Exception", e);
                    adapter.mainThreadExecutor.post(new androidx.activity.b_2(adapter, 26));
                }
                break;
            default:
                adapter.removeLastItem();
                break;
        }
    }

}
