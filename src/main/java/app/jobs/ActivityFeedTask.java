/*
 * Loads up to four pages of the activity feed, 25 items each, saving every page to the feed store
 * as it arrives and collecting all items in one list. The collected items are turned into top
 * stories, and a FeedItems event carrying both the stories and the items is posted only when there
 * are more than two stories.
 */
package app.jobs;

import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.jsonModels.ActivityItem;

import app.events.FeedItems;

import app.util2.ActivityFeedStore;
import app.util2.TopStoryBuilder;

import app.network3.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class ActivityFeedTask extends BaseApiJob {
    public ActivityFeedTask() {
        super(2, ActivityFeedTask.class.getSimpleName());
    }

    @Override
    public final void onRun() throws Throwable {
        System.currentTimeMillis();
        ArrayList arrayList = new ArrayList(100);
        // Paging cursor: it starts at 0 and becomes the id of the last item of each successful
        // page.
        long j = 0;
        for (int i = 0; i < 4; i++) {
            retrofit2.Response response = UserSession.getRestInterface().getActivities(j, 25L).execute();
            if (response.isSuccessful()) {
                List list = (List) response.body();
                if (list.isEmpty()) {
                    // An empty page ends paging early, before the four requests are used up.
                    break;
                }
                ActivityFeedStore.saveActivityItems(list, ViewToActivity.ViewType.FEED);
                arrayList.addAll(list);
                j = ((ActivityItem) list.get(list.size() - 1)).id;
            }
        }
        ArrayList buildStories = new TopStoryBuilder().buildStories(arrayList);
        if (buildStories.size() > 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FeedItems(buildStories, arrayList));
        }
        System.currentTimeMillis();
    }
}
