/*
 * A platform SearchView that is built expanded, shows its query text in graphik_regular, and has
 * its magnifier icon shrunk to no width and no image. The two-argument and three-argument
 * constructors each call configureSearchView once, after super, and the one-argument constructor
 * reaches it through the two-argument one.
 */
package com.soltator.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.core.content.res.ResourcesCompat;

public class SoltatorSearchView2 extends SearchView {

    public SoltatorSearchView2(Context context) {
        this(context, null);
    }

    public SoltatorSearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        configureSearchView();
    }

    public SoltatorSearchView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        configureSearchView();
    }

    /**
     * The method is final, so a subclass cannot override it while it runs from the constructors,
     * before that subclass's own fields are set.
     */
    public final void configureSearchView() {
        // The platform SearchView's inner views have no public ids, so their android: ids are
        // looked up by name at runtime.
        final int textViewId = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = this.findViewById(textViewId);
        searchTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_regular));

        // Collapse the magnifier icon so it takes no space
        final int searchIconId = getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        final ImageView searchButton = this.findViewById(searchIconId);

        setIconifiedByDefault(false);

        searchButton.setAdjustViewBounds(true);
        searchButton.setMaxWidth(0);
        searchButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        searchButton.setImageDrawable(null);
    }
}
