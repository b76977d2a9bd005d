package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.CellarHistory;
import com.soltator.databasemanager.vivinomodels.UserCellar;

import java.util.List;

/**
 * The cellar history of a vintage as sent by the server, with its entries.
 */
public class CellarHistoryBackend extends CellarHistory {
    public List<UserCellar> history;
}
