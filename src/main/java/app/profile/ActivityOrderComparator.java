/*
 * Sorts Activity objects by where their id sits in the order list; an id missing from the list
 * gets index -1 and sorts ahead of all listed ones.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Activity;

import java.util.ArrayList;
import java.util.Comparator;

public final class ActivityOrderComparator implements Comparator {

    public final ArrayList order;

    public ActivityOrderComparator(ArrayList order) { this.order = order; }

    @Override
    public final int compare(Object first, Object second) { return Integer.compare(order.indexOf(((Activity)first).getId()), order.indexOf(((Activity)second).getId())); }
}
