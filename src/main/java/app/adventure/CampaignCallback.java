package app.adventure;

import com.squareup.picasso.Callback;

/**
 * Goes on to the header name image once the compare screen's background image has been fetched,
 * or has failed to.
 */
public final class CampaignCallback implements Callback {
    public final CompareActivityBase activity;

    public CampaignCallback(CompareActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        CompareActivityBase.loadBackgroundImage(activity, activity.compareAdventure.adventure.image);
    }

    @Override
    public void onError(Exception e) {
        CompareActivityBase.loadBackgroundImage(activity, activity.compareAdventure.adventure.image);
    }
}
