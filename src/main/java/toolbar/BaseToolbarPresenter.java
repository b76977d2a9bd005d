/*
 * Base menu presenter for a toolbar. It inflates the options menu, swaps the navigation icon
 * between home and back, and turns search and up-navigation selections into calls on the
 * ToolbarCallbacks given at construction. Subclasses supply the Toolbar, and navigation is always
 * reported as enabled.
 */
package toolbar;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.android.knowledge.ui.R;

import screen.MenuPresenter;

public abstract class BaseToolbarPresenter extends MenuPresenter implements HomeIconListener {
    public final ToolbarCallbacks callbacks;

    @Override
    public abstract Toolbar getToolbar();
    @Override
    public final boolean isNavigationEnabled() { return true; }

    public BaseToolbarPresenter(ToolbarCallbacks callbacks){
        this.callbacks = callbacks;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.knowledge_menu, menu);
    }

    @Override
    public final void setHomeIcon(boolean isRoot) {
        Toolbar toolbar = getToolbar();

        // A root screen gets the home icon; any other screen gets the back icon.
        if(isRoot){
            toolbar.setNavigationIcon(R.drawable.knowledge_ic_home);
        }
        else{
            toolbar.setNavigationIcon(R.drawable.knowledge_ic_nav_back_icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.knowledge_action_search){
            callbacks.onSearchClick();
            return true;
        }
        else if(id == android.R.id.home){
            callbacks.onUpClick();
            return true;
        }

        // Unrecognized items return false so normal menu processing can pass them to other
        // handlers.
        return false;
    }
}
