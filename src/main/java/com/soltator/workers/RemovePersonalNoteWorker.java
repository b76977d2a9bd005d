/*
 * Clears a user vintage's personal note on the server from background work. removePersonalNote
 * posts a local update event for the given row and queues this worker with the row's server id.
 * doConnectedWork then sends a body with a null note.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.PersonalNoteUserVintageBody;

import org.greenrobot.eventbus.EventBus;

import app.events.UserVintagesUpdatedEvent;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.network3.UserSession;

import androidx.work.ExistingWorkPolicy;

public class RemovePersonalNoteWorker extends ConnectedWorker {

    public RemovePersonalNoteWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void removePersonalNote(UserVintage userVintage) {

        Long serverId = userVintage.getId();

        EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));

        final HashMap<String, Object> map = new HashMap<>();
        // A row without a server id stores -1, which doConnectedWork treats as nothing to send.
        // All such rows share a work name ending in null, so with REPLACE a later call cancels an
        // earlier one.
        map.put("server_id", serverId != null ? serverId : -1);
        final Data data = new Data(map);
        Data.toByteArrayInternal(data);

        enqueueWorker("RemovePersonalNoteWorker" + serverId, data, RemovePersonalNoteWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {

        long serverId = getInputData().getLong("server_id", -1);

        if (serverId == -1) {
            return new Result.Success();
        }

        PersonalNoteUserVintageBody body = new PersonalNoteUserVintageBody(null);
        try {
            // Only an IOException causes a retry; any completed response ends in Success.
            UserSession.getServiceClient().getRestInterface().personalNoteUserVintage(serverId, body).execute().isSuccessful();
        } catch (IOException e) {
            return new Result.Retry();
        }
        return new Result.Success();
    }
}
