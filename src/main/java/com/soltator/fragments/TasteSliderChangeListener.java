/*
 * Turns a taste slider's two thumbs into a range on the shared search object and broadcasts the
 * updated search. Only the end of a drag matters: both thumb values are normalized, and the full 1
 * to 5 range is stored as null. The dimension in DimensionData picks which setter gets the range.
 * An ExploreSearchParams event carrying the same search object is then posted on the default
 * EventBus.
 */
package com.soltator.fragments;

import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.models.PairF;
import com.soltator.views.StructureGraphMultiSlider;

import io.apptik.widget.MultiSlider;

import app.util2.ExploreFilters;

/**
 * <p>
 * This class is listening for thumb change events on any of the taste sliders.
 * <p>
 */
public final class TasteSliderChangeListener implements MultiSlider.OnTrackingChangeListener {

    public final TasteFragment.DimensionData dimensionData;
    public final GarvoDexSearch search;

    public TasteSliderChangeListener(TasteFragment.DimensionData dimensionData,
                                     GarvoDexSearch search) {
        this.dimensionData = dimensionData;
        this.search = search;
    }

    @Override
    public final void onStartTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int value) {
    }

    @Override
    public final void onStopTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb,
                  int value) {
        float minTasteValue = StructureGraphMultiSlider.normalizeValue(multiSlider.getThumb(0).getValue());
        float maxTasteValue = StructureGraphMultiSlider.normalizeValue(multiSlider.getThumb(1).getValue());

        // Exact float comparison decides the case. For example, normalized thumbs of 1.0 and 5.0
        // give null, while 2.0 and 5.0 give the pair (2.0, 5.0).
        boolean isUnset = minTasteValue == 1.0f && maxTasteValue == 5.0f;
        PairF rangePair = isUnset ? null : PairF.create(minTasteValue, maxTasteValue);

        // For any other dimension the search is left unchanged, but the event below is still
        // posted.
        switch (dimensionData.dimension) {
            case ACIDITY:
                search.setAcidity(rangePair);
                break;
            case FIZZINESS:
                search.setFizziness(rangePair);
                break;
            case INTENSITY:
                search.setIntensity(rangePair);
                break;
            case SWEETNESS:
                search.setSweetness(rangePair);
                break;
            case TANNIN:
                search.setTannin(rangePair);
                break;
            default:
                break;
        }
        // Posted after every drag release, even when the range did not change.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExploreFilters.ExploreSearchParams(search));
    }
}
