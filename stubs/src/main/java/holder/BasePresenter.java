package holder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): a scene presenter that shows an empty screen with no menu and keeps no state.
 */
public abstract class BasePresenter implements Presenter {
    public View view;

    @Override
    public boolean hasOptionsMenu() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new FrameLayout(inflater.getContext());
        return view;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getBackgroundRes() {
        return 0;
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void saveState(Bundle bundle) {
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void createOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
