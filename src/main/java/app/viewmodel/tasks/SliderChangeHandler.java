/*
 * Serves two unrelated listener roles through one untyped target: slider thumb moves are forwarded
 * to a WineTypeFilterView, and failure callbacks mark an EditorialArticleViewModel's loadState as
 * FAILED. The target must match the role the instance is registered for, or the cast throws
 * ClassCastException.
 */
package app.viewmodel.tasks;

import com.soltator.viewModels.EditorialArticleViewModel;

import featured.LoadStatus;
import io.apptik.widget.MultiSlider;
import garvodex.discover.WineTypeFilterView;

public final class SliderChangeHandler implements EditorialArticleViewModel.FailureCallback, MultiSlider.OnThumbValueChangeListener {
    public final Object target;

    public SliderChangeHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onValueChanged(MultiSlider slider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        ((WineTypeFilterView) this.target).onThumbValueChanged(slider, thumb, value, false);
    }

    @Override
    public final void onFailure() {
        ((EditorialArticleViewModel) this.target).loadState.postValue(LoadStatus.FAILED);
    }
}
