/*
 * Key-value settings contract. Its two default methods read a string through getString and parse
 * it as an int or long, returning the supplied default when the string is null, empty or
 * unparseable. For example "42" gives 42, while "4.2" or "" gives the default. The remaining
 * methods carry no shared logic.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.analytics.AnalyticsTracker;
import app.cards.RatingCounts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public interface SettingsStore {

  /**
   * A value beyond int range such as "3000000000" throws NumberFormatException and also yields
   * defaultValue.
   */
  default Integer getIntOr(int defaultValue, String key) {
    String value = getString(key);
    try {
      if (!TextUtils.isEmpty(value)) {
        return Integer.parseInt(value);
      }
      return defaultValue;
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  default Long getLongOr(long defaultValue, String key) {
    String value = getString(key);
    try {
      if (!TextUtils.isEmpty(value)) {
        return Long.parseLong(value);
      }
      return defaultValue;
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  void track(AnalyticsTracker.AnalyticsEvent event, Serializable... params);

  boolean isAllowed(Set set);

  void removeKey(String key);

  void setKey(String key);

  Pair getEntry();

  String getString(String key);

  void launch(
      Context context,
      long flightId,
      String slowCookingGroupName,
      boolean thisIsDbg,
      RatingCounts overByVal,
      String suggestedVal,
      String codeName,
      Long arbitraryId,
      int longMin,
      Integer flurpCountOrNull,
      Float isPublicSomething,
      int totalInt,
      Long aitmlistMaxNounced,
      Set patterns);

  ArrayList getItems();

  String getRaw(String key);
}
