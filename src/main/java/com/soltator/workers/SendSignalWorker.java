/*
 * Sends one SignalInput to the server in the background. enqueue serializes the input into a byte
 * array in the work data, and doConnectedWork deserializes it from the same "signal_input" key
 * before calling sendSignal. The work name is built from a category picked by the signal's
 * type_name, followed by the signal's value. Signals that map to the same category and value
 * therefore share one name under REPLACE.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.jsonModels.SignalInput;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.network3.UserSession;

import util.SqlBuilder;

import androidx.work.ExistingWorkPolicy;

public class SendSignalWorker extends ConnectedWorker {

    public SendSignalWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        SignalInput signalInput = (SignalInput) ConnectedWorker.deserialize(getInputData().getByteArray("signal_input"));

        // Bytes that do not deserialize fail the work, since a retry would read the same bytes
        // again.
        if (signalInput == null) {
            return Result.failure();
        }

        try {
            // The response is not inspected, so any call that completes counts as success, and
            // only an IOException retries.
            UserSession.getInstance().getRestInterface().sendSignal(signalInput).execute();
        } catch (IOException e) {
            Log.e("SendSignalWorker", "IOException", e);
            return Result.retry();
        }

        return Result.success();
    }

    public static void enqueue(SignalInput signalInput) {
        Map<String, Object> params = new HashMap<>();
        params.put("signal_input", Data.convertPrimitiveByteArray(serialize(signalInput)));
        Data data = new Data(params);
        Data.toByteArrayInternal(data);

        StringBuilder tag = SqlBuilder.newBuilder("SendSignalWorker");

        // Several type names map to one category. For example, UWP_GRAPE_TYPE_POS and
        // UWP_GRAPE_TYPE_NEG both append "Grape", so a positive and a negative signal for the same
        // value get the same work name. Any type not listed here falls into "Report".
        switch (signalInput.type_name) {
            case UWP_GRAPE_TYPE_POS:
            case UWP_GRAPE_TYPE_NEG:
                tag.append("Grape");
                break;
            case WC_WINE_TYPE:
            case UWP_WINE_TYPE:
            case UWP_WINE_TYPES:
            case UWP_WINE_POS:
            case UWP_WINE_NEG:
            case UWP_WINE_PRICE:
                tag.append("Style");
                break;
            case UWP_REGIONAL_STYLE_POS:
            case UWP_REGIONAL_STYLE_NEG:
            case UWP_WINE_REGION_POS:
            case UWP_WINE_REGION_NEG:
                tag.append("Region");
                break;
            default:
                tag.append("Report");
        }

        tag.append(signalInput.value);
        ConnectedWorker.enqueueWorker(tag.toString(), data, SendSignalWorker.class, ExistingWorkPolicy.REPLACE);
    }
}
