/*
 * Holds a price string with a scale fixed at 1.0 for every instance.
 */
package app.events;

public final class PriceValue {

    public final String text;
    public final double scale = 1.0d;

    public PriceValue(String str) {
        this.text = str;
    }
}
