package app.util2;

import android.content.res.Resources;
import android.text.TextUtils;

import com.soltator.views.R;

import java.util.Arrays;
import java.util.List;

public final class StateNameResolver {

    /**
     * Expands a state code into its decided full name, as described by {@link R.array#us_state_codes} and
     * {@link R.array#us_states} respectively. If no name is found, or the given state code is invalid,
     * the {@code stateCode} parameter it self is returned.
     *
     * @param res       the {@link Resources} to use for lookups in string array resources.
     * @param stateCode the state code to expand.
     * @return the full name of the state, or the given {@code stateCode} if no name is found.
     */
    public static String getStateName(final Resources res, String stateCode) {
        return expandStateName(res, stateCode);
    }

    public static String expandStateName(final Resources res, String stateCode) {
        // Only two-letter codes are looked up.
        if (!TextUtils.isEmpty(stateCode) && stateCode.length() == 2) {
            final List<String> stateNames = Arrays.asList(res.getStringArray(R.array.us_states));
            final List<String> stateCodes = Arrays.asList(res.getStringArray(R.array.us_state_codes));

            // Relies on both arrays sharing an order, so a code's index is also its name's index.
            final int idx = stateCodes.indexOf(stateCode);
            if (idx != -1) {
                return stateNames.get(idx);
            }
        }

        return stateCode;
    }
}
