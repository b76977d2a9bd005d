/*
 * Supplies three pages to a ViewPager: a wine list, a label page and a quick-compare page. The
 * constructor creates them once, in that order, and getItem returns them by index. getPageTitle
 * reads each page's title from a string resource using the same index.
 */
package app.camera;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltator.android.camera.R;
import com.soltator.fragments.LableFragment;
import com.soltator.fragments.QuickCompareFragment;
import com.soltator.fragments.WineListFragment;

import java.util.ArrayList;

public final class CameraPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final ArrayList fragments = new ArrayList();

    public CameraPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;
        // Order matters: getPageTitle assumes that positions 0, 1 and 2 hold these three
        // fragments.
        fragments.add(new WineListFragment());
        fragments.add(new LableFragment());
        fragments.add(new QuickCompareFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.camera_winelist);
            case 1:
                return context.getString(R.string.camera_winelabel);
            case 2:
                return context.getString(R.string.camera_quickcompare);
            // Any other position gets an empty title, while getItem would throw for it because the
            // list holds only three fragments.
            default:
                return "";
        }
    }
}
