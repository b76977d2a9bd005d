package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The field groups of the shipping address form.
 */
public class Shipping implements Serializable {
    public ArrayList<Group> groups;
}
