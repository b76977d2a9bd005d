/*
 * Shows two special-wine switches and a row of award-year chips, and keeps them in step with the
 * search model held by callbacks. bindState copies the model's wsa flag, natural flag and wsa year
 * into the views, then installs listeners that write user changes back to the model. Most of those
 * changes post an ExploreFilters.ExploreSearchParams event on the default EventBus. WsaYearAdapter
 * puts an all-winners chip at position 0 ahead of five fixed years, and setWsaYear touches the
 * model only when the choice changes. refreshData reruns bindState, and onDestroyView drops the
 * binding.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SwitchRowBinding;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.views.databinding.DividerBinding;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import app.cards.FilterCategory;
import app.util2.ExploreFilters;

import java.util.Arrays;
import java.util.List;

import soltator.web.app.R;

public class FilterSpecialFragment extends FilterTypeFragment {

	public static final int START_INDEX = 0;
	public SwitchRowBinding binding;
	public WsaYearAdapter yearAdapter;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_filter_special, container, false);
		// Look up each required view; missingId names the first one not found
		int missingId = R.id.divider;
		View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
		if (divider != null) {
			DividerBinding.bind(divider);
			missingId = R.id.natural_image;
			if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.natural_image) != null) {
				missingId = R.id.natural_switch;
				SwitchCompat naturalSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.natural_switch);
				if (naturalSwitch != null) {
					missingId = R.id.natural_wines;
					if ((TextView) ViewBindings.findChildViewById(rootView, R.id.natural_wines) != null) {
						missingId = R.id.wsa_barrier;
						if ((Barrier) ViewBindings.findChildViewById(rootView, R.id.wsa_barrier) != null) {
							missingId = R.id.wsa_image;
							if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.wsa_image) != null) {
								missingId = R.id.wsa_recycler_view;
								RecyclerView wsaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.wsa_recycler_view);
								if (wsaRecyclerView != null) {
									missingId = R.id.wsa_switch;
									SwitchCompat wsaSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.wsa_switch);
									if (wsaSwitch != null) {
										missingId = R.id.wsa_winner;
										if ((TextView) ViewBindings.findChildViewById(rootView, R.id.wsa_winner) != null) {
											// The binding keeps only the natural switch, the year
											// list and the wsa switch. The other looked-up views
											// are checked to exist and then dropped.
											binding = new SwitchRowBinding((ConstraintLayout) rootView, naturalSwitch,
													wsaRecyclerView, wsaSwitch);
											ConstraintLayout layout = binding.getLayout();

											// Created before bindState, which writes selectedYear
											// and attaches this adapter to the year list.
											yearAdapter = new WsaYearAdapter();

											bindState();

											filterType = FilterCategory.SPECIAL;

											return layout;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void refreshData() {
		bindState();
	}

	/**
	 * Listeners are removed first so that copying model state into the switches with setChecked
	 * does not fire them and post search events. They are reattached at the end.
	 */
	public final void bindState() {
		((SwitchCompat) binding.toggle).setOnCheckedChangeListener(null);
		((SwitchCompat) binding.label).setOnCheckedChangeListener(null);

		// Without callbacks, the switches and the year list keep their current state and only the
		// adapter is attached.
		if (callbacks != null) {
			yearAdapter.selectedYear = callbacks.getSearchModel().getWsa_year();
			yearAdapter.notifyDataSetChanged();
			((SwitchCompat) binding.toggle).setChecked(Boolean.TRUE.equals(callbacks.getSearchModel().getWsa()));
			((SwitchCompat) binding.label).setChecked(Boolean.TRUE.equals(callbacks.getSearchModel().getNatural()));
			((RecyclerView) binding.recycler).setVisibility(Boolean.TRUE.equals(callbacks.getSearchModel().getWsa()) ? View.VISIBLE : View.GONE);
		}
		((RecyclerView) binding.recycler).setAdapter(yearAdapter);

		((SwitchCompat) binding.toggle).setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Turning toggle off clears the year in both the model and the adapter and posts a
			// search. Turning it on only reveals the year list; a search follows once a different
			// chip is chosen.
			callbacks.getSearchModel().setWsa(isChecked);
			if (!isChecked) {
				callbacks.getSearchModel().setWsa_year(null);
				yearAdapter.selectedYear = null;
				yearAdapter.notifyDataSetChanged();
				EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(callbacks.getSearchModel()));
			}
			((RecyclerView) binding.recycler).setVisibility(isChecked ? View.VISIBLE : View.GONE);
		});

		((SwitchCompat) binding.label).setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Every change of label writes the natural flag and posts a search immediately.
			callbacks.getSearchModel().setNatural(isChecked);
			EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(callbacks.getSearchModel()));
		});
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// refreshData and bindState dereference binding, so they rely on the view still being
		// alive.
		binding = null;
	}

	public final class WsaYearAdapter extends RecyclerView.Adapter {

		/**
		 * Fixed year chips shown after the all-winners chip; chip position = list index + 1.
		 */
		public final List<Integer> years = Arrays.asList(2020, 2019, 2018, 2017, 2016);
		@Nullable public Integer selectedYear = null;

		/**
		 * Maps the selection to a chip position. A null selection gives 0, and 2018 (index 2)
		 * gives 3. A year not in the list has index -1 and also gives 0, so the all-winners chip
		 * is highlighted.
		 */
		public final int getSelectedPosition() {
			if (selectedYear == null) {
				return 0;
			} else {
				return years.indexOf(selectedYear) + 1;
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wsa_year, parent, false);
			YearViewHolder yearViewHolder = new YearViewHolder(view);
			// Position 0 selects no year (all winners), and position n selects years.get(n - 1);
			// NO_POSITION during removal is ignored.
			yearViewHolder.itemView.setOnClickListener(v -> {
				int adapterPosition = yearViewHolder.getAdapterPosition();
				if (adapterPosition != RecyclerView.NO_POSITION) {
					setWsaYear(adapterPosition == 0 ? null : years.get(adapterPosition - 1));
				}
			});
			return yearViewHolder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
			YearViewHolder viewHolder = (YearViewHolder) holder;
			if (i == 0) {
				viewHolder.title.setText(R.string.all_winners);
			} else {
				viewHolder.title.setText(String.valueOf(years.get(i - 1)));
			}
			// Only the chip at getSelectedPosition gets the bright text and the selected
			// background.
			viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), i == getSelectedPosition() ? R.color.glass_bright : R.color.smoke));
			viewHolder.container.setBackgroundResource(i == getSelectedPosition() ? R.drawable.filter_chip_selected_background : R.drawable.filter_chip_background);
		}

		@Override
		public final int getItemCount() {
			// One extra row for the all-winners chip at position 0.
			return years.size() + 1;
		}

		public final void setWsaYear(@Nullable Integer year) {
			// Acts only when the year differs from the current one, with null counted as its own
			// value. Null to 2019, 2019 to null and 2019 to 2018 qualify; null to null and 2019 to
			// 2019 do not.
			if (year == null && selectedYear != null || year != null && selectedYear == null || year != null && !year.equals(selectedYear)) {
				// Both the previous and the new chip are redrawn, so moving from 2019 to 2017
				// refreshes positions 2 and 4. The model is then updated and a search event
				// posted.
				int previousPosition = getSelectedPosition();
				selectedYear = year;
				notifyItemChanged(previousPosition);
				notifyItemChanged(getSelectedPosition());
				GarvoDexSearch searchModel = callbacks.getSearchModel();
				searchModel.setWsa_year(selectedYear);
				EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(searchModel));
			}
		}
	}

	/**
	 * Looks up the chip's container and title once per holder for reuse on every bind.
	 */
	public static final class YearViewHolder extends RecyclerView.ViewHolder {
		public final View container;
		public final TextView title;

		public YearViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.container);
			title = itemView.findViewById(com.facebook.R.id.title);
		}
	}
}
