/*
 * Renders one vintage as a tappable row showing the wine image, name, winery and formatted wine
 * type. A tap passes the wine's id to the owning EditWineForWineListActivity. getView first clears
 * the three text fields and then fills in only the values that are present, so a recycled row
 * never keeps text from another vintage. The image is loaded through Picasso with a placeholder
 * and a rounded-corner transformation. The activity is held weakly, so a tap after it is gone is
 * ignored.
 */
package app.ui.listitems;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.EditWineForWineListActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.views.PicassoHelper;

import java.lang.ref.WeakReference;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util2.VintageUtils;

import soltator.web.app.R;

import app.reviews.translate.WineTypeFormatter;

public final class WineListItem implements ListItem, View.OnClickListener {

    public VintageBackend vintage;
    /**
     * Weak, so the list item does not keep the editing activity from being collected.
     */
    public WeakReference<EditWineForWineListActivity> activityRef;
    /**
     * Set in the constructor; whatever layout is used must contain the four view ids that getView
     * looks up.
     */
    public int layoutId;

    public WineListItem(EditWineForWineListActivity context, VintageBackend vintage) {
        this.activityRef = new WeakReference<>(context);
        this.layoutId = R.layout.changewinelist_item;
        this.vintage = vintage;
    }

    @Override
    public int getViewType() {
        // Same view type as WineStyleListItem. A non-null convertView is cast to WineViewHolder
        // without a check, so that view type must only bring back rows built here.
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final WineViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new WineViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.wineimage);
            holder.nameView = (TextView) convertView.findViewById(R.id.winename_textView);
            holder.wineryView = (TextView) convertView.findViewById(R.id.wineryname_textView);
            holder.typeView = (TextView) convertView.findViewById(R.id.txt_red);
            convertView.setTag(holder);
        } else {
            holder = (WineViewHolder) convertView.getTag();
        }

        // The vintage must not be null; only its wine may be missing.
        final WineBackend wine = vintage.wine;
        // With no wine, the text fields stay empty.
        holder.nameView.setText("");
        holder.wineryView.setText("");
        holder.typeView.setText("");
        if (wine != null) {
            holder.nameView.setText(wine.getName());

            final Winery winery = wine.winery;
            // A missing winery leaves the winery text empty.
            if (winery != null) {
                holder.wineryView.setText(winery.getName());
            }

            WineType wineTypeId = wine.getType_id();
            // An UNKNOWN type shows as empty text. Any other type is formatted with the
            // application instance as its context.
            String s = WineType.UNKNOWN.equals(wineTypeId) ? "" : WineTypeFormatter.format(wineTypeId, CoreApplication.instance);
            holder.typeView.setText(s);
        }

        Uri uri = null;
        // A uri is used only when the vintage has an image and a large variation resolves;
        // otherwise uri stays null.
        if (vintage.image != null && VintageUtils.getLargeVariationUri(vintage.image.variations) != null) {
            uri = VintageUtils.getLargeVariationUri(vintage.image.variations);
        }

        // With a null uri, Picasso makes no request and only shows the placeholder, which also
        // replaces the image of a recycled row.
        RequestCreator i = Picasso.get().load(uri);
        // fit() scales the image to the ImageView's measured size, so loading waits until the view
        // has been laid out.
        i.fit();
        i.placeholder(R.drawable.thumbnail_placeholder);
        i.transform(PicassoHelper.transformationCornerRadiusFive);
        i.into(holder.imageView, null);

        // Set again on every bind so a recycled row reports this item's wine.
        convertView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (activityRef != null && activityRef.get() != null) {
            final Wine wine = vintage.wine;
            if (wine != null) {
                // Nothing is selected when the vintage has no wine, and nothing happens when the
                // activity has been collected.
                activityRef.get().selectWine(wine.getId());
            }
        }
    }

    public static final class WineViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView wineryView;
        public TextView typeView;
    }

}
