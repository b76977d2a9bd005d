/*
 * Loads the image at imageUri with Picasso's synchronous get, which must not run on the main
 * thread. It saves the image as a JPEG at the view model's callbackUri path, first creating a
 * camera image file for that Uri if none is set.
 */
package app.viewmodel.tasks

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.util2.CameraImageFiles
import com.squareup.picasso.Picasso
import com.soltator.viewModels.SiSuViewModel
import java.io.File
import java.io.IOException

class SaveProfileImageCoroutine(private val imageUri: Uri, private val viewModel: SiSuViewModel) {


    fun run() {

        try {
            if (!TextUtils.isEmpty(imageUri.toString())) {

                val bitmap = Picasso.get().load(imageUri).get()
                // An existing callbackUri is reused, so repeated saves target the same file path.
                if (viewModel.callbackUri == null) {
                    viewModel.callbackUri =
                        Uri.parse(CameraImageFiles.createCameraImageFile().toString())
                }

                val path = viewModel.callbackUri?.path
                // A Uri with no path gives a null file, which is still passed to saveBitmapAsJpeg.
                val file: File? = path?.let { File(it) }
                CameraImageFiles.saveBitmapAsJpeg(bitmap, file)
            }
        } catch (ioe: IOException) {
            // Only IOException is caught and logged. Nothing is posted back to the view model in
            // either case.
            Log.e(
                SiSuViewModel::class.java.simpleName,
                "error loading image"
            )
        }

    }

}
