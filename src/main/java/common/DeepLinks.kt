package common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.soltator.activities.RedirectActivity

/**
 * Opening an app link from inside the app: the link goes to the deep link entry screen, as an
 * outside link does.
 */
object DeepLinks {

    /** Opens [uri] through the redirect screen; with [finish] the calling screen closes. */
    @JvmStatic
    fun open(activity: Activity, uri: Uri?, finish: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, uri, activity, RedirectActivity::class.java)
        activity.startActivity(intent)
        if (finish) {
            activity.finish()
        }
    }
}
