/*
 * Callback that receives the upselling fragment that was selected.
 */
package app.callbacks3;

import com.soltator.marketsection.UpsellingFragment;

public interface UpsellingFragmentListener {
    void onUpsellingFragmentSelected(UpsellingFragment upsellingFragment);
}
