package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Context of an activity, such as a milestone reached with it.
 */
public class Context implements Serializable {
    public ActivityContextType type;
    public Parameters parameters;
}
