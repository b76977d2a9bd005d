package app.handlers;

/**
 * What a click inside a wine card needs to act: the list adapter, the card's vintage, and the
 * card's view holder.
 */
public final class ActionTuple {
    public final Object adapter;
    public final Object vintage;
    public final Object card;

    public ActionTuple(Object adapter, Object vintage, Object card) {
        this.adapter = adapter;
        this.vintage = vintage;
        this.card = card;
    }
}
