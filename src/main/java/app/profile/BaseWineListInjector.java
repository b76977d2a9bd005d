/*
 * Declares the injection call through which a BaseWineListFragment receives its dependencies.
 */
package app.profile;

import com.soltator.fragments.BaseWineListFragment;

public interface BaseWineListInjector {

    public void inject(BaseWineListFragment fragment);
}
