/*
 * Orders two objects, cast to Grape, by comparing their names with the supplied Collator, so
 * sorting follows that collator's locale rules; a non-Grape argument fails the cast.
 */
package com.soltator.activities;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.text.Collator;
import java.util.Comparator;

public final class NameComparator implements Comparator {

    public final Collator collator;

    public NameComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Grape grape1 = (Grape) o1;
        Grape grape2 = (Grape) o2;
        return collator.compare(grape1.getName(), grape2.getName());
    }
}
