package screen;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): a scene presenter that owns a toolbar and its options
 * menu. By default it shows no navigation, adds no menu items and handles no item.
 */
public abstract class MenuPresenter {
    public abstract Toolbar getToolbar();

    public boolean isNavigationEnabled() {
        return false;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
