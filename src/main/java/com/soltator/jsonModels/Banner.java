/*
 * Adds a card list to the common banner fields, and can be built from a plain BannerBase.
 */
package com.soltator.jsonModels;

import java.util.List;

/**
 * A takeover banner; a wine promotion also carries its cards.
 */
public class Banner extends BannerBase {
    private List<Card> cards;

    public Banner() {
    }

    /**
     * Copies each inherited field from base by reference; cards stays null until setCards is
     * called.
     */
    public Banner(BannerBase base) {
        this.id = base.id;
        this.type = base.type;
        this.action = base.action;
        this.question = base.question;
        this.answer = base.answer;
        this.payload = base.payload;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
}
