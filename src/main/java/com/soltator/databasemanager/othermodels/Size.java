package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Another bottle size offered for a cart item.
 */
public class Size implements Serializable {
}
