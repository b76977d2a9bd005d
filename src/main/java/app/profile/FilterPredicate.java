/*
 * Filters stream elements in one of two modes set at construction. Mode 0 keeps Long ids that are
 * absent from a MerchantViewModel's loadingIds. Any other mode keeps tracked events whose type
 * label or payload text contains a search string.
 */
package app.profile;

import com.soltator.fragments.MerchantViewModel;

import tracking.TrackedEventAdapter;

import java.util.Arrays;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    
    public final int mode;
    public final Object filterArg;
    
    @Override
    public final boolean test( Object o )
    {
        // filterArg and each element are cast by mode, so the wrong pairing throws
        // ClassCastException.
        switch(mode) {
            case 0: {
                MerchantViewModel merchantViewModel = (MerchantViewModel) filterArg;
                Long l = (Long) o;
                return !merchantViewModel.loadingIds.contains( l );
            }
            default: {
                String query = (String) filterArg;
                TrackedEventAdapter.TrackedEvent trackedEvent = (TrackedEventAdapter.TrackedEvent) o;
                // Case-insensitive only when the query is lowercase. The label and the printed
                // payload are lowercased, but the query is not, so an uppercase letter in it never
                // matches. Example: payload {"a","B"} prints as "[a, b]", which query "a, b"
                // matches.
                if( trackedEvent != null && trackedEvent.type != null && trackedEvent.payload != null
                        && (trackedEvent.type.label.toLowerCase().contains( query ) || Arrays.toString( trackedEvent.payload ).toLowerCase().contains( query )) ) {
                    return true;
                }
                return false;
            }
        }
    }
    
    public FilterPredicate( Object filterArg_, int mode_ )
    {
        mode = mode_;
        filterArg = filterArg_;
    }
}
