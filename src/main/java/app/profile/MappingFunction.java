/*
 * A single raw Function whose mapping is chosen by the int passed at construction, so one class
 * serves as three different mappers.
 */
package app.profile;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int type;

    public MappingFunction(int id) {
        this.type = id;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Mode 0 reads flavorKeyword.count from a FlavorKeywordAndGroup, and 1 streams a HashMap's
        // keys. Any other value, for example 2 or -1, formats a Map.Entry through MixedCase. Input
        // of the wrong kind for the mode fails with ClassCastException.
        switch (this.type) {
            case 0:
                FlavorKeywordAndGroup group = (FlavorKeywordAndGroup) obj;
                return group.flavorKeyword.count;
            case 1:
                return ((HashMap) obj).keySet().stream();
            default:
                return MixedCase.formatEntry((Map.Entry) obj);
        }
    }
}
