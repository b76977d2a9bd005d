package app.adapters;

import android.util.Log;

import app.cards.HomeCardType;
import app.base.BandAdapter;

public final class QueueRunnable implements Runnable {

    public final ExploreAdapter service;
    public final int taskType;

    public QueueRunnable(ExploreAdapter service, int taskType) {
        this.taskType = taskType;
        this.service = service;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                try {
                    // Takes the next card off the front of sectionOrder; an empty list throws and
                    // reaches the catch below.
                    HomeCardType remove = (HomeCardType) service.sectionOrder.remove(0);
                    BandAdapter bandForCard = (BandAdapter) service.getBinderForType(remove);
                    if (bandForCard == null) {
                        // A card with no band posts task type 1, which removes the last item.
                        service.mainThreadExecutor.post(new QueueRunnable(service, 1));
                        return;
                    }
                    // Any failure is logged and a fallback is posted to the main thread rather
                    // than thrown.
                    bandForCard.loadContent(new ExploreAdapter.SyncCallback(service, remove));
                } catch (Exception e) {
                    Log.e("q", "Exception", e);
                    service.mainThreadExecutor.post(new androidx.activity.b_2(service, 26));
                }
                break;
            default:
                service.removeLastItem();
                break;
        }
    }

}
