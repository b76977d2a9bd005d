/*
 * Pages a wine style's interesting facts. Each page inflates one text item quoting the fact at its
 * position, and the page view itself is the key that isViewFromObject compares and destroyItem
 * removes. No pager state is saved.
 */
package app.reviews;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.WineStyleFacts;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import util.SqlBuilder;

import soltator.web.app.R;

public final class WineStyleFactsPagerAdapter extends PagerAdapter {
    public final List facts;
    public final WineStyleAdapter owner;

    public WineStyleFactsPagerAdapter(WineStyleAdapter wineStyleAdapter, List list) {
        this.owner = wineStyleAdapter;
        this.facts = list;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.facts.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated with the owner adapter's activity, not the container's context.
        View inflate = LayoutInflater.from(this.owner.activity).inflate(R.layout.wine_style_page_interesting_facts_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.textView);
        List list = this.facts;
        // The guard skips setting text only for an empty list, and getCount is then zero, so no
        // page is requested.
        if (list != null && list.size() > 0) {
            // Wraps the fact in straight double quotes, so a fact of abc shows as "abc".
            textView.setText(SqlBuilder.start("\"").append(((WineStyleFacts) this.facts.get(position)).getFact()).append("\"").toString());
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }
}
