/*
 * Supplies a pager with up to four image-detail pages, one for each non-null source among the user
 * label, bottle shot, region and winery. Pages keep a fixed order (user scan, perfect bottle,
 * region, winery) and skip absent sources, so a page's position depends on which fields are set.
 * typeAt turns a position into an image type, and createFragment builds the matching fragment from
 * that type. countForType maps a type back to its position. All three read the same final fields,
 * so the mapping cannot change after construction.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.fragments.PerfectBottleFragment;
import com.soltator.fragments.RegionImageDetailsFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.WineryImageDetailsFragment;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

public final class ImageDetailsPagerAdapter extends FragmentStateAdapter {

    public final Uri bottleShotUri;
    public final Uri userLabelUri;
    public final ShowImageActivity.ImageDetails model;
    public final Long regionId;
    public final Long wineryId;
    public final WinerySponsorshipBackend sponsorship;

    public ImageDetailsPagerAdapter(FragmentActivity fragmentActivity, Uri bottleShotImageUri, Uri userLabelUri, ShowImageActivity.ImageDetails model, Long regionId, Long wineryId, WinerySponsorshipBackend backend) {
        super(fragmentActivity);
        this.bottleShotUri = bottleShotImageUri;
        this.userLabelUri = userLabelUri;
        this.model = model;
        this.regionId = regionId;
        this.wineryId = wineryId;
        this.sponsorship = backend;
    }

    @Override
    public int getItemCount() {
        // Example: with userLabelUri null and the other three set, this gives 3 pages. A result of
        // 0 means there are no pages at all.
        return (this.bottleShotUri != null ? 1 : 0) + (this.userLabelUri != null ? 1 : 0) + (this.regionId != null ? 1 : 0) + (this.wineryId != null ? 1 : 0);
    }

    @Override
    public Fragment createFragment(int pos) {
        Fragment f;
        // The cases switch on the ordinal of the type chosen by typeAt. Ordinal 0 builds the
        // bottle page, 1 the user-scan page, and 3 and 4 the winery page. Every other ordinal
        // builds the region page.
        switch (this.typeAt(pos).ordinal()) {
            case 0: {
                Uri uri = this.bottleShotUri;
                ShowImageActivity.ImageDetails model = this.model;
                int defaultValue = PerfectBottleFragment.DEFAULT_COUNT;
                Bundle args = new Bundle();
                args.putParcelable("bottle_shot_image", uri);
                args.putSerializable("model", model);
                f = new PerfectBottleFragment();
                f.setArguments(args);
                break;
            }
            case 1: {
                Uri uri = this.userLabelUri;
                ShowImageActivity.ImageDetails model = this.model;
                int defaultValue = UserScanFragment.DEFAULT_VALUE3;
                Bundle args = new Bundle();
                args.putParcelable("user_labeL_uri", uri);
                args.putSerializable("model", model);
                f = new UserScanFragment();
                f.setArguments(args);
                break;
            }
            case 3:
            case 4: {
                // wineryId is unboxed here, so this branch needs it non-null. typeAt reaches this
                // type only for positions after the region page.
                long id = this.wineryId;
                WinerySponsorshipBackend sponsorshipBackend = this.sponsorship;
                int requestCode = WineryImageDetailsFragment.NO_REQUEST;
                Bundle args = new Bundle();
                args.putLong("object_id", id);
                args.putSerializable("ARG_WINERY_SPONSORSHIP_BACKEND", sponsorshipBackend);
                f = new WineryImageDetailsFragment();
                f.setArguments(args);
                break;
            }
            default: {
                // As with wineryId above, regionId is unboxed, so this page needs a non-null id.
                long id = this.regionId;
                int defaultValue = RegionImageDetailsFragment.DEFAULT_VALUE;
                Bundle args = new Bundle();
                args.putLong("object_id", id);
                f = new RegionImageDetailsFragment();
                f.setArguments(args);
            }
        }

        return f;
    }

    /**
     *  Returns the page index at which the given image type appears.
     */
    public final int countForType(MoodImageDetailsActivity.ImageType imageType) {
        // The recursive case takes the region page's own index and adds one when regionId is set.
        // Example: with all four sources set, case 0 gives 1 and case 2 gives 2, matching typeAt's
        // order. Types that reach the default case give 0.
        switch (imageType.ordinal()) {
            case 0:
                return this.userLabelUri != null ? 1 : 0;
            case 2:
                return (this.bottleShotUri != null ? 1 : 0) + (this.userLabelUri != null ? 1 : 0);
            case 3:
            case 4:
                return this.countForType(MoodImageDetailsActivity.ImageType.REGION) + (this.regionId != null ? 1 : 0);
            default:
                return 0;
        }
    }

    public final MoodImageDetailsActivity.ImageType typeAt(int pos) {
        int index;
        // index tracks the position of the next page to test. Each present source that did not
        // match moves it up by one.
        if (this.userLabelUri != null) {
            if (pos == 0) {
                return MoodImageDetailsActivity.ImageType.USER_SCAN;
            }

            index = 1;
        } else {
            index = 0;
        }

        if (this.bottleShotUri != null) {
            if (pos == index) {
                return MoodImageDetailsActivity.ImageType.PERFECT_BOTTLE;
            }

            index++;
        }

        // Example: with userLabelUri and bottleShotUri null and regionId set, typeAt(0) is REGION
        // and typeAt(1) is WINERY_IMAGE.
        if (this.regionId != null && pos == index) {
            return MoodImageDetailsActivity.ImageType.REGION;
        }

        // Every position not matched above, including any beyond the last page, falls back to the
        // winery type.
        return MoodImageDetailsActivity.ImageType.WINERY_IMAGE;
    }
}
