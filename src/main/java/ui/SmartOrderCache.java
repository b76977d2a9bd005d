package ui;

import java.util.HashMap;

import app.cards.HomeCardType;

import com.soltator.databasemanager.vivinomodels.SmartOrder;

/**
 * Smart order rows kept in memory by card type; SmartOrderTracker empties it when it sets smart
 * ordering up again.
 */
public final class SmartOrderCache {
    public static final HashMap<HomeCardType, SmartOrder> entries = new HashMap<>();
}
