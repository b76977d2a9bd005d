// Stand-in for the lapism SearchView library's SearchView, which no registry serves.
// A search bar (back arrow, text field) over a suggestion list; it reports typed and submitted text to its
// query listener and taps on the arrow to its menu listener. Child ids are the library's names, looked up in
// the app's resources (editText_input, imageView_arrow_back, recyclerView_result).
package com.lapism.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SearchView extends FrameLayout {
    public static final int VERSION_TOOLBAR = 1000;
    public static final int VERSION_MENU_ITEM = 1001;

    private static int iconColor = Color.BLACK;
    private static int textColor = Color.BLACK;
    private static int textHighlightColor = Color.BLACK;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    private final SearchEditText editText;
    private final ImageView backArrow;
    private final RecyclerView results;
    private OnQueryTextListener queryListener;
    private OnMenuClickListener menuListener;
    private boolean open;
    private int version = VERSION_TOOLBAR;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        backArrow = new ImageView(context);
        backArrow.setId(idOf(context, "imageView_arrow_back"));
        editText = new SearchEditText(context);
        editText.setId(idOf(context, "editText_input"));
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(backArrow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        results = new RecyclerView(context);
        results.setId(idOf(context, "recyclerView_result"));
        results.setLayoutManager(new LinearLayoutManager(context));
        results.setVisibility(GONE);
        column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(results, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backArrow.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onMenuClick();
            } else {
                close(true);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
                filterResults(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                submit();
                return true;
            }
            return false;
        });
        setVersion(version);
        // The suggestion rows read these colours: the theme's text, secondary text and accent, so they read by day and at night.
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary, android.R.attr.textColorSecondary, android.R.attr.colorAccent});
        textColor = colors.getColor(0, textColor);
        iconColor = colors.getColor(1, iconColor);
        textHighlightColor = colors.getColor(2, textHighlightColor);
        colors.recycle();
    }

    /** The id named so in the app's resources, or a fresh one when the app defines none. */
    static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private void submit() {
        CharSequence text = editText.getText();
        if (queryListener != null && text != null && !queryListener.onQueryTextSubmit(text.toString())) {
            close(true);
        }
    }

    /** The menu-item version stands hidden until a menu item opens it, and hides again on close (its back arrow). */
    public void setVersion(int version) {
        this.version = version;
        if (version == VERSION_MENU_ITEM) {
            int arrow = getResources().getIdentifier("search_ic_arrow_back_black_24dp", "drawable", getContext().getPackageName());
            if (arrow != 0) {
                backArrow.setImageResource(arrow);
            }
            if (!open) {
                setVisibility(GONE);
            }
        }
    }

    public int getVersion() {
        return version;
    }

    /** Voice search: this stand-in's bar has no microphone button, so there is nothing to switch. */
    public void setVoice(boolean voice) {
    }

    /** Shadow behind the open bar: this stand-in draws none, so there is nothing to switch. */
    public void setShadow(boolean shadow) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        results.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return results.getAdapter();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setQuery(CharSequence query) {
        setQuery(query, false);
    }

    public void setQuery(CharSequence query, boolean submit) {
        editText.setText(query);
        if (query != null) {
            editText.setSelection(editText.length());
        }
        if (submit) {
            submit();
        }
    }

    public CharSequence getQuery() {
        return editText.getText();
    }

    /**
     * animate is ignored and the list shows at once; the library can animate the opening.
     */
    public void open(boolean animate) {
        open = true;
        setVisibility(VISIBLE);
        results.setVisibility(VISIBLE);
        editText.requestFocus();
        filterResults(editText.getText());
    }

    /** The suggestions (a Filterable adapter's, such as the search history) follow the text typed. */
    private void filterResults(CharSequence text) {
        if (results.getAdapter() instanceof Filterable) {
            ((Filterable) results.getAdapter()).getFilter().filter(text);
        }
    }

    /**
     * animate is ignored here too; the bar hides at once rather than animating.
     */
    public void close(boolean animate) {
        open = false;
        results.setVisibility(GONE);
        editText.clearFocus();
        if (version == VERSION_MENU_ITEM) {
            setVisibility(GONE);
        }
    }

    public boolean isSearchOpen() {
        return open;
    }

    public static int getIconColor() {
        return iconColor;
    }

    /**
     * Tints only the back arrow, this stub's one icon; the library's bar also has clear and voice
     * icons.
     */
    public void setIconColor(int color) {
        iconColor = color;
        backArrow.setColorFilter(color);
    }

    public static int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        editText.setTextColor(color);
    }

    public static int getTextHighlightColor() {
        return textHighlightColor;
    }

    public void setTextHighlightColor(int color) {
        textHighlightColor = color;
    }
}
