/*
 * Shows the taste filter page: one distribution graph, with a two-thumb range slider, for each
 * taste dimension of the single selected wine type. updateVisibility chooses between explanatory
 * messages and the list from the number of wine types in the shared search model. loadDistribution
 * fetches the distribution for the current filters only when exactly one type is selected. The
 * adapter then builds one row for each dimension that applies to that type, and sets each row's
 * thumbs from the range stored in the search model. The result-count label is updated from
 * ResultCountEvent and after a successful load, and skipNextUpdate suppresses one update after
 * refreshData.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.Subscribe;
import app.cards.FilterCategory;
import app.events.ResultCountEvent;
import app.network3.UserSession;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.models.PairF;
import com.soltator.restmanager.jsonModels.DistributionStructure;
import com.soltator.views.StructureGraphMultiSlider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class TasteFragment extends FilterTypeFragment {

    public static final int                                       NO_RESULT = 0;
    public               RecyclerView                              dimensionsList;
    public               ContentLoadingProgressBar                 loadingBar;
    public               TasteFragment.StructureAdapter            adapter;
    public               TextView                                  emptyMessage;
    public               TextView                                  goToTypesButton;
    public               TextView                                  resultCount;
    /**
     * Set by refreshData and cleared by the next updateResultCount call, which then leaves the
     * count untouched; this suppresses exactly one update.
     */
    public               boolean                                   skipNextUpdate;

    @Override
    public void refreshData() {
        // The flag is set before updateVisibility hides the count, so the next count event cannot
        // show it again straight away.
        skipNextUpdate = true;
        updateVisibility();
    }

    public void loadDistribution() {
        // With zero types or several types no request is made, because updateVisibility already
        // shows a message in place of the list.
        if (callbacks.getSearchModel().getWine_types() != null && callbacks.getSearchModel().getWine_types().size() == 1) {

            loadingBar.show();

            final GarvoDexSearch search = callbacks.getSearchModel();
            List<Long> userIds = null;
            List<Integer> wineType = new ArrayList<>();
            // Converts each selected type to the numeric code the API expects.
            for(WineType type : search.getWine_types()) {
                wineType.add(type.number());
            }
            // A positive "merchant_id" argument limits the query to that one id; 0 or a missing
            // value leaves userIds null.
            long userId = getArguments().getLong("merchant_id");
            if (userId > 0) {
                userIds = Collections.singletonList(userId);
            }
            // Asynchronous: Retrofit delivers onResponse or onFailure later, on the Android main
            // thread.
            UserSession.getRestInterface().getDistributionStructure(userIds, search.getWine_style_ids(), wineType, search.getCountry_codes(), search.getGrape_ids(),
                    search.getFood_pairing_ids(), search.getRegion_ids(), null, null, search.getWine_years(),
                    search.getPrice_range_minimum(), search.getPrice_range_maximum(), null, null,
                    search.getCurrency(), null, search.getBottle_size_ids()).enqueue(new Callback<DistributionStructure>() {
                @Override
                public void onFailure(Call<DistributionStructure> apiCall, Throwable t) {

                    loadingBar.hide();
                    // 0 is View.VISIBLE and 8 is View.GONE, so the message appears only if the
                    // adapter holds no rows from an earlier load.
                    emptyMessage.setVisibility(adapter.getItemCount() == 0 ? 0 : 8);
                }

                @Override
                public void onResponse(Call<DistributionStructure> apiCall, Response<DistributionStructure> apiResponse) {

                    loadingBar.hide();
                    // A non-2xx response only hides the loader; the rows and messages stay as they
                    // were.
                    if (apiResponse.isSuccessful()) {
                        dimensionsList.setVisibility(View.VISIBLE);
                        DistributionStructure response = apiResponse.body();
                        // addItems replaces every row, using the types in the search model at
                        // response time rather than those sent with the request.
                        adapter.addItems(response.structure, callbacks.getSearchModel().getWine_types());
                        adapter.notifyDataSetChanged();

                        if (adapter.getItemCount() == 0) {
                            emptyMessage.setVisibility(View.VISIBLE);
                        } else {
                            emptyMessage.setVisibility(View.GONE);
                            // The count is refreshed only when rows exist, reading the facet count
                            // from callbacks.
                            updateResultCount(callbacks.getFacetCount());
                        }
                    }
                }
            });
        }
    }

    public void updateResultCount(int count) {
        // Does nothing before the view exists or after the fragment has detached.
        if (resultCount == null || getContext() == null) {
            return;
        }
        // Consumes the flag: after refreshData, the first count is dropped and the second one is
        // shown.
        if (skipNextUpdate) {
            skipNextUpdate = false;
            return;
        }
        // The label becomes visible before the type check, so with no type selected it keeps its
        // previous text.
        resultCount.setVisibility(View.VISIBLE);
        if(callbacks.getSearchModel().getWine_types() == null
           || callbacks.getSearchModel().getWine_types().isEmpty()) {
            return;
        }
        WineType t = callbacks.getSearchModel().getWine_types().get(0);
        // Formats the count for the session locale, so 12345 reads "12,345" in an English locale
        // and "12.345" in a German one; the type's own string fills the second placeholder.
        resultCount.setText(getString(R.string.result_count,
                                      NumberFormat.getNumberInstance(UserSession.getLocale())
                                                  .format(count), getString(t.getRStringId())));
    }

    public void updateVisibility() {
        // The count stays hidden until updateResultCount next runs without a pending skip.
        resultCount.setVisibility(View.GONE);
        List<WineType> wineTypes = callbacks != null ? callbacks.getSearchModel().getWine_types() : null;
        // An empty list means no type is chosen and gets one message; more than one type gets
        // another. A null list, including when callbacks is null, falls through to the list
        // branch.
        if (wineTypes != null && wineTypes.isEmpty()) {
            emptyMessage.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.taste_is_subjective);
            goToTypesButton.setVisibility(View.VISIBLE);
            dimensionsList.setVisibility(View.GONE);
        } else if (wineTypes != null && wineTypes.size() > 1) {
            emptyMessage.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.you_can_only_refine_your_specific_taste);
            goToTypesButton.setVisibility(View.VISIBLE);
            dimensionsList.setVisibility(View.GONE);
        } else {
            // Only sets the fallback text; whether it shows is decided later by loadDistribution's
            // results.
            emptyMessage.setText(R.string.try_changing_the_filters);
            goToTypesButton.setVisibility(View.GONE);
            dimensionsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_taste, container, false);
        dimensionsList = (RecyclerView) rootView.findViewById(R.id.taste_dimensions);
        loadingBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading);
        emptyMessage = (TextView) rootView.findViewById(com.facebook.R.id.message);
        goToTypesButton = (TextView) rootView.findViewById(R.id.go_to_types);
        resultCount = (TextView) rootView.findViewById(R.id.result_count);
        // Tells the parent filter class which category this page handles.
        filterType = FilterCategory.TASTE;

        updateVisibility();
        // The adapter is created below, after this call; the request's callback runs only after
        // this method returns, so the adapter is assigned by then.
        if (callbacks != null) {
            loadDistribution();
        }

        goToTypesButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callbacks.showFirstPage();
            }
        });

        adapter = new StructureAdapter();
        dimensionsList.setAdapter(adapter);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultCountEvent event) {
        updateResultCount(event.count);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null list means onCreateView has run; each time the page becomes visible it
        // re-checks the types and reloads.
        if (isVisibleToUser && dimensionsList != null) {
            updateVisibility();
            loadDistribution();
        }
    }

    /**
     * Pairs one taste dimension with the value map passed to its graph.
     */
    public static final class DimensionData {
        public final StructureDimension    dimension;
        public       Map<Float, Integer>   values;

        public DimensionData(StructureDimension dimension, Map<Float, Integer> values) {
            this.dimension = dimension;
            this.values = values;
        }
    }

    public final class StructureAdapter
        extends RecyclerView.Adapter {

        /**
         * Holds DimensionData rows in the order addItems adds them.
         */
        public ArrayList items = new ArrayList();

        public StructureAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TasteFragment.DimensionViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.item_taste_distribution, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TasteFragment.DimensionViewHolder dimensionViewHolder = (TasteFragment.DimensionViewHolder) holder;
            TasteFragment.DimensionData dimensionData = (TasteFragment.DimensionData) items.get(position);
            dimensionViewHolder.graph.setGraphData(dimensionData.values);
            dimensionViewHolder.legendStart.setText(dimensionData.dimension.getStringResourceId1());
            dimensionViewHolder.legendEnd.setText(dimensionData.dimension.getStringResourceId2());
            GarvoDexSearch search = callbacks.getSearchModel();
            PairF pair = null;
            // Takes the range stored in the search model for this row's dimension; a dimension
            // outside these cases leaves pair null.
            switch (dimensionData.dimension) {

                case INTENSITY: {
                    pair = search.getIntensity();
                    break;
                }
                case TANNIN: {
                    pair = search.getTannin();
                    break;
                }
                case SWEETNESS: {
                    pair = search.getSweetness();
                    break;
                }
                case ACIDITY: {
                    pair = search.getAcidity();
                    break;
                }
                case FIZZINESS: {
                    pair = search.getFizziness();
                    break;
                }
            }
            if (pair == null) {
                // With no stored range, the thumbs cover the full 1 to 5 span.
                pair = PairF.create(1f, 5f);
            }
            // The listener is removed first so the thumb updates below cannot reach any listener,
            // including one left from the dimension this recycled row showed before; a new one is
            // attached afterwards.
            dimensionViewHolder.graph.setOnTrackingChangeListener(null);
            // Converts the model's range values into slider thumb positions.
            dimensionViewHolder.graph.getThumb(0).setValue(StructureGraphMultiSlider.inverseNormalizeValue(pair.first));
            dimensionViewHolder.graph.getThumb(1).setValue(StructureGraphMultiSlider.inverseNormalizeValue(pair.second));
            dimensionViewHolder.graph.setOnTrackingChangeListener(new TasteSliderChangeListener(dimensionData, search));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Rows always include intensity and acidity; tannin is added only for RED, sweetness for
         * RED or WHITE, and fizziness for SPARKLING. For example, RED gives intensity, tannin,
         * sweetness and acidity, while SPARKLING gives intensity, acidity and fizziness.
         */
        public void addItems(DistributionStructure.Structure structure, List<WineType> wineTypes) {
            // Cleared first, so each successful load replaces the rows rather than adding to them.
            items.clear();
            items.add(new TasteFragment.DimensionData(StructureDimension.INTENSITY, structure.intensity));
            if (!Collections.disjoint(wineTypes, Collections.singletonList(WineType.RED))) {
                items.add(new TasteFragment.DimensionData(StructureDimension.TANNIN, structure.tannin));
            }
            if (!Collections.disjoint(wineTypes, Arrays.asList(WineType.RED, WineType.WHITE))) {
                items.add(new TasteFragment.DimensionData(StructureDimension.SWEETNESS, structure.sweetness));
            }
            items.add(new TasteFragment.DimensionData(StructureDimension.ACIDITY, structure.acidity));
            if (!Collections.disjoint(wineTypes, Collections.singletonList(WineType.SPARKLING))) {
                items.add(new TasteFragment.DimensionData(StructureDimension.FIZZINESS, structure.fizziness));
            }
        }
    }

    /**
     * Caches the legend labels and the graph slider of one dimension row.
     */
    public static final class DimensionViewHolder extends RecyclerView.ViewHolder {
        public final TextView legendEnd;
        public final TextView legendStart;
        public final StructureGraphMultiSlider graph;

        public DimensionViewHolder(View itemView) {
            super(itemView);
            legendStart = (TextView) itemView.findViewById(R.id.legend1);
            legendEnd = (TextView) itemView.findViewById(R.id.legend2);
            graph = (StructureGraphMultiSlider) itemView.findViewById(R.id.structure_graph);
        }
    }
}
