package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Email details the backend returns for a user.
 */
public class EmailInformation implements Serializable {
}
