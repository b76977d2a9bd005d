/*
 * Mutable filter choices for one activity: the price bounds, vintage year and rating start null,
 * and ratingSet records separately whether a rating was chosen.
 */
package app.util2;

import androidx.fragment.app.FragmentActivity;

public final class FilterState {

    public final FragmentActivity activity;

    public FilterState(FragmentActivity activity) {
        this.activity = activity;
    }

    public Long fromPrice = null;
    public Long toPrice = null;
    public Long vintageYear = null;
    public Float rating = null;
    public boolean ratingSet = false;
    
}
