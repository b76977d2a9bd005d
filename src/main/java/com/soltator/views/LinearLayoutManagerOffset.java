/*
 * Gives a vertical RecyclerView a scroll offset that copes with items of differing heights. Each
 * completed layout caches every visible child's height by adapter position. The offset then adds
 * up the cached heights above the first visible child.
 */
package com.soltator.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class LinearLayoutManagerOffset extends LinearLayoutManager {

    private Map<Integer, Integer> mapChildViewSize = new HashMap<>();

    public LinearLayoutManagerOffset(Context context) {
        super(context);
    }

    // Records the height of each laid-out child by its adapter position.
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int corresponsingPosition = getPosition(child);

            mapChildViewSize.put(corresponsingPosition, child.getHeight());
        }
    }

    // note this is the vertical version
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View firstChild = getChildAt(0);
        int firstChildPosition = getPosition(firstChild);
        // The first child's y is zero or negative once scrolled, so negating it adds how far that
        // child has moved past the top.
        int scrollOffset = (int) (-firstChild.getY());

        for (int i = 0; i < firstChildPosition; i++) {
            // Positions never laid out count as zero; e.g. first child at position 2, y = -20,
            // cached heights 100 and 120 give 20 + 100 + 120 = 240.
            scrollOffset += mapChildViewSize.containsKey(i) ? mapChildViewSize.get(i) : 0;
        }

        return scrollOffset;
    }
}
