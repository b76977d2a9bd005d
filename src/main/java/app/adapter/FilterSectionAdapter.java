/*
 * Builds the filter screen's RecyclerView out of enum-keyed sections: a header image, the basic
 * filter row, a number header, recent searches with a show-all row, and popular searches. The
 * constructor registers binders under their FilterSection keys for the header image, basic filter,
 * header and popular search. getTypeForPosition maps a flat list position to a section, and
 * getTypeForViewType maps a view type back through the enum's ordinal. The header, recent and
 * show-all rows only take positions when recentSearches is set and has items.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;

import adapter.EnumBinderAdapter;
import app.garvodex.ui.BrowseWinesHeaderAdapter;
import app.garvodex.ui.ExpandableListAdapter;
import app.garvodex.ui.NumberHeaderAdapter;
import app.garvodex.ui.PopularSearchAdapter;
import app.garvodex.ui.RecentSearchAdapter;
import app.garvodex.ui.SectionHelper;

import search.PopularSearchTerm;
import models.PopularSearchItem;
import sections.FilterTabs;
import sections.ShowAllBinder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FilterSectionAdapter extends EnumBinderAdapter {

  // region {{{ Filter section
  public FragmentActivity activity;
  public BrowseWinesHeaderAdapter headerImageSection;
  public ExpandableListAdapter basicFilterSection;
  public NumberHeaderAdapter headerSection;
  public RecentSearchAdapter recentSearches;
  public PopularSearchAdapter popularSearchSection;
  public SectionHelper sectionHelper;
  // The basic filter row's holder, kept by basicFilterSection once made
  public FilterTabs filterTabs;
  // The show-all row under the recent searches, made with them
  public ShowAllBinder showAllSection;

  /**
   * Declaration order matters, because getTypeForViewType indexes values() by the view type.
   * Reordering the constants changes which section a view type resolves to.
   */
  public enum FilterSection {
    HEADER_IMAGE,
    BASIC_FILTER,
    HEADER,
    RECENT_SEARCH,
    SHOW_ALL,
    POPULAR_SEARCH
  }
  // endregion }}}

  public FilterSectionAdapter(FragmentActivity activity) {
    this.activity = activity;

    // region {{{ Header image
    this.headerImageSection = new BrowseWinesHeaderAdapter(activity, this);
    this.registerBinder(FilterSection.HEADER_IMAGE, this.headerImageSection);
    // endregion }}}

    // region {{{ Basic filter
    this.basicFilterSection = new ExpandableListAdapter(activity, this);
    this.registerBinder(FilterSection.BASIC_FILTER, this.basicFilterSection);
    // endregion }}}

    // region {{{ Header
    this.headerSection = new NumberHeaderAdapter(this);
    this.registerBinder(FilterSection.HEADER, this.headerSection);
    // endregion }}}

    // region {{{ Popular Search
    List<PopularSearchTerm> all = Arrays.asList(PopularSearchTerm.values());
    // Shuffling the list of all terms and then taking the first five gives a random pick of five
    // popular terms each time the adapter is built. subList(0, 5) throws if fewer than five terms
    // exist.
    Collections.shuffle(all);
    List<PopularSearchTerm> filtered = all.subList(0, 5);
    List<PopularSearchItem> items = PopularSearchTerm.prepare(filtered);
    this.popularSearchSection = new PopularSearchAdapter(this, items);
    this.registerBinder(FilterSection.POPULAR_SEARCH, this.popularSearchSection);
    // endregion }}}
  }

  /**
   * The int is treated as an enum ordinal, so it must be in 0..5; any other value throws
   * ArrayIndexOutOfBoundsException.
   */
  @Override public final Enum getTypeForViewType(int position) {
    return FilterSection.values()[position];
  }

  @Override public final Enum getTypeForPosition(int position) {
    FilterSection type;
    if (position == 0) {
      type = FilterSection.HEADER_IMAGE;
    } else if (position == 1) {
      type = FilterSection.BASIC_FILTER;
    } else {
      // Stays null when there are no recent searches. That skips the header, recent and show-all
      // rows entirely.
      Integer headerPosition = null;
      int pos;

      int recentCount = this.recentSearches != null ? this.recentSearches.getCount() : 0;
      if (recentCount > 0) {
        headerPosition = 2;
      }

      int lastShownPosition;
      if (headerPosition != null) {
        pos = headerPosition;
        if (position == pos) return FilterSection.HEADER;

        if (this.recentSearches != null) recentCount = this.recentSearches.getCount();
        else recentCount = 0;
        // Example with 3 recent searches: the header is at 2, the recent rows are at 3 to 5
        // (position <= 2 + 3), show-all is at 6 and popular search is at 7. Without recent
        // searches, popular search sits at 2.
        pos += recentCount;
        if (position <= pos) return FilterSection.RECENT_SEARCH;

        pos++;
        if (position == pos) return FilterSection.SHOW_ALL;

        lastShownPosition = pos;
      } else {
        lastShownPosition = 1;
      }
      // Popular search
      pos = lastShownPosition + 1;
      // Popular search occupies a single position; any position past it is out of range and
      // throws.
      if (position == pos) return FilterSection.POPULAR_SEARCH;

      throw new IllegalArgumentException("position " + position + " not handled");
    }
    return type;
  }
}
