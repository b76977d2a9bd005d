package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Message the label matcher attaches to a scan result.
 */
public class MatchMessage implements Serializable {
    public String title;
    public String shortMessage;
    public String longMessage;
}
