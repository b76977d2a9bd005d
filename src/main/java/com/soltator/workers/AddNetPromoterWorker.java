/*
 * Sends the user's net promoter answer to the server in the background. enqueue packs the score
 * from the wine list preferences, the shared flag and the serialized type into the work input and
 * queues one unique job. doConnectedWork unpacks that input and posts it through the REST
 * interface, asking for a retry when the server refuses it or the call throws.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.network3.UserSession;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.NetPromoterType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import util.SqlBuilder;

import androidx.work.ExistingWorkPolicy;

public class AddNetPromoterWorker extends ConnectedWorker {

    public AddNetPromoterWorker(final Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * The score is read when the job is queued, not when it runs, and is -1 when no answer is
     * stored. The unique name is built from the type, score and shared flag, so REPLACE swaps a
     * pending job holding the same answer for this one.
     */
    public static void enqueue(boolean shared, NetPromoterType type) {
        int score = CoreApplication.instance.getWineListPreferences().getInt("pref_net_promoter_score", -1);
        Map<String, Object> data = new HashMap<>();
        data.put("score", score);
        data.put("shared", shared);
        data.put("type", Data.convertPrimitiveByteArray(ConnectedWorker.serialize(type)));
        Data inputData = new Data(data);
        Data.toByteArrayInternal(inputData);
        enqueueWorker(SqlBuilder.newBuilder("AddNetPromoterWorker").append(type.name()).append(score).append(String.valueOf(shared)).toString(), inputData, AddNetPromoterWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @NonNull
    @Override
    public Result doConnectedWork() {
        Integer score = getInputData().getInt("score", -1);
        Boolean shared = getInputData().getBoolean("shared", false);
        NetPromoterType type = (NetPromoterType) ConnectedWorker.deserialize(getInputData().getByteArray("type"));
        // Bytes that don't deserialize to a type end the job as a failure, since a retry would
        // read the same input.
        if (type == null) {
            return new Result.Failure();
        }
        try {
            boolean accepted;
            // A refusal sends no score. Every other type sends the stored score, so an unset
            // preference goes out as -1.
            if (type == NetPromoterType.refused) {
                accepted = UserSession.getRestInterface().addPromoterScore(null, null, shared, type).execute().isSuccessful();
            } else {
                accepted = UserSession.getRestInterface().addPromoterScore(score, null, shared, type).execute().isSuccessful();
            }
            if (!accepted) {
                Log.e("AddNetPromoterWorker", "Promoter score not accepted by server");
                return new Result.Retry();
            }
        } catch (IOException io) {
            Log.e("AddNetPromoterWorker", "IOException", io);
            return new Result.Retry();
        }
        return new Result.Success();
    }
}
