/*
 * Names the filter categories, from wine type and grape through merchant, vintage and pairing,
 * each with a human-readable label.
 */
package app.cards;

public enum FilterCategory {

    TYPE("Type"),
    COUNTRY("Country"),
    GRAPE("Grape"),
    STYLE("Style"),
    TASTE("Taste"),
    REGION("Region"),
    BOTTLE_SIZE("Bottle size"),
    MERCHANT("Merchant"),
    SPECIAL("Special"),
    VINTAGE("Vintage"),
    PAIRING("Pairing");

    public String label;

    FilterCategory(String label) {
        this.label = label;
    }

}
