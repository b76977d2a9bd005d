/*
 * Groups six related color resource ids (base, bright, light, light_70, backdrop and bold) into
 * one value, with a set of preset palettes. The fields hold R.color ids, not resolved colors, so
 * they must be resolved through a Context before drawing.
 */
package com.soltator.models;

import com.soltator.android.R;

public class ColorSet {
    /**
     * Fields are public and non-final, so changing one on a shared preset such as RUBY changes it
     * for every holder of that constant.
     */
    public int base;
    public int bright;
    public int light;
    public int light_70;
    public int backdrop;
    public int bold;

    /**
     * Each preset passes its ids in constructor order: base, bright, light, light_70, backdrop,
     * bold.
     */
    public static final ColorSet RUBY = new ColorSet(R.color.ruby, R.color.ruby_bright, R.color.ruby_light, R.color.ruby_light_70, R.color.ruby_backdrop, R.color.ruby_bold);
    public static final ColorSet GOLDEN = new ColorSet(R.color.golden, R.color.golden_bright, R.color.golden_light, R.color.golden_light_70, R.color.golden_backdrop, R.color.golden_bold);
    public static final ColorSet CASETTA = new ColorSet(R.color.casetta, R.color.casetta_bright, R.color.casetta_light, R.color.casetta_light_70, R.color.casetta_backdrop, R.color.casetta_bold);
    public static final ColorSet GRAPEVINE = new ColorSet(R.color.grapevine, R.color.grapevine_bright, R.color.grapevine_light, R.color.grapevine_light_70, R.color.grapevine_backdrop, R.color.grapevine_bold);
    public static final ColorSet CASH = new ColorSet(R.color.cash, R.color.cash_bright, R.color.cash_light, R.color.cash_light_70, R.color.cash_backdrop, R.color.cash_bold);
    public static final ColorSet CORK = new ColorSet(R.color.cork, R.color.cork_bright, R.color.cork_light, R.color.cork_light_70, R.color.cork_backdrop, R.color.cork_bold);
    public static final ColorSet BARREL = new ColorSet(R.color.barrel, R.color.barrel_bright, R.color.barrel_light, R.color.barrel_light_70, R.color.barrel_backdrop, R.color.barrel_bold);
    /**
     * Uses the platform transparent color for all six roles, so any role taken from it draws
     * nothing.
     */
    public static final ColorSet TRANSPARENT = new ColorSet(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

    /**
     * Arguments are stored as given, with no check that they are real resource ids.
     */
    public ColorSet(int base, int bright, int light, int light_70, int backdrop, int bold) {
        this.base = base;
        this.bright = bright;
        this.light = light;
        this.light_70 = light_70;
        this.backdrop = backdrop;
        this.bold = bold;
    }

}
