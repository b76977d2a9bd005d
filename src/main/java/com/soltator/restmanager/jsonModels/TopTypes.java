package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * A wine type and its share, in percent.
 */
public class TopTypes implements Serializable {
    public String name;
    public float percent;
}
