/*
 * Binds wine search results to rows showing a label thumbnail, wine name, winery name and wine
 * type. The constructor keeps the result list, a WineType and winery name to use when a row lacks
 * its own, and an inflater from the activity. getView reuses a row only when it carries a
 * WineViewHolder tag, otherwise inflates one and caches its views. It then fills every view from
 * the row at that position, so nothing from an earlier binding survives.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.jsonModels.SearchWines;

import java.util.List;

import app.reviews.translate.WineTypeFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public final class ChangeWineListAdapter extends ArrayAdapter<SearchWines> {
    /**
     * Second choice for the winery text, used only when a row's own winery_name is empty.
     */
    public String fallbackWineryName;
    public int layoutResId = R.layout.changewinelist_item;
    public LayoutInflater inflater;
    public List<SearchWines> wines;
    /**
     * Type shown for rows whose wine_type is null.
     */
    public WineType wineType;

    public ChangeWineListAdapter(WineListForChangeWine wineListForChangeWine, List wines, WineType wineType, String wineryName) {
        super(wineListForChangeWine, R.layout.changewinelist_item, wines);
        this.wines = wines;
        this.wineType = wineType;
        this.fallbackWineryName = wineryName;
        inflater = (LayoutInflater) wineListForChangeWine.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        WineViewHolder holder;
        View view;
        // A convertView without a tag is replaced by a fresh inflation, so the cast only ever sees
        // a view this method tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (WineViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = inflater.inflate(layoutResId, null);
            holder = new WineViewHolder();
            holder.wineImage = (ImageView) view.findViewById(R.id.wineimage);
            holder.wineNameView = (TextView) view.findViewById(R.id.winename_textView);
            holder.wineryNameView = (TextView) view.findViewById(R.id.wineryname_textView);
            holder.wineTypeView = (TextView) view.findViewById(R.id.txt_red);

            // Set on inflation; a recycled row with no label URL is reset to it when bound.
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
            view.setTag(holder);
        }

        // The row is read from wines by position rather than through getItem, so i must be below
        // wines.size().
        SearchWines searchWines = wines.get(i);
        holder.wineNameView.setText(searchWines.wine_name);

        // always null, so neither throw below is ever reached
        String mWineryName = null;

        if (!TextUtils.isEmpty(mWineryName)) {
            throw null;
        }
        // Rows without a winery name and no fallback show an empty winery name.
        if (!TextUtils.isEmpty(searchWines.winery_name)) {
            holder.wineryNameView.setText(searchWines.winery_name);
        } else if (!TextUtils.isEmpty(fallbackWineryName)) {
            holder.wineryNameView.setText(fallbackWineryName);
        } else {
            holder.wineryNameView.setText("");
        }
        if (searchWines.wine_type != null) {
            holder.wineTypeView.setText(WineTypeFormatter.format(searchWines.wine_type, CoreApplication.instance));
        } else {
            holder.wineTypeView.setText(WineTypeFormatter.format(wineType, CoreApplication.instance));
            // Only this fallback branch tags the type view, and the tag is the adapter's WineType.
            holder.wineTypeView.setTag(wineType);
        }
        if (!TextUtils.isEmpty(mWineryName)) {
            throw null;
        }
        holder.wineNameView.setText(searchWines.wine_name);
        if (searchWines.wine_label != null) {
            // Placeholder and error use the same thumbnail drawable, so a failed download looks
            // the same as a row with no label.
            RequestCreator imageRequest = Picasso.get().load(searchWines.wine_label);
            imageRequest.noFade();
            imageRequest.placeholder(R.drawable.thumbnail_placeholder);
            imageRequest.error(R.drawable.thumbnail_placeholder);
            imageRequest.into(holder.wineImage, null);
        } else {
            // Cancelling stops a download still pending for this view's earlier row from landing
            // after the placeholder is set.
            Picasso.get().cancelRequest(holder.wineImage);
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }
        return view;
    }

    public static final class WineViewHolder {
        public ImageView wineImage;
        public TextView wineNameView;
        public TextView wineryNameView;
        public TextView wineTypeView;
    }
}
