package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of the address form: of type "fields", the keys of its fields and the share of the width
 * each takes.
 */
public class Group implements Serializable {
    public String type;
    public ArrayList<String> fields;
    public ArrayList<Float> size_ratios;
}
