/*
 * Fills a list with one row per Vintage, showing the wine name, the winery, the wine type, a
 * region and country line with a flag, and a label thumbnail. getView reuses each row's child
 * views through a WineRowHolder stored as the view's tag. Because rows are recycled, every text
 * and image is either set or cleared on each bind, so no value from an earlier vintage stays on
 * screen. Country names are built from the country code and shown in LocaleProvider's locale, and
 * label images load through Picasso.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.locale2.LocaleProvider;
import app.reviews.translate.WineTypeFormatter;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

import soltator.web.app.R;

/**
 * ArrayAdapter over the Vintage list passed to the constructor; the base class owns that list and
 * serves getItem.
 */
public final class ChangeWineVintageListAdapter extends ArrayAdapter<Vintage> {
    public final String logTag = ChangeWineVintageListAdapter.class.getSimpleName();
    public int layoutResId = R.layout.changewinelist_item;
    /**
     * Fetched once in the constructor from the context's system service and reused for every
     * inflation in getView.
     */
    public LayoutInflater inflater;

    public ChangeWineVintageListAdapter(WineListForChangeWine wineListForChangeWine, ArrayList arrayList) {
        super(wineListForChangeWine, R.layout.changewinelist_item, arrayList);
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        WineRowHolder wineRowHolder;
        // A recycled view whose tag is null is inflated again like a new row; otherwise its tag is
        // cast back to the holder stored below.
        if (view == null || view.getTag() == null) {
            // With a null parent nothing is attached here; the list adds the returned view itself.
            view = this.inflater.inflate(this.layoutResId, null);
            wineRowHolder = new WineRowHolder();
            wineRowHolder.wineImage = (ImageView) view.findViewById(R.id.wineimage);
            wineRowHolder.wineName = (TextView) view.findViewById(R.id.winename_textView);
            wineRowHolder.wineryName = (TextView) view.findViewById(R.id.wineryname_textView);
            wineRowHolder.typeText = (TextView) view.findViewById(R.id.txt_red);
            wineRowHolder.regionCountry = (TextView) view.findViewById(R.id.region_country);
            // Storing the holder on the view lets later binds of this row skip the findViewById
            // calls above.
            view.setTag(wineRowHolder);
        } else {
            wineRowHolder = (WineRowHolder) view.getTag();
        }
        Vintage item = getItem(i);
        Wine local_wine = item.getLocal_wine();
        item.getWineImage();
        // Wine and region are read null-safely, so a vintage with no wine or no region ends with a
        // null country and no flag.
        Region local_region = local_wine != null ? local_wine.getLocal_region() : null;
        String country = local_region != null ? local_region.getCountry() : null;
        String regionCountryText;
        // Example: region "Bordeaux" with country "FR" gives "Bordeaux, France" when the provider
        // locale is English; a country with no region name gives only "France"; with neither, the
        // text is null.
        if (local_region != null && !TextUtils.isEmpty(local_region.getName())) {
            regionCountryText = local_region.getName();
            if (!TextUtils.isEmpty(country)) {
                regionCountryText = androidx.appcompat.app.o_2.concat(regionCountryText, ", ")
                        .append(new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale())).toString();
            }
        } else if (!TextUtils.isEmpty(country)) {
            regionCountryText = new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        } else {
            regionCountryText = null;
        }
        // The flag, visibility and text are set when there is a country code. Otherwise the flag
        // and text are cleared.
        if (!(wineRowHolder.regionCountry == null || TextUtils.isEmpty(country))) {
            wineRowHolder.regionCountry.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(getContext(), country), null, null, null);
            wineRowHolder.regionCountry.setVisibility(View.VISIBLE);
            wineRowHolder.regionCountry.setText(regionCountryText);
        } else if (wineRowHolder.regionCountry != null) {
            wineRowHolder.regionCountry.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            wineRowHolder.regionCountry.setText(null);
        }
        // When the vintage has no wine, only the type text is blanked here; the wine name is
        // cleared by the block further down.
        if (local_wine != null) {
            wineRowHolder.wineName.setText(item.getLocal_wine().getName());
            wineRowHolder.typeText.setText(WineTypeFormatter.formatWineTypeId(item.getLocal_wine().getType_id(), CoreApplication.instance));
        } else {
            wineRowHolder.typeText.setText("");
        }
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        String name = "";
        // Any exception while reading the winery, such as a vintage with no wine, is logged and
        // leaves the name empty, so the row still binds.
        try {
            name = item.getLocal_wine().getLocal_winery() != null ? item.getLocal_wine().getLocal_winery().getName() : "";
        } catch (Exception e) {
            Log.e(logTag, "Exception: ", e);
        }
        // The winery text is set to the name, or cleared when the name is empty.
        if (!TextUtils.isEmpty(name)) {
            wineRowHolder.wineryName.setText(name);
        } else {
            wineRowHolder.wineryName.setText(null);
        }
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        // The wine name is written again from the same wine, or set to empty when there is none,
        // so a recycled row never shows a previous name.
        if (local_wine != null) {
            wineRowHolder.wineName.setText(local_wine.getName());
        } else {
            wineRowHolder.wineName.setText("");
        }
        // The label image is loaded when the vintage has a label Uri, with the placeholder
        // shown while it loads; otherwise the placeholder is shown.
        Uri labelUri = VintageUtils.getLabelUri(item);
        if (labelUri != null) {
            com.squareup.picasso.RequestCreator load = com.squareup.picasso.Picasso.get().load(labelUri);
            load.placeholder(R.drawable.thumbnail_placeholder);
            load.fit();
            load.centerCrop();
            load.into(wineRowHolder.wineImage, null);
        } else {
            // Cancelling the pending Picasso request for this ImageView stops an earlier row's
            // load from replacing the placeholder after it is set.
            com.squareup.picasso.Picasso.get().cancelRequest(wineRowHolder.wineImage);
            wineRowHolder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }
        return view;
    }

    /**
     * Caches a row's child views so that lookups happen only when the row is inflated.
     */
    public static final class WineRowHolder {
        public ImageView wineImage;

        public TextView wineName;

        public TextView wineryName;

        public TextView typeText;

        public TextView regionCountry;
    }
}
