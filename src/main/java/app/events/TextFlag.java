/*
 * Pairs a string with a boolean flag in final fields.
 */
package app.events;

public final class TextFlag {

    public final String text;
    public final boolean flag;

    public TextFlag(String str, boolean flag) {
        this.text = str;
        this.flag = flag;
    }
}
