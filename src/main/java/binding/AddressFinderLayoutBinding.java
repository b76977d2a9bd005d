/*
 * Holds the views of the address finder screen, so the finder code reads them from fields instead
 * of looking each one up again. The constructor only stores what it is given, and getRoot returns
 * the ConstraintLayout at the top of the layout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.search.SoltatorSearchView2;

/**
 * The views of activity_address_finder that the address finder works with, as its bindViews
 * looks them up.
 */
public final class AddressFinderLayoutBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot returns.
     */
    public final ConstraintLayout root;
    public final SoltatorSearchView2 addressSearch;
    public final RecyclerView addresses;
    public final ImageView deliveryIcon;
    public final View dropShadow;
    public final TextView enterAddress;
    /**
     * Like the other Group fields, this one shows or hides all the views it refers to at once,
     * rather than each view being set one by one.
     */
    public final Group informationGroup;
    /**
     * ContentLoadingProgressBar waits a short delay before it appears and stays up for a minimum
     * time, so a quick load does not flash it.
     */
    public final ContentLoadingProgressBar loading;
    public final View loadingBackground;
    public final Group locationGroup;
    public final TextView moreResultsInfo;
    public final TextView providerInfo;
    public final Group providerInfoGroup;
    public final ImageView providerLogo;
    public final TextView subtitle;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView useLocation;

    /**
     * Arguments follow the field order. Swapping two of the same type, such as two TextViews,
     * still compiles but puts each view in the wrong field.
     */
    public AddressFinderLayoutBinding(ConstraintLayout root, SoltatorSearchView2 addressSearch, RecyclerView addresses,
            ImageView deliveryIcon, View dropShadow, TextView enterAddress, Group informationGroup,
            ContentLoadingProgressBar loading, View loadingBackground, Group locationGroup, TextView moreResultsInfo,
            TextView providerInfo, Group providerInfoGroup, ImageView providerLogo, TextView subtitle, TextView title,
            Toolbar toolbar, TextView useLocation) {
        this.root = root;
        this.addressSearch = addressSearch;
        this.addresses = addresses;
        this.deliveryIcon = deliveryIcon;
        this.dropShadow = dropShadow;
        this.enterAddress = enterAddress;
        this.informationGroup = informationGroup;
        this.loading = loading;
        this.loadingBackground = loadingBackground;
        this.locationGroup = locationGroup;
        this.moreResultsInfo = moreResultsInfo;
        this.providerInfo = providerInfo;
        this.providerInfoGroup = providerInfoGroup;
        this.providerLogo = providerLogo;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
        this.useLocation = useLocation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
