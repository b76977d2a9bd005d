/*
 * Binds the winery page layout to typed fields. inflate creates the view tree and passes it to
 * bind, which finds thirteen views and the included offline screen under the root. The offline
 * screen gets its own nested binding. The constructor also stores the flipper and offline binding
 * under a second pair of names. A missing view stops bind with a NullPointerException carrying
 * that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltator.views.databinding.OfflineScreenBinding;

import soltator.web.app.R;

/**
 * View holder for the winery page (layout activity_winery_details): the winery header, the four
 * tab buttons over the wines pager, and the included offline screen shown by the flipper.
 */
public final class WineryDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnRedWines;

  @NonNull
  public final Button btnWhiteWines;

  @NonNull
  public final Button btnOtherWines;

  @NonNull
  public final Button btnLocationOnMap;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView wineryNameTextView;

  @NonNull
  public final ImageView countryIconImageview;

  @NonNull
  public final TextView regionCountryTxt;

  @NonNull
  public final TextView wineryWineMaker;

  @NonNull
  public final TextView wineryWineCount;

  @NonNull
  public final TextView avgRating;

  @NonNull
  public final TextView totalRating;

  /**
   * A nested binding for the included offline screen, not a plain view.
   */
  @NonNull
  public final OfflineScreenBinding offlineScreen;

  /**
   * The same flipper and offline screen under the names the winery observer reads.
   */
  @NonNull
  public final ViewFlipper viewSwitcher;

  @NonNull
  public final OfflineScreenBinding errorView;

  /**
   * Private, so bind is the only caller, and it arrives here only after every lookup has
   * succeeded.
   */
  private WineryDetailsBinding(@NonNull View rootView, @NonNull Button btnRedWines, @NonNull Button btnWhiteWines, @NonNull Button btnOtherWines, @NonNull Button btnLocationOnMap, @NonNull ViewPager pager, @NonNull ViewFlipper viewFlipper, @NonNull TextView wineryNameTextView, @NonNull ImageView countryIconImageview, @NonNull TextView regionCountryTxt, @NonNull TextView wineryWineMaker, @NonNull TextView wineryWineCount, @NonNull TextView avgRating, @NonNull TextView totalRating,
      @NonNull OfflineScreenBinding offlineScreen) {
    // Kept as a plain View, unlike bindings with a typed root, so bind takes any root without a
    // cast.
    this.rootView = rootView;
    this.btnRedWines = btnRedWines;
    this.btnWhiteWines = btnWhiteWines;
    this.btnOtherWines = btnOtherWines;
    this.btnLocationOnMap = btnLocationOnMap;
    this.pager = pager;
    this.viewFlipper = viewFlipper;
    this.wineryNameTextView = wineryNameTextView;
    this.countryIconImageview = countryIconImageview;
    this.regionCountryTxt = regionCountryTxt;
    this.wineryWineMaker = wineryWineMaker;
    this.wineryWineCount = wineryWineCount;
    this.avgRating = avgRating;
    this.totalRating = totalRating;
    this.offlineScreen = offlineScreen;
    // Stores the same two objects again under the second names, so there is no second lookup and a
    // change made through either name is seen through the other.
    this.viewSwitcher = viewFlipper;
    this.errorView = offlineScreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WineryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_winery_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineryDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Leaving this block early keeps id at the lookup that failed; reaching its end returns the
    // binding.
    missingId: {
      id = R.id.btn_red_wines;
      // Each lookup is cast to its expected type; a view that has the right ID but the wrong type
      // throws ClassCastException instead of the missing-view error.
      Button btnRedWines = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRedWines == null) {
        break missingId;
      }

      id = R.id.btn_white_wines;
      Button btnWhiteWines = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteWines == null) {
        break missingId;
      }

      id = R.id.btn_other_wines;
      Button btnOtherWines = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOtherWines == null) {
        break missingId;
      }

      id = R.id.btn_location_on_map;
      Button btnLocationOnMap = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLocationOnMap == null) {
        break missingId;
      }

      id = R.id.pager;
      // The wines pager is found like the buttons, directly under the root.
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      // Held under both viewFlipper and viewSwitcher once the constructor runs.
      ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.winery_name_text_view;
      TextView wineryNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryNameTextView == null) {
        break missingId;
      }

      id = R.id.country_icon_imageview;
      ImageView countryIconImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryIconImageview == null) {
        break missingId;
      }

      id = R.id.region_country_txt;
      TextView regionCountryTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionCountryTxt == null) {
        break missingId;
      }

      id = R.id.winery_wine_maker;
      TextView wineryWineMaker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryWineMaker == null) {
        break missingId;
      }

      id = R.id.winery_wine_count;
      TextView wineryWineCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryWineCount == null) {
        break missingId;
      }

      id = R.id.avg_rating;
      TextView avgRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avgRating == null) {
        break missingId;
      }

      id = R.id.total_rating;
      TextView totalRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalRating == null) {
        break missingId;
      }

      id = R.id.offline_screen;
      // The included layout is found as a plain View first, then given its own binding.
      View offlineScreen = ViewBindings.findChildViewById(rootView, id);
      if (offlineScreen == null) {
        break missingId;
      }
      // Builds the nested binding from the include's root; anything this call throws leaves bind
      // as is, without the missing-ID message below.
      OfflineScreenBinding binding_offlineScreen = OfflineScreenBinding.bind(offlineScreen);

      // Passes the fourteen views after the root in the order the constructor's parameters list
      // them.
      return new WineryDetailsBinding(rootView, btnRedWines, btnWhiteWines, btnOtherWines, btnLocationOnMap, pager, viewFlipper, wineryNameTextView, countryIconImageview, regionCountryTxt, wineryWineMaker, wineryWineCount, avgRating, totalRating,
          binding_offlineScreen);
    }
    // Resolves the numeric ID that failed into its resource name for the message, e.g. one ending
    // in pager when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
