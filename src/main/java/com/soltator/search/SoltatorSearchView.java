/*
 * A search view built on the lapism SearchView that sets the input field's font to graphik_regular
 * when it is constructed, and puts the black back-arrow drawable on the arrow icon each time
 * setVersion runs.
 */
package com.soltator.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lapism.searchview.SearchEditText;
import com.lapism.searchview.SearchView;
import com.soltator.views.R;

import androidx.core.content.res.ResourcesCompat;

public class SoltatorSearchView extends SearchView {

    public SoltatorSearchView(Context context) {
        this(context, null);
    }

    public SoltatorSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one-argument and two-argument constructors both chain here, so every instance gets the
     * font, applied after super has run.
     */
    public SoltatorSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        SearchEditText searchEditText = findViewById(R.id.editText_input);
        searchEditText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_regular));
    }

    @Override
    public void setVersion(int version) {
        super.setVersion(version);
        // This runs after super.setVersion, so this drawable is the last one applied to the arrow.
        ImageView view = findViewById(R.id.imageView_arrow_back);
        view.setImageResource(R.drawable.search_ic_arrow_back_black_24dp);
    }
}
