/*
 * Shows the merchants of the current merchant facet as a scrolling list and fills each row from a
 * merchant cache as merchant records arrive. onAttach registers the fragment on the host
 * activity's lifecycle so that onCreated assigns viewModel, which onCreateView and refreshData
 * both read. refreshData pulls the facet from callbacks, asks the view model to load those
 * merchants, diffs the adapter's old facet against the new one, and switches between the list, the
 * empty text and the loading spinner. Each emission of the view model's merchants LiveData refills
 * MerchantAdapter.merchantCache. Scrolling so that every tenth row is the last one visible
 * requests the next ten ids. Tapping a row passes its merchant id to callbacks.setMerchant.
 */
package com.soltator.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.views.ShimmerView;
import com.soltator.views.WrapContentFrameLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import bindings.ItemFilterMerchantBinding;
import androidx.core.content.ContextCompat;
import databinding.FilterMerchantBinding;
import app.cards.FilterCategory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import itemdecor.DividerDecoration;
import app.util2.CartManager;
import app.util2.ViewModelHelper;

import soltator.web.app.R;

/**
 * Implements LifecycleObserver only to receive the host activity's ON_CREATE in onCreated.
 */
public class FilterMerchantFragment extends FilterTypeFragment implements LifecycleObserver {

	public static final int START_INDEX = 0;

	public FilterMerchantBinding binding;
	@Nullable public MerchantAdapter adapter;
	public MerchantViewModel viewModel;
	/**
	 * Latest facet from callbacks that had at least one id; it stays null until refreshData sees
	 * such a facet, and its ids and results are read by position.
	 */
	@Nullable public Facet facet;

	/**
	 * Registers on the activity's lifecycle. onCreated removes the registration after the first
	 * ON_CREATE, so the hook runs at most once per attach.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if(null != getActivity() && null != getActivity().getLifecycle()){
			getActivity().getLifecycle().addObserver(this);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.filter_merchant_fragment, container, false);
		// Look up each required view; missingId names the first one not found
		int missingId = R.id.loading;
		ContentLoadingProgressBar loading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading);
		if (loading != null) {
			missingId = R.id.no_merchants;
			TextView noMerchants = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_merchants);
			if (noMerchants != null) {
				missingId = R.id.recycler_view;
				RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
				if (recyclerView != null) {
					binding = new FilterMerchantBinding((WrapContentFrameLayout) rootView, loading, noMerchants, recyclerView);

					// With no item animator, notifyDataSetChanged and the diff updates redraw rows
					// in place without change animations.
					recyclerView.setItemAnimator(null);

					adapter = new MerchantAdapter();

					// Runs only after binding and adapter exist, because refreshData writes
					// adapter.facet and changes the visibility of binding views. The adapter is
					// attached to the list afterwards.
					refreshData();

					DividerDecoration dividerItemDecoration = new DividerDecoration(getContext());
					dividerItemDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider_1dp));
					binding.recyclerView.addItemDecoration(dividerItemDecoration);
					binding.recyclerView.setAdapter(adapter);

					// Requests the merchant records for every id of the stored facet. Ids are
					// decimal strings turned into Long on this thread, so a non-numeric id throws
					// NumberFormatException here. The load goes to the view model's executor, and
					// onLoaded redraws all rows.
					if (facet != null) {
						if (null != facet.ids) {
							final MerchantViewModel model = viewModel;
							final List<Long> merchantIds = facet.ids.stream().map(Long::valueOf).collect(Collectors.toList());
							final Runnable onLoaded = () -> adapter.notifyDataSetChanged();
							model.executor.execute(() -> model.getMerchants(merchantIds, onLoaded));
						}
					}

					final MerchantAdapter merchantAdapter = adapter;
					// Each emission replaces the whole cache with the emitted values keyed by
					// merchant id. Merchants absent from the latest emission fall back to the
					// loading look in onBindViewHolder.
					viewModel.merchants.observe(getViewLifecycleOwner(), merchants -> {
						merchantAdapter.merchantCache.clear();
						for (Merchant merchant : merchants.values()) {
							merchantAdapter.merchantCache.put(merchant.getId(), merchant);
						}
						merchantAdapter.notifyDataSetChanged();
					});

					binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
							LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
							int itemCount = linearLayoutManager.getItemCount();

							int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
							// Fetches a page whenever the last visible position is a multiple of
							// ten. With last visible 20, the ids at positions 20 to 29 are
							// requested. When nothing is visible the position is -1, and -1 % 10
							// is -1, so no request is made.
							if (lastVisible % 10 == 0 && lastVisible < itemCount) {
								final MerchantViewModel model = viewModel;
								final List<String> idPage = getIdPage(facet, lastVisible);
								model.executor.execute(() -> model.getMerchants(idPage));
							}
						}
					});

					filterType = FilterCategory.MERCHANT;

					return binding.root;
				}
			}
		}
		// Reached only when a required view is absent from the layout; the message names the first
		// missing id recorded above.
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Returns the facet ids from lastVisible up to ten entries on, cut at the list's end. With 25
	 * ids and lastVisible 20 it returns positions 20 to 24. A null facet, null ids or empty ids
	 * give an empty list, and the result is a subList view backed by facet.ids, not a copy.
	 */
	public static List<String> getIdPage(final Facet facet, final int lastVisible) {
		if (facet != null && facet.ids != null && !facet.ids.isEmpty()) {
			final List<String> ids = facet.ids;
			final int endIndex = Math.min(ids.size(), lastVisible + 10);
			return ids.subList(lastVisible, endIndex);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Runs on the activity's ON_CREATE and gets the view model scoped to this fragment. It then
	 * unregisters, so later activity events do not reach this method.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreated() {
		ViewModelHelper.getInstance();
		viewModel = new ViewModelProvider(this).get(MerchantViewModel.class);
		if(null != getActivity() && null != getActivity().getLifecycle()){
			getActivity().getLifecycle().removeObserver(this);
		}
	}

	@Override
	public final void refreshData() {
		// Returns early when the fragment is not added, leaving the views untouched.
		if (!isAdded()) {
			return;
		}

		final Facet newFacet = callbacks.getFacet(FilterCategory.MERCHANT, false);
		// A facet counts as having results only with a non-null, non-empty id list. Otherwise the
		// previously stored facet and the list contents stay as they are.
		boolean hasResults = newFacet != null && newFacet.ids != null && !newFacet.ids.isEmpty();
		if (hasResults) {
			facet = newFacet;
			if (null != facet.ids) {
				final MerchantViewModel model = viewModel;
				final List<Long> merchantIds = facet.ids.stream().map(Long::valueOf).collect(Collectors.toList());
				final Runnable onLoaded = () -> adapter.notifyDataSetChanged();
				model.executor.execute(() -> model.getMerchants(merchantIds, onLoaded));
			}
			// Swaps the adapter's facet and lets DiffUtil compare old and new through
			// FacetDiffCallback. Only the resulting inserts, removals and changes are dispatched
			// to the adapter.
			final Facet oldFacet = adapter.facet;
			adapter.facet = facet;
			DiffUtil.calculateDiff(new FacetDiffCallback(oldFacet, facet)).dispatchUpdatesTo(adapter);

			//Scroll to top
			binding.recyclerView.getLayoutManager().scrollToPosition(0);
			binding.recyclerView.setVisibility(View.VISIBLE);
			binding.noMerchants.setVisibility(View.GONE);
			binding.loading.hide();
		} else {
			// Without results, the empty text is shown when callbacks report cached items, and the
			// loading spinner is shown otherwise.
			if (callbacks.hasCachedItems()) {
				binding.recyclerView.setVisibility(View.GONE);
				binding.noMerchants.setVisibility(View.VISIBLE);
				binding.loading.hide();
			} else {
				binding.recyclerView.setVisibility(View.GONE);
				binding.noMerchants.setVisibility(View.GONE);
				binding.loading.show();
			}
		}
	}

	/**
	 * Renders one row per facet id. A row's merchant comes from merchantCache and its wine count
	 * from facet.results at the same position, so ids and results must line up index for index.
	 */
	public final class MerchantAdapter extends RecyclerView.Adapter {

		public final FilterMerchantFragment outer = FilterMerchantFragment.this;
		@SuppressLint("UseSparseArrays")
		public Map<Long, Merchant> merchantCache = new HashMap<>();
		/**
		 * Facet currently displayed; it is set only by refreshData, and while it is null the list
		 * has zero rows.
		 */
		@Nullable public Facet facet = null;

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_merchant, parent, false);
			// Look up each required view; missingId names the first one not found
			int missingId = R.id.merchant_image_end_barrier;
			Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.merchant_image_end_barrier);
			if (barrier != null) {
				missingId = R.id.merchant_location_with_facet_count;
				TextView locationWithFacetCount = (TextView) ViewBindings.findChildViewById(view, R.id.merchant_location_with_facet_count);
				if (locationWithFacetCount != null) {
					missingId = R.id.merchant_logo;
					RoundedImageView logo = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.merchant_logo);
					if (logo != null) {
						missingId = R.id.merchant_name;
						TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.merchant_name);
						if (name != null) {
							missingId = R.id.merchant_shimmer;
							ShimmerView shimmer = (ShimmerView) ViewBindings.findChildViewById(view, R.id.merchant_shimmer);
							if (shimmer != null) {
								missingId = com.facebook.R.id.progress_bar;
								ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, com.facebook.R.id.progress_bar);
								if (progressBar != null) {
									missingId = R.id.wines_in_cart;
									TextView winesInCart = (TextView) ViewBindings.findChildViewById(view, R.id.wines_in_cart);
									if (winesInCart != null) {
										ItemFilterMerchantBinding itemBinding = new ItemFilterMerchantBinding((ConstraintLayout) view, barrier,
												locationWithFacetCount, logo, name, shimmer, progressBar, winesInCart);
										final MerchantViewHolder viewHolder = new MerchantViewHolder(itemBinding);
										// Reads the tapped row's id at click time rather than bind
										// time, so the id matches the current facet after diff
										// updates. NO_POSITION, which is reported while the row is
										// being removed, is ignored.
										viewHolder.itemView.setOnClickListener(v -> {
											int adapterPosition = viewHolder.getAdapterPosition();
											if (adapterPosition != RecyclerView.NO_POSITION && null != facet) {
												long merchantId = Long.parseLong(facet.ids.get(adapterPosition));
												callbacks.setMerchant(merchantId);
											}
										});

										return viewHolder;
									}
								}
							}
						}
					}
				}
			}
			String resourceName = view.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			MerchantViewHolder viewHolder = (MerchantViewHolder) holder;
			// facet is read without a null check. Binds happen only when getItemCount is non-zero,
			// and that requires a non-null facet with ids.
			long merchantId = Long.parseLong(facet.ids.get(position));
			final Integer wineCount = facet.results.get(position);
			final Merchant merchantItem = merchantCache.get(merchantId);
			RoundedImageView imageView = (RoundedImageView) viewHolder.binding.merchantLogo;
			ProgressBar progress = (ProgressBar) viewHolder.binding.progressBar;

			// With a cached merchant, the logo replaces the spinner. Picasso loads the logo from
			// the small square image and shows the placeholder while loading and on error. With no
			// image URL, the placeholder is set directly. Without a cached merchant, the spinner
			// shows and the logo is hidden.
			if (merchantItem != null) {
				progress.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				if (merchantItem.getWineImage() != null && merchantItem.getWineImage().getVariation_small_square() != null) {
					RequestCreator imageRequest = Picasso.get().load(merchantItem.getWineImage().getVariation_small_square());
					imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
					imageRequest.error(R.drawable.thumbnail_placeholder_square);
					imageRequest.noFade();
					imageRequest.fit();
					imageRequest.into(imageView, null);
				} else {
					imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
				}
			} else {
				imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
				imageView.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
			}

			if (merchantItem != null) {
				((ShimmerView) viewHolder.binding.merchantShimmer).setVisibility(View.GONE);
				viewHolder.binding.merchantName.setVisibility(View.VISIBLE);
				viewHolder.binding.merchantName.setText(merchantItem.getName());
				// getQuantityString picks the plural form from wineCount and also uses it as a
				// format argument. A null or empty state drops the location part.
				if (TextUtils.isEmpty(merchantItem.getState())) {
					viewHolder.binding.merchantLocationWithFacetCount.setText(getResources().getQuantityString(R.plurals.merchant_facet_count, wineCount, wineCount));
				} else {
					viewHolder.binding.merchantLocationWithFacetCount.setText(getResources().getQuantityString(R.plurals.merchant_location_with_facet_count, wineCount, merchantItem.getState(), wineCount));
				}
			} else {
				// Until the merchant loads, the name keeps its space but is invisible and the
				// shimmer shows. The count line is still filled because it comes from the facet,
				// not the merchant.
				viewHolder.binding.merchantName.setText(R.string.merchant);
				viewHolder.binding.merchantName.setVisibility(View.INVISIBLE);
				viewHolder.binding.merchantLocationWithFacetCount.setText(getResources().getQuantityString(R.plurals.merchant_facet_count, wineCount, wineCount));
				((ShimmerView) viewHolder.binding.merchantShimmer).setVisibility(View.VISIBLE);
			}

			// The in-cart label appears only when this merchant has a cart holding more than zero
			// bottles.
			final CartBackend cart = CartManager.findCartByMerchant(merchantId);
			if (cart != null && cart.total_bottle_count > 0) {
				((TextView) viewHolder.binding.winesInCart).setText(getResources().getQuantityString(R.plurals.wines_in_cart, cart.total_bottle_count, cart.total_bottle_count));
				((TextView) viewHolder.binding.winesInCart).setVisibility(View.VISIBLE);
			} else {
				((TextView) viewHolder.binding.winesInCart).setVisibility(View.GONE);
			}
		}

		@Override
		public final int getItemCount() {
			// The row count follows the facet's id list; a null facet or a null id list means no
			// rows.
			if(null != facet && null != facet.ids) {
				return facet.ids.size();
			}
			return 0;
		}
	}

	/**
	 * Keeps the item binding so onBindViewHolder reaches row views without new lookups.
	 */
	public static final class MerchantViewHolder extends RecyclerView.ViewHolder {
		public final ItemFilterMerchantBinding binding;

		public MerchantViewHolder(ItemFilterMerchantBinding binding) {
			super(binding.root);
			this.binding = binding;
		}
	}
}
