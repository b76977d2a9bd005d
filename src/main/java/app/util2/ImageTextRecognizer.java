package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.android.gms.internal.mlkit_vision_common.zzlk;
import com.soltator.camera.ImportPictureActivity$ImportTask$RecognitionCallback;

import java.io.IOException;

import app.callbacks.CallbackDispatcher2;
import app.callbacks.SurveyFragmentHolder;
import app.dispatch.DispatchListener;
import app.util.CompatUtils;
import recognition.RecognizerOptions;
import tasks.CallbackExecutors;
import tasks.PendingTask;
import vision.VisionImage;

public final class ImageTextRecognizer {
    public static final int DEFAULT_CODE = 0;

    public static void recognizeText(Context context, Uri uri, RecognitionCallback callback) {
        // Only an IOException while loading the image reaches onFailure directly; recognition
        // errors go through the task's failure listener.
        try {
            VisionImage image = VisionImage.fromUri(context, uri);
            PendingTask task = CompatUtils.createTextRecognizer(RecognizerOptions.DEFAULT).process(image);
            CallbackDispatcher2 successListener = new CallbackDispatcher2(callback, 15);
            task.addSuccessListener(CallbackExecutors.DEFAULT, successListener);
            task.addFailureListener(new SurveyFragmentHolder(callback, 24));
        } catch (IOException e) {
            Log.e("z0", "IOException", e);
            callback.onFailure(e);
        }
    }

    public static void recognizeBitmap(Bitmap bitmap, ImportPictureActivity$ImportTask$RecognitionCallback listener) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        VisionImage image = new VisionImage(bitmap);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int allocationByteCount = bitmap.getAllocationByteCount();
        // Logs the input image's size and byte count with the vision library before recognition
        // starts.
        zzlk.zza(zzli.zzb("vision-common"), -1, 1, elapsedRealtime, height, width, allocationByteCount, 0);
        PendingTask task = CompatUtils.createTextRecognizer(RecognizerOptions.DEFAULT).process(image);
        DispatchListener successListener = new DispatchListener(listener, 25);
        task.addSuccessListener(CallbackExecutors.DEFAULT, successListener);
        task.addFailureListener(new com.facebook.appevents.ml.a_2(listener, 27));
    }

    public interface RecognitionCallback {
        void onSuccess(String text);

        void onFailure(Exception e);
    }
}
