/*
 * Eight sweetness levels numbered 1 to 8, each with a Gson key equal to its number as a string and
 * a string resource for its label. get turns a number back into its constant through a map built
 * once when the enum class initializes.
 */
package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.database.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum WineSweetness {
    @SerializedName("1")
    BRUT_NATURE(1, R.string.brut_nature),
    @SerializedName("2")
    EXTRA_BRUT(2, R.string.extra_brut),
    @SerializedName("3")
    BRUT(3, R.string.brut),
    @SerializedName("4")
    EXTRA_DRY(4, R.string.extra_dry),
    @SerializedName("5")
    DRY(5, R.string.dry),
    @SerializedName("6")
    SEMI_DRY(6, R.string.semi_dry),
    @SerializedName("7")
    SEMI_SWEET(7, R.string.semi_sweet),
    @SerializedName("8")
    SWEET(8, R.string.sweet);

    private static final Map<Integer, WineSweetness> lookup = new HashMap<Integer, WineSweetness>();

    static {
        // Runs after every constant is constructed, so allOf sees all eight, and each number
        // becomes a key.
        for (WineSweetness s : EnumSet.allOf(WineSweetness.class)) {
            lookup.put(s.number(), s);
        }
    }

    private final int number;
    private final int stringResourceId;

    WineSweetness(int number, int stringResourceId) {
        this.number = number;
        this.stringResourceId = stringResourceId;
    }

    public static WineSweetness get(int number) {
        // Numbers outside 1 to 8, such as 0 or 9, return null rather than throwing.
        if (lookup.containsKey(number)) {
            return lookup.get(number);
        } else {
            return null;
        }
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public int number() {
        return number;
    }
}
