package com.torrator.android.dyscan;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the card scanner SDK (not served): device helpers.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The given density-independent size in whole pixels.
     */
    public static int dpToPixels(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * The given values as a list, in order.
     */
    public static List<Integer> toIntegerList(int[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
