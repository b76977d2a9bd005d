/*
 * Adapts a fragment to PicassoHelper's blur callback, reporting that it is finishing whenever the
 * fragment is not added to its activity.
 */
package app.takeover;

import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.views.PicassoHelper;

public final class FragmentFinishCallback implements PicassoHelper.BlurCallback {

    public final BaseFragment fragment;

    @Override
    public final boolean isFinishing() {
        return !fragment.isAdded();
    }

    public FragmentFinishCallback(BaseFragment baseFragment) {
        fragment = baseFragment;
    }
}
