package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The cards of the super card band.
 */
public class SuperCardResponse implements Serializable {
    public List<Card> cards;
}
