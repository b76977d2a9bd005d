/*
 * Maps each taste structure scale to the string resources for its two end labels, which callers
 * read back through the two getters.
 */
package com.soltator.databasemanager.othermodels;

import com.soltator.database.R;

/**
 * A taste structure scale with the labels of its low end (1) and its high end (2).
 */
public enum StructureDimension {
    ACIDITY(R.string.soft, R.string.acidic),
    FIZZINESS(R.string.gentle, R.string.fizzy),
    INTENSITY(R.string.light, R.string.bold),
    SWEETNESS(R.string.dry, R.string.sweet),
    TANNIN(R.string.smooth, R.string.tannic);

    /**
     * Resource id of the low-end label, for example R.string.dry for SWEETNESS.
     */
    private final int stringResourceId1;
    /**
     * Resource id of the high-end label, for example R.string.sweet for SWEETNESS.
     */
    private final int stringResourceId2;

    StructureDimension(int stringResourceId1, int stringResourceId2) {
        this.stringResourceId1 = stringResourceId1;
        this.stringResourceId2 = stringResourceId2;
    }

    /**
     * Returns the low-end label resource, for example R.string.soft for ACIDITY.
     */
    public int getStringResourceId1() {
        return stringResourceId1;
    }

    public int getStringResourceId2() {
        return stringResourceId2;
    }
}
