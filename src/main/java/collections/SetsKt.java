/*
 * Builds new insertion-ordered sets from an existing set plus more elements, leaving the source
 * set untouched.
 */
package collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetsKt extends androidx.compose.foundation.lazy.layout.a_2 {
    public static final LinkedHashSet plusAll(Set $this$plusAll, Iterable elements) {
        Intrinsics.checkNotNullParameter($this$plusAll, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Integer collectionSize = elements instanceof Collection ? ((Collection) elements).size() : null;
        // Capacity is the source size plus the element count when elements is a Collection,
        // otherwise twice the source size; e.g. sizes 3 and 4 give mapCapacity(7). Duplicates
        // collapse, so the result may end up smaller.
        LinkedHashSet $this$plus$iv = new LinkedHashSet(MapsKt.mapCapacity(collectionSize != null ? collectionSize.intValue() + $this$plusAll.size() : $this$plusAll.size() * 2));
        // Source elements go in first so their order leads; added elements already present keep
        // their original position.
        $this$plus$iv.addAll($this$plusAll);
        CollectionsKt.addAll($this$plus$iv, elements);
        return $this$plus$iv;
    }

    public static final LinkedHashSet plusElement(Set $this$plusElement, Object element) {
        Intrinsics.checkNotNullParameter($this$plusElement, "<this>");
        // One extra slot is reserved for the single added element; if that element is already
        // present the result equals a copy of the source.
        LinkedHashSet $this$plus$iv = new LinkedHashSet(MapsKt.mapCapacity($this$plusElement.size() + 1));
        $this$plus$iv.addAll($this$plusElement);
        $this$plus$iv.add(element);
        return $this$plus$iv;
    }
}
