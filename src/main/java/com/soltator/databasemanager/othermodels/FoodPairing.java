package com.soltator.databasemanager.othermodels;

/**
 * A food's pairing icons by the food's id: 20 dp, white 20 dp and white 48 dp. Which food id has
 * which icons is not in the tree, so the table holds no entry yet; get(long) then answers null and
 * callers use their fallback icon.
 */
public enum FoodPairing {
    ;

    public final long id;
    public final int drawable20dp;
    public final int drawableWhite20dp;
    public final int drawableWhite48dp;

    FoodPairing(long id, int drawable20dp, int drawableWhite20dp, int drawableWhite48dp) {
        this.id = id;
        this.drawable20dp = drawable20dp;
        this.drawableWhite20dp = drawableWhite20dp;
        this.drawableWhite48dp = drawableWhite48dp;
    }

    /**
     * The entry for the food with this id, or null when there is none.
     */
    public static FoodPairing get(long id) {
        for (FoodPairing pairing : values()) {
            if (pairing.id == id) {
                return pairing;
            }
        }
        return null;
    }
}
