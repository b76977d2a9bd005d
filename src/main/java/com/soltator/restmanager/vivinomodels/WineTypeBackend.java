package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineType;

/**
 * A wine type as sent by the server.
 */
public class WineTypeBackend extends WineType {
}
