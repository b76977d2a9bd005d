/*
 * Callback interface told the id of a price that has changed.
 */
package app.feedback;

public interface PriceChangeListener {

    void onPriceChanged(long priceId);
}
