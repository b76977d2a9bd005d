package listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.android.knowledge.ui.R;

import holder.BasePresenter;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the presenter of a category list scene: the scene's
 * title, a row per category, and the empty article list (no knowledge server answers).
 */
public final class ListPresenter extends BasePresenter {
    public final ListContent content;
    public final ListAdapter adapter;

    public ListPresenter(ListContent content, ListAdapter adapter) {
        this.content = content;
        this.adapter = adapter;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        String title = content.getTitleRes() != 0 ? inflater.getContext().getString(content.getTitleRes()) : content.getTitle();
        if (title != null) {
            list.addView(row(inflater, title));
        }
        for (String category : content.getCategories()) {
            list.addView(row(inflater, category));
        }
        list.addView(row(inflater, inflater.getContext().getString(R.string.knowledge_no_articles)));
        view = list;
        return view;
    }

    private static TextView row(LayoutInflater inflater, String text) {
        TextView row = new TextView(inflater.getContext());
        row.setText(text);
        row.setPadding(0, 8, 0, 8);
        return row;
    }
}
