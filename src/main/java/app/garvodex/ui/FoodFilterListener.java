package app.garvodex.ui;

/**
 * What a food list hands its rows; FilterSelectFoodPairingActivity.FoodListener is the one the
 * rows expect.
 */
public interface FoodFilterListener {
}
