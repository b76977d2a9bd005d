package com.soltator.requestbodies;

/**
 * Sets the price of a user vintage; a null price clears it.
 */
public class AddPriceUserVintageBody {

    public Price price;

    public AddPriceUserVintageBody(Price price) {
        this.price = price;
    }
}
