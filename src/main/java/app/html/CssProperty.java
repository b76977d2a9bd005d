/*
 * Mutable holder for one CSS declaration's key and value, with a readable toString.
 */
package app.html;

public final class CssProperty {

    public String key;

    public String value;

    @Override
    public String toString() {
        return "CssProperty{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

}
