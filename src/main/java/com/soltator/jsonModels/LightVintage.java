package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A vintage of a user-created wine.
 */
public class LightVintage implements Serializable {
    public long id;
}
