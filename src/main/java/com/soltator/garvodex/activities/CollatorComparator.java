/*
 * Sorts Country objects by name with the given Collator, so the order follows locale rules rather
 * than raw character codes; non-Country arguments fail the cast.
 */
package com.soltator.garvodex.activities;

import com.soltator.databasemanager.vivinomodels.Country;

import java.text.Collator;
import java.util.Comparator;

public final class CollatorComparator implements Comparator {
    public final Collator collator;

    public CollatorComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.collator.compare(((Country) obj).getName(), ((Country) obj2).getName());
    }
}
