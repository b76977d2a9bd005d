/*
 * Names the style, region and grape attributes of a wine, each with a singular and plural display
 * name such as "Grape" and "Grapes".
 */
package app.wine.attributes;

public enum WineAttribute {
    WINE_STYLE("Style", "Styles"),
    REGION("Region", "Regions"),
    GRAPE("Grape", "Grapes");

    public final String singularName;
    public final String pluralName;

    WineAttribute(String singularName, String pluralName) {
        this.singularName = singularName;
        this.pluralName = pluralName;
    }
}
