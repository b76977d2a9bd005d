package injection;

import com.soltator.garvodex.fragments.GarvoDexFragment;

/**
 * Hilt_GarvoDexFragment casts its component to this to inject the fragment once.
 */
public interface FragmentInjector {
    void inject(GarvoDexFragment fragment);
}
