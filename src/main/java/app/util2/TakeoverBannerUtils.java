/*
 * Reports takeover banner outcomes: a banner is serialized into WorkManager input and posted by a
 * background worker. skipBanner marks the banner skipped before posting it and logs the action to
 * analytics. findMessage picks the message for a screen location.
 */
package app.util2;

import android.text.TextUtils;

import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerAction;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PostTakeoverWorker;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;

public final class TakeoverBannerUtils {
    public static void enqueuePostTakeoverWork(Banner banner) {
        HashMap map = new HashMap();
        map.put("banner", androidx.work.Data.convertPrimitiveByteArray(ConnectedWorker.serialize(banner)));
        androidx.work.Data data = new androidx.work.Data(map);
        androidx.work.Data.toByteArrayInternal(data);
        // With REPLACE, any unfinished earlier post under this name is dropped in favour of this
        // one.
        ConnectedWorker.enqueueWorker("PostTakeoverWorker", data, PostTakeoverWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);
    }

    /**
     * Returns the first message at the given location; an empty answer accepts any answer_given,
     * otherwise the answer must match exactly. messageLocation must not be null.
     */
    public static TakeoverMessage findMessage(TakeoverBanner takeoverBanner, MessageLocation messageLocation, String answer) {
        if (takeoverBanner != null && takeoverBanner.messages != null) {
            for (TakeoverMessage takeoverMessage : takeoverBanner.messages) {
                if (messageLocation.equals(takeoverMessage.location)) {
                    if (TextUtils.isEmpty(answer) || answer.equals(takeoverMessage.answer_given)) {
                        return takeoverMessage;
                    }
                }
            }
        }
        return null;
    }

    public static void skipBanner(Banner banner) {
        // Set before enqueueing so the serialized banner carries the skip action.
        banner.action = BannerAction.skip;
        enqueuePostTakeoverWork(banner);
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.TAKEOVER_BANNER_ACTION, "Type", banner.type.toString(), "Action type", "Skip");
    }
}
