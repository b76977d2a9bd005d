package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.core.DatabaseHelper;

import app.network3.UserSession;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.jsonModels.StoryBackend;


import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.regex.Pattern;

import retrofit2.Response;

public class AddUserStoryWorker extends ConnectedWorker {

    public static final Random random = new Random();

    public AddUserStoryWorker(final Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doConnectedWork() {
        long tmp_id = getInputData().getLong("tmp_id", 0);

        // tmp_id keys both the pending story and its activity row; a missing story throws here.
        Story story = DatabaseHelper.getStoryDao().load(tmp_id);
        File imageFile = new File(story.getWineImage().getPlaceholder().getPath());

        okhttp3.MediaType MEDIA_TYPE_JPEG = okhttp3.MediaType.get("image/jpeg");
        okhttp3.RequestBody file = okhttp3.RequestBody.create(MEDIA_TYPE_JPEG, imageFile);

        okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("image", imageFile.getName(), file);

        try {
            Response response = UserSession.getRestInterface().createStory(story.getText(), body).execute();
            if (response.isSuccessful()) {
                StoryBackend storyBackend = (StoryBackend) response.body();
                // An accepted story with no body keeps its placeholder; sending it again would post
                // it twice.
                if (storyBackend == null) {
                    return new Result.Success();
                }
                // The placeholder story is removed once the server accepts it.
                DatabaseHelper.getStoryDao().deleteByKey(tmp_id);

                if (storyBackend != null) {
                    androidx.compose.foundation.lazy.layout.a_2.saveStory(storyBackend);
                }

                // The activity keeps tmp_id as key and is pointed at the server story id.
                Activity activity = DatabaseHelper.getActivityDao2().load(tmp_id);
                activity.setObject_id(storyBackend.id);
                activity.update();

                // Publishing status is polled separately, after the activity holds the server id.
                StoryStatusWorker.enqueue(activity.getId());
            } else if (response.code() >= 500) {
                return new Result.Retry();
            }
        } catch (IOException io) {
            // I/O errors retry, as do server errors above; a story the server refuses is not sent
            // again, so it holds up no later story in the queue.
            Log.e("AddUserStoryWorker", "IOException", io);
            return new Result.Retry();
        }
        return new Result.Success();
    }
}
