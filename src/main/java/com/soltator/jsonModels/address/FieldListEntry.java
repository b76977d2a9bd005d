package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The choices of a list field, each a map from the stored key to its label.
 */
public class FieldListEntry implements Serializable {
    public ArrayList<LinkedHashMap<String, String>> entries;
}
