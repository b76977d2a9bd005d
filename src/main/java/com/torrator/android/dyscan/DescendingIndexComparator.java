/*
 * Orders Integer indices by the double stored at each index in values, largest first, so sorting
 * the indices ranks them without moving values.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;

public final class DescendingIndexComparator implements Comparator {

  public final double[] values;

  public DescendingIndexComparator(final double[] values) {
    this.values = values;
  }

  @Override
  public final int compare(final Object o1, final Object o2) {
    return Double.compare(this.values[((Integer)o1).intValue()], this.values[((Integer)o2).intValue()]) * -1;
  }
}
