package app.viewmodel.tasks;

import com.soltator.viewModels.EditorialArticleViewModel;

import featured.LoadStatus;
import io.apptik.widget.MultiSlider;
import garvodex.discover.WineTypeFilterView;

/**
 * The target's type depends on which callback fires: the slider callback casts it to
 * WineTypeFilterView and the failure callback to EditorialArticleViewModel, so the wrong pairing
 * throws ClassCastException.
 */
public final class SliderChangeHandler implements EditorialArticleViewModel.FailureCallback, MultiSlider.a_2 {
    public final Object target;

    public SliderChangeHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(MultiSlider slider, MultiSlider.c_2 thumb, int thumbIndex, int value) {
        ((WineTypeFilterView) this.target).onThumbValueChanged(slider, thumb, value, false);
    }

    @Override
    public final void onFailure() {
        ((EditorialArticleViewModel) this.target).status.postValue(LoadStatus.FAILED);
    }
}
