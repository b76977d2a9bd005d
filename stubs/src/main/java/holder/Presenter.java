package holder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): what a knowledge screen's fragment asks of the presenter of its scene: its view, toolbar, background, menu and saved state.
 */
public interface Presenter {
    boolean hasOptionsMenu();

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    Toolbar getToolbar();

    int getBackgroundRes();

    void restoreState(Bundle bundle);

    void saveState(Bundle bundle);

    void destroy();

    void createOptionsMenu(Menu menu, MenuInflater inflater);

    boolean onMenuItemSelected(MenuItem item);
}
