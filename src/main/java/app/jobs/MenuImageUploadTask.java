/*
 * Uploads a menu photo as a multipart WebP image together with a location and a score, then passes
 * on the scan id the server returns. On success it posts a MenuScanIdEvent and enqueues a
 * MenuScanFetchTask for the same id, which fetches the full scan.
 */
package app.jobs;

import android.util.Log;

import com.soltator.restmanager.jsonModels.MenuScanBasic;

import java.io.File;
import java.util.regex.Pattern;

public final class MenuImageUploadTask extends BaseApiJob {

    public static final String TAG = MenuImageUploadTask.class.getSimpleName();
    public final File imageFile;
    public final double latitude;
    public final double longitude;
    /**
     * Set to 0 in the constructor and sent unchanged by onRun; it is the only non-final field.
     */
    public float score;

    public MenuImageUploadTask(File file, double latitude, double longitude) {
        super(createParams(1));
        this.imageFile = file;
        this.latitude = latitude;
        this.longitude = longitude;
        this.score = 0.0f;
    }

    @Override
    public final void onRun() throws Throwable {
        String str = TAG;
        // An empty file is deleted, and the job ends normally without sending a request.
        if (this.imageFile.length() == 0) {
            this.imageFile.delete();
            Log.e(str, "File is 0 bytes long");
            return;
        }
        File file = this.imageFile;
        okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/webp");
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, file);
        // The form field is named image and keeps the file's own name; the part is labelled WebP
        // whatever the file holds.
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("image", this.imageFile.getName(), requestBody);
        // The format string webp is passed separately from the part's media type.
        retrofit2.Response response = api().uploadMenuImageFile(this.latitude, this.longitude, this.score, "webp", part).execute();
        if (response.isSuccessful()) {
            MenuScanBasic menuScanBasic = (MenuScanBasic) response.body();
            postEvent(new MenuScanIdEvent(menuScanBasic.getId()));
            enqueue(new MenuScanFetchTask(menuScanBasic.getId()));
        } else {
            // A plain Throwable, unlike an exception, makes the queue retry the upload.
            throw new Throwable("Menu image upload failed with status " + response.code());
        }
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onCancel(int i, Throwable th) {
    }

    // Job parameters with the given priority, grouped under this class name.
    private static com.birbit.android.jobqueue.Params createParams(int priority) {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(priority);
        params.requireNetwork();
        params.setPersistent(true);
        params.setGroupId(MenuImageUploadTask.class.getSimpleName());
        return params;
    }
}
