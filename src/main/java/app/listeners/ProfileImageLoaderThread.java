/*
 * Background thread that fetches the signed-in Twitter account with a blocking execute call. If
 * the profile has no image yet and the account has an HTTPS image URL, it downloads that image
 * with Picasso, writes it as a JPEG into the profile's image file and marks it loaded. It must run
 * off the main thread because both the request and Picasso's get block, and its UI work goes back
 * through runOnUiThread.
 */
package app.listeners;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;
import com.soltator.activities.NewProfileActivity;

import java.io.File;
import java.io.IOException;

import app.dispatch3.DispatchRunnable;
import app.util2.CameraImageFiles;

public final class ProfileImageLoaderThread extends Thread
{
    public static final int FLAG_NONE = 0;

    public final NewProfileActivity activity;

    public ProfileImageLoaderThread(NewProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            AccountService restService = com.twitter.sdk.android.core.TwitterCore.getInstance().getApiClient().getAccountService();
            Boolean falseValue = Boolean.FALSE;
            retrofit2.Response response = restService.verifyCredentials(falseValue, Boolean.TRUE, falseValue).execute();
            if (response.isSuccessful())
            {
                User user = (User) response.body();
                int errorCode = NewProfileActivity.DEFAULT_MODE;
                String fbImage = user.profileImageUrlHttps;
                if (!this.activity.imageLoaded && !TextUtils.isEmpty(fbImage))
                {
                    NewProfileActivity profile = this.activity;
                    // A new image file is created only when no image URI exists yet; an existing
                    // URI is reused and its file overwritten.
                    if (profile.profileImageUri == null)
                        profile.profileImageUri = Uri.parse(CameraImageFiles.createCameraImageFile().toString());
                    CameraImageFiles.saveBitmapAsJpeg(com.squareup.picasso.Picasso.get().load(user.profileImageUrlHttps).get(), new File(profile.profileImageUri.getPath()));
                    // imageLoaded is set before the UI update is posted, so a later run of this
                    // thread skips the download.
                    profile.imageLoaded = true;
                    profile.runOnUiThread(new DispatchRunnable(13, this, user));
                }
            }
        }
        catch (IOException exc)
        {
            // Only IOException is caught and logged; an unsuccessful response or an empty image
            // URL ends the thread silently.
            int errorCode = NewProfileActivity.DEFAULT_MODE;
            Log.e("NewProfileActivity", "error loading image");
        }
    }
}
