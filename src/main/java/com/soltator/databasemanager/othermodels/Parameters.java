package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Parameters of an activity context, such as the style and level of a milestone.
 */
public class Parameters implements Serializable {
    public long style_id;
    public long level_id;
    public int value;
}
