package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Label detection rules for a country.
 */
public class DetectionRules implements Serializable {
}
