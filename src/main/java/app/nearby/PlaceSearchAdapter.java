/*
 * Suggests saved place-search terms in a search view, keeping them in shared preferences under
 * "places_search_terms". The constructor loads the saved set into a collator-sorted TreeSet and
 * builds one history item per term. The filter narrows those items into results by substring
 * match, and onBindViewHolder draws the results with the match highlighted. addSearchTerm stores a
 * new term and rebuilds items. The filter copies items on its worker thread while addSearchTerm
 * rewrites it, so both do so inside a lock on the list.
 */
package app.nearby;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import app.locale2.LocaleProvider;
import soltator.web.app.R;

public final class PlaceSearchAdapter
  extends com.lapism.searchview.SearchAdapter
{
  /**
   * Every saved term as a history item, in collator order.
   */
  public ArrayList<SearchItem> items = new ArrayList();
  /**
   * Lower-cased current query; " " stands for no query.
   */
  public String query = " ";
  /**
   * Rows actually shown; getItemCount and onBindViewHolder read only this list.
   */
  public ArrayList<SearchItem> results = new ArrayList();
  public TreeSet<String> terms;
  /**
   * Told of a tap on a suggestion row; the row holds the term in its text view.
   */
  public OnItemClickListener onItemClickListener;

  public interface OnItemClickListener
  {
    void onItemClick(View view);
  }
  
  public PlaceSearchAdapter(Context paramContext)
  {
    super(paramContext);
    Set<String> localSet = CoreApplication.instance.getWineListPreferences().getStringSet("places_search_terms", Collections.emptySet());
    Collator collator = Collator.getInstance(LocaleProvider.getInstance().getLocale());
    // Strength 0 is Collator.PRIMARY, so terms that differ only by case or accents compare equal.
    // The TreeSet keeps just one of "Café" and "cafe", and contains treats them as the same.
    collator.setStrength(0);
    this.terms = new TreeSet<>(collator);
    this.terms.addAll(localSet);
    for (String term : this.terms) {
      this.items.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
    }
  }
  
  @Override
  public final Filter getFilter()
  {
    return new Filter()
    {
      @Override
      public final Filter.FilterResults performFiltering(CharSequence paramAnonymousCharSequence)
      {
        Filter.FilterResults localFilterResults = new Filter.FilterResults();
        // An empty or null constraint leaves values null, which publishResults turns into the full
        // history.
        if (!TextUtils.isEmpty(paramAnonymousCharSequence))
        {
          PlaceSearchAdapter.this.query = paramAnonymousCharSequence.toString().toLowerCase(Locale.getDefault());
          ArrayList<SearchItem> localArrayList1 = new ArrayList();
          ArrayList<SearchItem> localArrayList2 = new ArrayList();
          // Copied under the lock, so the loop runs on a snapshot while addSearchTerm may rebuild
          // the list.
          synchronized (PlaceSearchAdapter.this.items)
          {
            localArrayList2.addAll(PlaceSearchAdapter.this.items);
          }
          for (SearchItem localSearchItem : localArrayList2)
          {
            if (localSearchItem.text.toString().toLowerCase(Locale.getDefault()).contains(PlaceSearchAdapter.this.query)) {
              localArrayList1.add(localSearchItem);
            }
          }
          // With no match, values stays null, so publishResults shows all the history rather than
          // an empty list.
          if (localArrayList1.size() > 0)
          {
            localFilterResults.values = localArrayList1;
            localFilterResults.count = localArrayList1.size();
          }
        }
        else
        {
          PlaceSearchAdapter.this.query = " ";
        }
        return localFilterResults;
      }
      
      @Override
      public final void publishResults(CharSequence paramAnonymousCharSequence, Filter.FilterResults paramAnonymousFilterResults)
      {
        // Cleared first, so no rows from the previous filtering remain.
        PlaceSearchAdapter.this.results.clear();
        Object values = paramAnonymousFilterResults.values;
        if (values != null)
        {
          for (Object value : (ArrayList) values)
          {
            if ((value instanceof SearchItem)) {
              PlaceSearchAdapter.this.results.add((SearchItem)value);
            }
          }
        }
        else if (!PlaceSearchAdapter.this.items.isEmpty())
        {
          PlaceSearchAdapter.this.results.addAll(PlaceSearchAdapter.this.items);
        }
        PlaceSearchAdapter.this.notifyDataSetChanged();
      }
    };
  }
  
  @Override
  public final int getItemCount()
  {
    return this.results.size();
  }
  
  public final void addSearchTerm(String paramString)
  {
    // Collator equality decides duplicates, so "BAR" is not added when "bar" is already saved.
    if (!this.terms.contains(paramString))
    {
      this.terms.add(paramString);
      CoreApplication.instance.getWineListPreferences().edit().putStringSet("places_search_terms", this.terms).apply();
      synchronized (this.items)
      {
        this.items.clear();
        for (String term : this.terms) {
          this.items.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
        }
      }
      // results is not touched here, so the new term shows only after the filter next runs.
      notifyDataSetChanged();
    }
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    com.lapism.searchview.SearchAdapter.ResultViewHolder holder = (com.lapism.searchview.SearchAdapter.ResultViewHolder)paramViewHolder;
    SearchItem localSearchItem = (SearchItem)this.results.get(paramInt);
    holder.iconLeft.setImageResource(localSearchItem.iconResource);
    holder.iconLeft.setColorFilter(SearchView.getIconColor(), PorterDuff.Mode.SRC_IN);
    holder.text.setTextColor(SearchView.getTextColor());
    // e.g. saved "Wine Bar" with query "bar": the lower-cased "wine bar" holds "bar" at 5, so
    // characters 5 to 8 of "Wine Bar" are highlighted. With the no-query value " ", only terms
    // that contain a space get a highlight.
    String str = localSearchItem.text.toString().toLowerCase(Locale.getDefault());
    // Highlights the first match, found in the lower-cased text; the row keeps the saved term's
    // case when the lower-cased text has the same length.
    if (str.contains(this.query))
    {
      paramInt = str.indexOf(this.query);
      SpannableString localSpannableString = new SpannableString(str.length() == localSearchItem.text.length() ? localSearchItem.text : str);
      localSpannableString.setSpan(new ForegroundColorSpan(SearchView.getTextHighlightColor()), paramInt, str.indexOf(this.query) + this.query.length(), 33);
      holder.text.setText(localSpannableString, TextView.BufferType.SPANNABLE);
    }
    else
    {
      holder.text.setText(localSearchItem.text);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View view = android.support.v4.media.ViewHelper.inflate(paramViewGroup, R.layout.search_item, paramViewGroup, false);
    // Taps are ignored while onItemClickListener is null; otherwise the clicked row view is passed
    // on.
    view.setOnClickListener(v -> {
      if (this.onItemClickListener != null) {
        this.onItemClickListener.onItemClick(v);
      }
    });
    return new com.lapism.searchview.SearchAdapter.ResultViewHolder(view);
  }
}
