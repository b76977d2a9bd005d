/*
 * Region form of the taste preference band. It loads the picked region from the local database to
 * get its name, keeps the loaded row, and builds the background image URI from that row's wine
 * image location.
 */
package market.bands;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import adapter.EnumBinderAdapter;

import app.core.DatabaseHelper;
import app.util2.UrlUtils;

import com.soltator.databasemanager.vivinomodels.Region;

public final class RegionTastePreferenceBand extends TastePreferenceBand {
    /**
     * This is set only by getItemName, so getBackgroundImageUri returns null until getItemName has
     * run, and it reflects the last itemId looked up.
     */
    public Region region;

    public RegionTastePreferenceBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter, activity, ProfileType.REGION);
    }

    @Override
    public final String getItemName() {
        region = DatabaseHelper.getRegionDao().load(itemId);
        if (region != null) {
            return region.getName();
        } else {
            return "";
        }
    }

    @Override
    public final Uri getBackgroundImageUri() {
        if (region != null && region.getWineImage() != null &&
                region.getWineImage().getLocation() != null) {
            // The location goes through UrlUtils.httpsUrl before parsing. Any missing link in the
            // region, image or location chain gives null instead.
            return Uri.parse(UrlUtils.httpsUrl(region.getWineImage().getLocation()));
        } else {
            return null;
        }
    }
}
