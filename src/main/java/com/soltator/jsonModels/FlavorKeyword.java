package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A flavour keyword and how often it is mentioned.
 */
public class FlavorKeyword implements Serializable {
    public long id;
    public String name;
    public int count;
}
