/*
 * Uploads a cached profile photo as the user's new picture during background work. It reads the
 * image from a fixed file in the app cache and re-encodes it as JPEG. It then sends the image
 * Base64-encoded, together with the stored activity visibility, in one settings update. On success
 * it stores the large variation URI of the returned image under pref_key_logo, which the wine
 * facts header reads for its ratings chip icon. Outcomes reach listeners through EventBus:
 * PhotoUpdatedEvent after a successful update, PhotoUpdateCancelledEvent when the work is stopped.
 */
package com.soltator.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import events.PhotoUpdateCancelledEvent;
import events.PhotoUpdatedEvent;
import app.network3.UserSession;
import app.util2.VintageUtils;

import retrofit2.Response;

public class UpdateUserPhotoWorker extends ConnectedWorker {

    public UpdateUserPhotoWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public final void onStopped() {
        Log.e("UpdateUserPhotoWorker", "onStopped");
        // Stopping is reported as an event because onStopped returns nothing and so cannot pass a
        // Result.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoUpdateCancelledEvent());
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {
        // The photo must already be written to this cache file before the work runs. A missing or
        // undecodable file ends the work as a failure, which WorkManager does not retry.
        File imagePath = new File(getApplicationContext().getCacheDir(), "user_profile_image");
        if (!imagePath.exists()) {
            // There is no image? Fail.
            return new ListenableWorker.Result.Failure();
        }
        Bitmap originalImage = BitmapFactory.decodeFile(imagePath.getAbsolutePath());
        if (originalImage == null) {
            // There is no image file? Fail.
            return new ListenableWorker.Result.Failure();
        }

        JsonObject paramObject = new JsonObject();
        // The stored int is used as an index into UserVisibility's constants, so it must be a
        // valid ordinal. With no stored value it falls back to 0, the first constant.
        paramObject.addProperty("visibility", UserVisibility.values()[CoreApplication.instance.getWineListPreferences().getInt("pref_key_activity_visibility", 0)].toString());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoding at JPEG quality 80 always uploads a JPEG, whatever format the cached file
        // has. Base64.DEFAULT breaks the encoded text into lines of 76 characters.
        originalImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        paramObject.addProperty("image", Base64.encodeToString(imageBytes, Base64.DEFAULT));
        // The bitmap is recycled once its bytes are encoded, so it must not be drawn or read after
        // this point.
        originalImage.recycle();

        Response response;
        try {
            UserSession.getServiceClient();
            response = UserSession.getRestInterface().updateUserSettings(CoreApplication.getUserId(), paramObject).execute();
        } catch (IOException e) {
            // A network failure asks WorkManager to retry. Returning here skips the delete below,
            // so the cached image is still present for the next attempt.
            return new ListenableWorker.Result.Retry();
        }

        if (response.isSuccessful()) {
            final UserBackend user = (UserBackend) response.body();

            // Update logo in preferences
            Uri cuvee_image_uri = null;
            // When there is no large variation, pref_key_logo is removed, so the header shows its
            // star icon instead of an older photo.
            if (VintageUtils.getLargeVariationUri(user.image.variations) != null) {
                cuvee_image_uri = VintageUtils.getLargeVariationUri(user.image.variations);
            }
            if (cuvee_image_uri != null) {
                CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_logo", cuvee_image_uri.toString()).apply();
            } else {
                CoreApplication.instance.getWineListPreferences().edit().remove("pref_key_logo").apply();
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoUpdatedEvent());
        }

        // This runs for both successful and unsuccessful HTTP responses, so the cached file is
        // removed and the work reports success either way. Only a successful response updates
        // preferences and posts the event.
        imagePath.delete();

        return new ListenableWorker.Result.Success();
    }
}
