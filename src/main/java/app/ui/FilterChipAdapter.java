/*
 * Styles a filter chip from its FilterItem: selected chips get bright text and the selected
 * background, others muted text and the plain background. It supplies the chip layout to
 * FilterChipBaseAdapter. In applySelectionStyle it picks a left icon from the filter group and
 * value: a food drawable, a country flag or a wine-type drawable. Structure filters get no icon
 * and a range label in place of the title.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.search2.FilterItem;

import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.views.R;
import com.soltator.views.ViewUtils;

import java.util.LinkedList;

import androidx.core.content.ContextCompat;

public final class FilterChipAdapter extends FilterChipBaseAdapter {
    public FilterChipAdapter(FragmentActivity fragmentActivity, LinkedList linkedList, FilterChipBaseAdapter.FilterPickerListener callback) {
    	super(fragmentActivity, linkedList, callback);
    }

	@Override
	public final int getLayoutId() {
		return R.layout.wine_explorer_search_filter_item;
	}

	@Override
	public final void applySelectionStyle(FilterViewHolder chipViewHolder, FilterItem filterItem) {
		if (filterItem.isSelected) {
			chipViewHolder.title.setTextColor(ContextCompat.getColor(activity, R.color.glass_bright));
			chipViewHolder.container.setBackgroundResource(R.drawable.filter_chip_selected_background);
		} else {
			chipViewHolder.title.setTextColor(ContextCompat.getColor(activity, R.color.smoke));
			chipViewHolder.container.setBackgroundResource(R.drawable.filter_chip_background);
		}

		// The icon is made visible before the switch because a reused chip may have had it hidden
		// by an earlier binding.
		chipViewHolder.imageLeft.setVisibility(View.VISIBLE);

		// Any parse or lookup failure is swallowed, so the chip keeps its colours and hides its
		// icon.
		try {
			// cases are positions of the filter group in its enum
			switch(filterItem.filterGroup.ordinal()) {
				case 10:
					// The value must parse as a number here; it picks the white drawable when
					// selected and the vector drawable otherwise.
					long varietal = Long.parseLong(filterItem.value);
					chipViewHolder.imageLeft.setImageResource(filterItem.isSelected ?
																 ViewUtils.getFoodDrawableWhite20(varietal) :
																 ViewUtils.getFoodDrawableVector20(varietal));
					break;
				case 1:
					chipViewHolder.imageLeft.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, filterItem.value));
					break;
				case 0:
					// For example, a value of "abc" makes parseInt throw, and the catch hides the
					// icon.
					WineType wineType = WineType.get(Integer.parseInt(filterItem.value));
					chipViewHolder.imageLeft.setImageResource(filterItem.isSelected ?
																 ViewUtils.getWineTypeDrawableWhite20(wineType) :
																 ViewUtils.getWineTypeDrawable20(wineType));
					break;
				case 4:
					chipViewHolder.imageLeft.setVisibility(View.GONE);

					// The value must be a StructureDimension constant name, or valueOf throws and
					// the catch hides the icon. A dimension not listed below keeps the current
					// title.
					StructureDimension structureDimension = StructureDimension.valueOf(filterItem.value);

					switch(structureDimension) {
						case SWEETNESS:
							chipViewHolder.title.setText(R.string.dry_sweet);
							break;
						case FIZZINESS:
							chipViewHolder.title.setText(R.string.gentle_fizzy);
							break;
						case ACIDITY:
							chipViewHolder.title.setText(R.string.soft_acidic);
							break;
						case TANNIN:
							chipViewHolder.title.setText(R.string.smooth_tannic);
							break;
						case INTENSITY:
							chipViewHolder.title.setText(R.string.light_bold);
							break;
					}
					break;
				default: chipViewHolder.imageLeft.setVisibility(View.GONE);
			}
		} catch(Exception e) {
			chipViewHolder.imageLeft.setVisibility(View.GONE);
		}
	}
}
