package com.soltator.fragments;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;

/**
 * Compares two vintages. Higher to lower year.
 */
public final class VintageYearComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		Vintage vintage1 = (Vintage) o1;
		Vintage vintage2 = (Vintage) o2;

		int result = 0;
		// Vintages without a year are placed after those with one; two without a year count as equal.
		if (vintage1.getYear() != null && vintage2.getYear() != null) {
			// Negating the result gives descending order, for example 2020 before 2015.
			result = vintage1.getYear().compareTo(vintage2.getYear()) * -1;
		} else if (vintage1.getYear() != null) {
			result = -1;
		} else if (vintage2.getYear() != null) {
			result = 1;
		}

		return result;
	}
}
