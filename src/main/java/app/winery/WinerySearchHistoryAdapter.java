/*
 * Shows saved winery search terms as suggestion rows and narrows them as the user types. The
 * constructor reads the term set from preferences once, sorts it with a locale collator and turns
 * each term into a history item. The filter picks the items whose lowercased text contains the
 * lowercased query and stores that query in a shared field, which binding then uses to colour the
 * matched part of each row. Taps are passed on to itemClickListener with the row view.
 */
package app.winery;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.usercorrections.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import app.locale2.LocaleProvider;

public final class WinerySearchHistoryAdapter extends com.lapism.searchview.SearchAdapter {
   /**
    * Holds the lowercased query of the last filter pass, or a single space when the constraint was
    * empty.
    */
   public String query = " ";
   /**
    * Saved terms ordered by the collator, which also decides which terms count as duplicates.
    */
   public TreeSet<String> sortedTerms;
   /**
    * Rows currently shown; getItemCount and onBindViewHolder read this list, and publishResults
    * refills it.
    */
   public ArrayList visibleItems;
   /**
    * Every history item in sorted order, the pool each filter pass searches.
    */
   public ArrayList historyItems;
   /**
    * Told of a tap on a history row; the row holds the term in its text view.
    */
   public OnItemClickListener itemClickListener;

   public interface OnItemClickListener {
      void onItemClick(View view);
   }

   public WinerySearchHistoryAdapter(AppCompatActivity activity) {
      super(activity);
      this.visibleItems = new ArrayList();
      this.historyItems = new ArrayList();
      Set savedTerms = CoreApplication.instance.getWineListPreferences().getStringSet("wineries_search_terms", Collections.emptySet());
      Collator collator = Collator.getInstance(LocaleProvider.getInstance().getLocale());
      // Strength 0 is Collator.PRIMARY, which ignores case and accents, so the TreeSet keeps only
      // one of terms like "Château" and "chateau", whichever the saved set yields first.
      collator.setStrength(0);
      this.sortedTerms = new TreeSet(collator);
      this.sortedTerms.addAll(savedTerms);
      Iterator terms = this.sortedTerms.iterator();

      // The set iterates in collator order, so history rows come out alphabetically for the
      // current locale.
      while(terms.hasNext()) {
         String term = (String)terms.next();
         this.historyItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
      }

   }

   public final Filter getFilter() {
      return new Filter() {
         public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Filter runs this on a worker thread and writes query there, while onBindViewHolder
            // reads it on the main thread.
            if (!TextUtils.isEmpty(constraint)) {
               WinerySearchHistoryAdapter.this.query = constraint.toString().toLowerCase(Locale.getDefault());
               ArrayList matches = new ArrayList();
               ArrayList candidates = new ArrayList();
               candidates.addAll(WinerySearchHistoryAdapter.this.historyItems);
               Iterator candidateIterator = candidates.iterator();

               while(candidateIterator.hasNext()) {
                  SearchItem item = (SearchItem)candidateIterator.next();
                  String itemText = item.text.toString().toLowerCase(Locale.getDefault());
                  if (itemText.contains(WinerySearchHistoryAdapter.this.query)) {
                     matches.add(item);
                  }
               }

               // An empty match list leaves values null; e.g. query "xyz" with no matching term
               // still lists every term.
               if (matches.size() > 0) {
                  results.values = matches;
                  results.count = matches.size();
               }
            } else {
               // An empty constraint also leaves values null, so the full history is shown again.
               WinerySearchHistoryAdapter.this.query = " ";
            }

            return results;
         }

         public final void publishResults(CharSequence constraint, FilterResults results) {
            // Cleared first so each publish replaces the visible rows instead of adding to them.
            WinerySearchHistoryAdapter.this.visibleItems.clear();
            if (results.values != null) {
               Iterator resultIterator = ((ArrayList)results.values).iterator();

               while(resultIterator.hasNext()) {
                  Object result = resultIterator.next();
                  if (result instanceof SearchItem) {
                     WinerySearchHistoryAdapter.this.visibleItems.add((SearchItem)result);
                  }
               }
            } else if (!WinerySearchHistoryAdapter.this.historyItems.isEmpty()) {
               // no filter matches: fall back to the full history
               WinerySearchHistoryAdapter.this.visibleItems.addAll(WinerySearchHistoryAdapter.this.historyItems);
            }

            WinerySearchHistoryAdapter.this.notifyDataSetChanged();
         }
      };
   }

   public final int getItemCount() {
      return this.visibleItems.size();
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      com.lapism.searchview.SearchAdapter.ResultViewHolder itemHolder = (com.lapism.searchview.SearchAdapter.ResultViewHolder)holder;
      SearchItem item = (SearchItem)this.visibleItems.get(position);
      itemHolder.iconLeft.setImageResource(item.iconResource);
      itemHolder.iconLeft.setColorFilter(SearchView.getIconColor(), PorterDuff.Mode.SRC_IN);
      itemHolder.text.setTextColor(SearchView.getTextColor());
      // Matching uses the lowercased text, while the row keeps the saved term's case when the
      // lowercased text has the same length.
      String itemText = item.text.toString().toLowerCase(Locale.getDefault());
      int start;
      if (itemText.contains(this.query)) {
         // e.g. query "cha" and term "Château": the lowercased text "château" has the same length,
         // so the row keeps "Château" with characters 0 to 3 coloured.
         SpannableString highlighted = new SpannableString(itemText.length() == item.text.length() ? item.text : itemText);
         ForegroundColorSpan span = new ForegroundColorSpan(SearchView.getTextHighlightColor());
         start = itemText.indexOf(this.query);
         int end = itemText.indexOf(this.query);
         int length = this.query.length();
         // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers the first match, as both
         // indexOf calls give the same start.
         highlighted.setSpan(span, start, end + length, 33);
         itemHolder.text.setText(highlighted, TextView.BufferType.SPANNABLE);
      } else {
         itemHolder.text.setText(item.text);
      }

   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
      // With no listener set, a tap on a row does nothing.
      view.setOnClickListener(v -> {
         if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(v);
         }
      });
      return new com.lapism.searchview.SearchAdapter.ResultViewHolder(view);
   }
}
