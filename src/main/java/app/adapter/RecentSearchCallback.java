/*
 * Holds the FilterSectionAdapter as a RecentSearchAdapter callback and implements no methods of
 * its own.
 */
package app.adapter;

import app.garvodex.ui.RecentSearchAdapter;

public final class RecentSearchCallback implements RecentSearchAdapter.Callback {

  public final FilterSectionAdapter adapter;

  public RecentSearchCallback(FilterSectionAdapter adapter) {
    this.adapter = adapter;
  }
}
