/*
 * Pages between two fragments: a media gallery at position 0 and a camera capture screen at
 * position 1, with page titles read from string resources. getCount is fixed at 2, and any
 * position other than 1 falls to the gallery branch. getItem builds a new fragment on each call
 * and keeps the gallery instance it created last in mediaFragment.
 */
package app.ui;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.activityfeed.R;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;

public final class MediaPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


    public Resources resources;
    /**
     * Replaced each time getItem builds the gallery page; null until the first such call.
     */
    public MediaStoreFragment mediaFragment;



    public MediaPagerAdapter(Resources res, FragmentManager fm) {
        super(fm, 0);
        resources = res;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new StoryCaptureCameraFragment();
                break;
            default:
                mediaFragment = new MediaStoreFragment();
                fragment = mediaFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 1:
                title = resources.getString(R.string.camera);
                break;
            default:
                title = resources.getString(R.string.gallery);
                break;
        }
        return title;
    }
}
