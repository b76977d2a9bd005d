/*
 * Groups an activity, a user vintage and an image view in final fields.
 */
package app.events;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class VintageImageHolder {

    public final FragmentActivity activity;
    public final UserVintage vintage;
    /**
     * Typed as View though an ImageView is passed in, so ImageView calls need a cast.
     */
    public final View imageView;

    public VintageImageHolder(FragmentActivity fragmentActivity, UserVintage userVintage, ImageView imageView) {
        this.activity = fragmentActivity;
        this.vintage = userVintage;
        this.imageView = imageView;
    }
}
