/*
 * Gives ViewModel access: a static lookup scoped to an activity, and a profile lookup scoped to a
 * fragment, through a lazily created shared instance.
 */
package app.util2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.viewModels.ProfileViewModel;

public final class ViewModelHelper {

    public static ViewModelHelper instance;

    /**
     * ViewModelProvider returns the same instance for a given activity and class until that
     * activity's store is cleared.
     */
    public static ViewModel getViewModel(FragmentActivity parent, Class viewModel) {
        return new ViewModelProvider(parent).get(viewModel);
    }

    /**
     * The profile's ViewModel is scoped to the fragment and built by the fragment's default
     * (injecting) factory.
     */
    public final ProfileViewModel getProfileViewModel(Fragment fragment) {
        return new ViewModelProvider(fragment).get(ProfileViewModel.class);
    }

    /**
     * Created on the first call and reused after that.
     */
    public static ViewModelHelper getInstance() {
        if (instance == null) {
            instance = new ViewModelHelper();
        }
        return instance;
    }
}
