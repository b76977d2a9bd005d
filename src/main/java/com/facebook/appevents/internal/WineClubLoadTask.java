package com.facebook.appevents.internal;

import android.util.Log;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.ActivityCallback;
import com.soltator.marketsection.activities.AddressFormatCallback;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import java.io.IOException;
import java.util.List;

import app.checkout2.WineClubs;
import app.network3.UserSession;
import retrofit2.Response;

/**
 * The app's background task of the wine club screens (the shrinker placed it in this package);
 * kind picks the branch, and target must be the type that branch casts it to. It makes blocking
 * calls, so it runs on an executor.
 */
public final class WineClubLoadTask implements Runnable {
    public final Object target;
    public final int kind;
    public final long id;

    public WineClubLoadTask(Object target, int kind, long id) {
        this.target = target;
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Subscription management: finds the club of this id among the clubs of the
                // shipping state and the user's subscription to it; on the main thread both are
                // kept on the screen and the address format is asked for, whose answer builds
                // the list. Without the club or the subscription the screen closes.
                final ActivityCallback callback = (ActivityCallback) target;
                final WineClubSubscriptionManagementActivity2 activity = callback.activity;
                try {
                    Response<List<WineClub>> response = activity.api.getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource).execute();
                    List<WineClub> clubs = response.body();
                    if (response.isSuccessful() && clubs != null) {
                        for (final WineClub club : clubs) {
                            if (club.id == id) {
                                final WineClubSubscriptionInfo info = WineClubs.fetchClubSubscriptionInfo(club);
                                if (info == null) {
                                    break;
                                }
                                WineClubs.mainHandler.post(() -> {
                                    activity.wineClub = club;
                                    activity.subscriptionInfo = info;
                                    activity.api.getAddressFormat(UserSession.getCountry4()).enqueue(new AddressFormatCallback(callback, club, info));
                                });
                                return;
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e("WineClubSubscriptionManagementActivity", "IOException", e);
                }
                WineClubs.mainHandler.post(activity::supportFinishAfterTransition);
                return;
            }
        }
    }
}
