package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A wine created by the user with only a name.
 */
public class LightWine implements Serializable {
    public long id;
}
