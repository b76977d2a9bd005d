/*
 * Binds a RecyclerView root and a second RecyclerView reference. getRoot returns root2, while
 * firstList is whatever view the caller passes in.
 */
package app.ui.bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPairBinding implements ViewBinding {
    public final RecyclerView root2;
    public final RecyclerView firstList;

    public ListPairBinding(RecyclerView root2, RecyclerView firstList) {
        this.root2 = root2;
        this.firstList = firstList;
    }

    @Override
    public View getRoot() {
        return root2;
    }
}
