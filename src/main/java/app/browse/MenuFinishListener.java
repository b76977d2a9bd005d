/*
 * Menu item listener that ends either a grape browser or a style browser with RESULT_OK, picking
 * which by a mode passed to the constructor. It casts the stored activity to the type that mode
 * expects.
 */
package app.browse;

import android.view.MenuItem;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;

public final class MenuFinishListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 means the activity is a GrapeBrowserActivity, and any other value means a
     * StyleBrowserActivity. A mismatch throws ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;

    public MenuFinishListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                GrapeBrowserActivity grapeBrowserActivity = (GrapeBrowserActivity) this.activity;
                int i = GrapeBrowserActivity.DEFAULT_POSITION;
                // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees a successful
                // result.
                grapeBrowserActivity.setResult(-1);
                grapeBrowserActivity.finish();
                grapeBrowserActivity.supportFinishAfterTransition();
                // Returning true marks the menu click as consumed.
                return true;
            default:
                StyleBrowserActivity styleBrowserActivity = (StyleBrowserActivity) this.activity;
                int i2 = StyleBrowserActivity.DEFAULT_INT;
                styleBrowserActivity.setResult(-1);
                styleBrowserActivity.finish();
                styleBrowserActivity.supportFinishAfterTransition();
                return true;
        }
    }
}
