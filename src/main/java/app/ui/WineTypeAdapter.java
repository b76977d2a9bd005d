/*
 * Lists every WineType constant, in declaration order, as a row showing its display name, and
 * marks the constant equal to selectedType with a checkmark. Rows are recycled through a holder
 * stored in the view's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;

import app.reviews.translate.WineTypeFormatter;

import soltator.web.app.R;

public final class WineTypeAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public WineType selectedType;
    public static final class WineTypeViewHolder {
        public TextView nameView;
    }

    public WineTypeAdapter(AppCompatActivity appCompatActivity, WineType wineType) {
        this.selectedType = wineType;
        this.inflater = (LayoutInflater) appCompatActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // Row i is WineType.values()[i], so positions and ids follow the enum's declaration order.
        return WineType.values().length;
    }

    @Override
    public final Object getItem(int i) {
        return WineType.values()[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        WineTypeViewHolder wineTypeViewHolder;
        if (view == null || view.getTag() == null) {
            // Inflated against the parent without attaching to it, so the row's layout params
            // match the parent's type.
            view = this.inflater.inflate(R.layout.select_winetype_item, viewGroup, false);
            wineTypeViewHolder = new WineTypeViewHolder();
            wineTypeViewHolder.nameView = (TextView) view.findViewById(R.id.txtWineType);
            view.setTag(wineTypeViewHolder);
        } else {
            wineTypeViewHolder = (WineTypeViewHolder) view.getTag();
        }
        WineType wineType = WineType.values()[i];
        wineTypeViewHolder.nameView.setText(WineTypeFormatter.getDisplayName(wineType, CoreApplication.instance));
        // A null selectedType matches no constant, so no row gets the checkmark. The else branch
        // clears any icon a recycled row may still carry.
        if (wineType.equals(this.selectedType)) {
            wineTypeViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } else {
            wineTypeViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return view;
    }
}
