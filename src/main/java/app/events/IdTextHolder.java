/*
 * Pairs a long id with a string, both final after construction.
 */
package app.events;

public final class IdTextHolder {

    public final long id;
    public final String text;

    public IdTextHolder(long id, String str) {
        this.id = id;
        this.text = str;
    }
}
