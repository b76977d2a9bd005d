/*
 * Collapsible section showing a header and a button that names a region with its country and flag.
 * Everything is filled in when the view holder is created, and clicks on the button go to a shared
 * ClickHandler built with this section and the value 2.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.marketsection.R;
import com.soltator.views.ViewUtils;

import adapter.AdapterGroup;
import app.base.ClickHandler;
import app.util2.CountryQueries;

public final class RegionHeaderAdapter extends CollapsibleSection {
    ////////////////////////////////////////////////////////////////////////////////
    // region Members
    ////////////////////////////////////////////////////////////////////////////////

    public Region region;
    /**
     * headerRes is a string resource id for the header. region, headerRes and context must all be
     * assigned before createViewHolder, which reads them without null checks.
     */
    public int headerRes;
    public Context context;

    // endregion Members

    ////////////////////////////////////////////////////////////////////////////////
    // region Initialization
    ////////////////////////////////////////////////////////////////////////////////

    public RegionHeaderAdapter(AdapterGroup adapterGroup) {
        super(adapterGroup);
    }


    // endregion Initialization

    ////////////////////////////////////////////////////////////////////////////////
    // region Overrides
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final RegionHeaderViewHolder viewHolder = new RegionHeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.region_binder, parent, false));
        viewHolder.header.setText(headerRes);
        // The label is the region_country format filled with the region name and the country name
        // looked up from the region's country code. The same code picks the flag icon.
        viewHolder.regionButton.setText(context.getString(R.string.region_country,
                region.getName(),
                CountryQueries.getCountryNameByCode(region.getCountry())));
        viewHolder.regionButton.setIcon(ViewUtils.getCountryFlagDrawable(context, region.getCountry()));
        viewHolder.regionButton.setOnClickListener(new ClickHandler(this, 2));
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding only casts. Text, icon and listener were fixed in createViewHolder, so a changed
        // region shows only in a newly created view holder.
        final RegionHeaderViewHolder viewHolder = (RegionHeaderViewHolder) holder;
    }

    // endregion

    public static final class RegionHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView header;
        public final MaterialButton regionButton;

        public RegionHeaderViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            regionButton = view.findViewById(R.id.name);
        }
    }
}
