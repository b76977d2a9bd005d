/*
 * Groups a list of top stories and a list of activity items; the raw constructor arguments go into
 * typed, reassignable fields with no element checks.
 */
package app.events;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.util.ArrayList;
import java.util.List;

public final class FeedItems {

    public List<TopStory> topStories;
    public List<ActivityItem> activityItems;

    public FeedItems(List topStories, ArrayList activityItems) {
        this.topStories = topStories;
        this.activityItems = activityItems;
    }
}
