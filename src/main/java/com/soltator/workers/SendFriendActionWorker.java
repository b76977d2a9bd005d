/*
 * Sends a follow-related action about another user to the server from background work.
 * sendFriendAction stores the friend id and the serialized action and queues this worker.
 * doConnectedWork maps the action to one REST call and turns the response into a work result
 * through toWorkResult.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.errors.ErrorParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.network3.UserSession;

import retrofit2.Call;
import retrofit2.Response;

import androidx.work.ExistingWorkPolicy;

public class SendFriendActionWorker extends ConnectedWorker {

    public SendFriendActionWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void sendFriendAction(Long friendSoltatorId, FriendAction action) {
        final Map<String, Object> map = new HashMap<>();
        // A null friend id leaves the key out, so the worker reads -1 and fails without retry; the
        // work name then ends in null.
        if (friendSoltatorId != null) {
            map.put("friend_soltator_id", friendSoltatorId);
        }
        map.put("action", Data.convertPrimitiveByteArray(serialize(action)));
        final Data data = new Data(map);
        Data.toByteArrayInternal(data);
        // REPLACE under a per-friend name means a newer action for the same friend cancels an
        // older one that is still pending or running.
        enqueueWorker("SendFriendActionWorker" + friendSoltatorId, data, SendFriendActionWorker.class, ExistingWorkPolicy.REPLACE);
    }

    /**
     * Blocks on the call. An unsuccessful status is handed to ErrorParser and ends in Failure
     * without retry, while an IOException passes up to the caller, which returns Retry.
     */
    public static Result toWorkResult(Call<?> apiCall) throws IOException {
        final Response<?> response = apiCall.execute();
        if (!response.isSuccessful()) {
            ErrorParser.handleResponse(response);
            return new Result.Failure();
        }
        return new Result.Success();
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {
        final long friendSoltatorId = getInputData().getLong("friend_soltator_id", -1);
        final FriendAction friendAction = (FriendAction) deserialize(getInputData().getByteArray("action"));

        if (friendSoltatorId == -1 || friendAction == null) {
            return new Result.Failure();
        }

        try {
            // NONE sends nothing. FOLLOW, REQUESTED and FOLLOWING all send the same follow call.
            switch (friendAction) {
                case IGNORE:
                    return toWorkResult(UserSession.getServiceClient().getRestInterface().ignoreFollowRequest(friendSoltatorId));
                case ALLOW:
                    return toWorkResult(UserSession.getServiceClient().getRestInterface().acceptFollowRequest(friendSoltatorId));
                case NONE:
                    return new Result.Success();
                case UNREQUEST:
                    return toWorkResult(UserSession.getServiceClient().getRestInterface().revokeFollowRequest(friendSoltatorId));
                case UNFOLLOW:
                    return toWorkResult(UserSession.getServiceClient().getRestInterface().unfollowUser(friendSoltatorId));
                case FOLLOW:
                case REQUESTED:
                case FOLLOWING:
                    return toWorkResult(UserSession.getServiceClient().getRestInterface().followUser(friendSoltatorId));
                default:
                    return new Result.Success();
            }
        } catch (IOException e) {
            Log.e("SendFriendActionWorker", "IOException", e);
            return new Result.Retry();
        }
    }

    /**
     * The values sendFriendAction accepts; the switch in doConnectedWork picks the REST call for
     * each.
     */
    public enum FriendAction {
        FOLLOW, FOLLOWING, REQUESTED, UNFOLLOW, ALLOW, IGNORE, UNREQUEST, NONE
    }
}
