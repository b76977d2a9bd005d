package com.soltator.views;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import java.util.ArrayList;

/**
 * Small view helpers shared by the custom views and their callers.
 */
public final class Util {

    private Util() {
    }

    /**
     * Converts density-independent pixels to whole pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Opens the wine search filtered by one grape.
     */
    public static void openSearchWines(long grapeId, String grapeName, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.ExploreResultsActivity");
        ArrayList<Long> grapes = new ArrayList<>();
        grapes.add(grapeId);
        intent.putExtra("grapes", grapes);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
