package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * A challenge that must be completed before a chapter unlocks.
 */
public class Dependency implements Serializable {
    public int challengeId;
}
