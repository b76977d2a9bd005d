package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The field groups of the billing address form.
 */
public class Billing implements Serializable {
    public ArrayList<Group> groups;
}
