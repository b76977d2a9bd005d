package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Simple subclass of SwipeRefreshLayout.  It automatically sets the
 * color scheme and provides other convenience methods.
 */
public class SoltatorSwipeRefreshLayout extends SwipeRefreshLayout {

    public SoltatorSwipeRefreshLayout(Context context) {
        super(context);
        if (!isInEditMode()) {
            setColorSchemeResources();
        }
    }

    public SoltatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the fixed golden, cork, ruby and ruby_bold sequence to the base class; changing the
     * order changes how the spinner cycles through them.
     */
    private void setColorSchemeResources() {
        setColorSchemeResources(
                R.color.golden,
                R.color.cork,
                R.color.ruby,
                R.color.ruby_bold);
    }

    public boolean isInRefreshState() {
        return isRefreshing();
    }

    @Override
    public void onFinishInflate() {
        // Inflated layouts get colors after inflation rather than in the constructor, and skipped in edit
        // mode so the layout preview does not have to resolve the app color resources.
        super.onFinishInflate();
        if (!isInEditMode()) {
            setColorSchemeResources();
        }
    }

    public void setInRefreshState(boolean isRefreshing) {
        setRefreshing(isRefreshing);
    }
}
