/*
 * Renders one top-chart row with the list's name, an icon chosen from the list's level, and one of
 * two dividers. On first use, getView inflates the row and caches its child views in a ViewHolder;
 * later binds take them back from the view's tag. The TopList is attached to the clickable layout
 * on every bind, so the click listener can read which list the tapped row shows.
 */
package privatro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.TopList;

import soltator.web.app.R;

public final class TopChartItemView implements ListItem {
    public View.OnClickListener clickListener;
    /**
     * Callers set showMainDivider after construction. It starts false, which shows the ordinary
     * item divider.
     */
    public boolean showMainDivider;
    public TopList topList;

    public TopChartItemView(View.OnClickListener clickListener, TopList topList) {
        this.clickListener = clickListener;
        this.showMainDivider = false;
        this.topList = topList;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getViewType() {
        // View type 4 marks chart rows, while the header and the unregistered prompt use 1 and 2.
        return 4;
    }

    @Override
    public final View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.top_charts_item, parent, false);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.llForPrivaTroItem);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtComputationalListName);
            holder.categoryIcon = (ImageView) convertView.findViewById(R.id.imgComputationalListCategory);
            holder.itemDivider = convertView.findViewById(R.id.privaTroItemDivider);
            holder.mainDivider = convertView.findViewById(R.id.privaTroMainDivider);
            // The click listener is attached only when the row is inflated, so a recycled row
            // keeps the listener of the item that created it. The per-bind tag below is what tells
            // rows apart.
            holder.layout.setOnClickListener(this.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is keyed by an id resource, so the listener can fetch the current TopList from
        // the clicked layout with getTag and the same key.
        holder.layout.setTag(com.facebook.R.id.top, this.topList);
        holder.nameText.setText(this.topList.getName());
        ImageView categoryIcon = holder.categoryIcon;
        // The level picks the icon: 2 gives coins, 3 gives bill and 4 gives bills. Any other
        // level, such as 0 or 1, falls back to the single coin.
        switch (this.topList.getLevel()) {
            case 2:
                categoryIcon.setImageResource(R.drawable.coins);
                break;
            case 3:
                categoryIcon.setImageResource(R.drawable.bill);
                break;
            case 4:
                categoryIcon.setImageResource(R.drawable.bills);
                break;
            default:
                categoryIcon.setImageResource(R.drawable.coin);
                break;
        }
        // Exactly one divider is visible.
        if (this.showMainDivider) {
            holder.itemDivider.setVisibility(View.GONE);
            holder.mainDivider.setVisibility(View.VISIBLE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
            holder.mainDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static final class ViewHolder {
        public View itemDivider;
        public View mainDivider;
        public ImageView categoryIcon;
        public TextView nameText;
        public LinearLayout layout;
    }
}
