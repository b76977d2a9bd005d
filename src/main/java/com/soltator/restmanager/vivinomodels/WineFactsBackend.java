package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineFacts;

/**
 * Wine facts of a vintage as sent by the server.
 */
public class WineFactsBackend extends WineFacts {
}
