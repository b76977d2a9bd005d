/*
 * Runs Latin-script text recognition on an image, taken either from a content URI or from a
 * bitmap, and reports to a RecognitionCallback. Each call creates its own recognizer, starts an
 * asynchronous task, and hands success and failure to listener objects built around the callback.
 * In recognizeText, an image that cannot be read fails right away with IOException and goes to
 * onFailure before any task exists.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;

import app.callbacks.CallbackDispatcher2;
import app.callbacks.SurveyFragmentHolder;
import app.dispatch.DispatchListener;

public final class ImageTextRecognizer {
    public static final int DEFAULT_CODE = 0;

    public static void recognizeText(Context context, Uri uri, RecognitionCallback callback) {
        try {
            InputImage image = InputImage.fromFilePath(context, uri);
            TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            Task<Text> task = recognizer.process(image);
            // A completion listener fires on both success and failure, so the recognizer is closed
            // whatever the outcome.
            task.addOnCompleteListener(t -> recognizer.close());
            CallbackDispatcher2 successListener = new CallbackDispatcher2(callback, 15);
            task.addOnSuccessListener(successListener);
            task.addOnFailureListener(new SurveyFragmentHolder(callback, 24));
        } catch (IOException e) {
            Log.e("z0", "IOException", e);
            callback.onFailure(e);
        }
    }

    public static void recognizeBitmap(Bitmap bitmap, RecognitionCallback listener) {
        // The vision library logs the input image's size and byte count when the image is made,
        // before recognition starts.
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        // Here the bitmap is used with a rotation of 0 degrees, so it must already be upright for
        // recognition.
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        Task<Text> task = recognizer.process(image);
        task.addOnCompleteListener(t -> recognizer.close());
        DispatchListener successListener = new DispatchListener(listener, 25);
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(new com.facebook.appevents.ml.CallbackDispatcher(listener, 27));
    }

    /**
     * Receives the recognized text on success or the exception on failure, including the file-read
     * error from recognizeText.
     */
    public interface RecognitionCallback {
        void onSuccess(String text);

        void onFailure(Exception e);
    }
}
