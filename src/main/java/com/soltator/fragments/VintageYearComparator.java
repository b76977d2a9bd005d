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
		// If either year is null the pair counts as equal, so such vintages keep no defined place.
		if (vintage1.getYear() != null && vintage2.getYear() != null) {
			// Negating the result gives descending order, for example 2020 before 2015.
			result = vintage1.getYear().compareTo(vintage2.getYear()) * -1;
		}

		return result;
	}
}
