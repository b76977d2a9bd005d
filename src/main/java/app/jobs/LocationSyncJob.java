/*
 * Sends a location update for one user vintage to the backend and then posts a
 * UserVintagesUpdatedEvent for it; the job keeps only the local row id and reloads the row when it
 * runs.
 */
package app.jobs;


import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.LocationUserVintageBody;

import java.util.Collections;

import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import app.network3.UserSession;

/**
 * LocationSync with the backend
 */
public final class LocationSyncJob extends QueueJob {
    public final long localId;

    public LocationSyncJob(UserVintage source) {
        // Rows already known to the backend get this class's own queue; rows without a backend id
        // share queue1 with LabelScanJob.
        super(source.getId() != null ? LocationSyncJob.class.getSimpleName() : "queue1", 2);
        this.localId = source.getLocal_id();
    }

    @Override
    public final void onRun() throws Throwable {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(localId);
        if (userVintage == null) return;

        if (userVintage.getId() != null) {
            LocationUserVintageBody body = new LocationUserVintageBody(null);
            UserSession.getRestInterface().locationUserVintage(userVintage.getId(), body).execute();
            EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        }
    }
}
