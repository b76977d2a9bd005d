/*
 * Sums the counts FlavorCountMapper gives for each element of an entry's list value. An empty list
 * sums to 0.
 */
package app.profile;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public final class ReviewCountMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return (Integer) ((ArrayList) ((Map.Entry) obj).getValue()).stream().mapToInt(new FlavorCountMapper()).sum();
    }
}
