/*
 * Immutable triple of a source CardType, an int position and a target CardType; the constructor
 * stores all three without checks.
 */
package app.events;

import app.cards.CardType;

public final class CardMoveEvent {
    public final CardType fromType;
    public final int position;
    public final CardType toType;

    public CardMoveEvent(CardType fromType, int position, CardType toType) {
        this.fromType = fromType;
        this.position = position;
        this.toType = toType;
    }
}
