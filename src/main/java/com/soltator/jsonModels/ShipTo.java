package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The field keys a merchant needs to know where it ships to.
 */
public class ShipTo implements Serializable {
    public ArrayList<String> fields;
}
