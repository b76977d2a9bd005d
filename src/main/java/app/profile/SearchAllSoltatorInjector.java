package app.profile;

import com.soltator.fragments.SearchAllSoltatorFragment;

/**
 * Hilt entry point that injects a SearchAllSoltatorFragment.
 */
public interface SearchAllSoltatorInjector {

    public void inject(SearchAllSoltatorFragment fragment);
}
