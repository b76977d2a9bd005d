/*
 * Single-method callback that receives a SisuBaseFragment to act on.
 */
package app.sisu;

import com.soltator.fragments.sisu.SisuBaseFragment;

public interface SisuBaseFragmentCallback {
    void apply(SisuBaseFragment sisuBaseFragment);
}
