package app.events;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * The ImageView is stored as a plain View, so the ImageView type is lost.
 */
public final class VintageImageHolder {

    public final FragmentActivity activity;
    public final UserVintage userVintage;
    public final View view;

    public VintageImageHolder(FragmentActivity fragmentActivity, UserVintage userVintage, ImageView imageView) {
        this.activity = fragmentActivity;
        this.userVintage = userVintage;
        this.view = imageView;
    }
}
