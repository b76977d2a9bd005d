/*
 * Adjusts per-card weights in the SMART_ORDER table as the user interacts with home cards. Each
 * SmartOrderEvent carries a weight, and trigger forwards to recordEvent. recordEvent stops when
 * the on-shop setting maps to code 1, counts each event at most once per card type via a static
 * in-memory map, and then adds a weight to that type's row with raw SQL. initializeSmartOrders
 * seeds one row per wine-list card type once, guarded by a preference flag.
 */
package app.util2;

import android.content.SharedPreferences;

import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import ui.SmartOrderCache;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;

import codes.FieldTypeCodes;
import app.util4.FeatureFlags;
import util.SqlBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class SmartOrderTracker {
    /**
     * Records which events have already been counted per card in this process. A repeated event
     * for the same card is ignored until initializeSmartOrders clears the map or the process
     * restarts.
     */
    public static HashMap<HomeCardType, List<SmartOrderEvent>> listenersByType = new HashMap();

    public enum SmartOrderEvent {
        CARD_DISPLAYED(0.25f),
        WINE_TAPPED(0.5f),
        PRICE_TAPPED(0.75f),
        ADD_TO_CART_BUTTON_TAPPED(1.0f),
        LETS_DO_IT_BUTTON_TAPPED(0.75f),
        SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE(0.75f),
        PREFERENCE_BUTTON_TAPPED(0.75f),
        WHAT_IS_IN_THE_CASE_BUTTON_TAPPED(0.75f),
        PREFERENCE_LIST_ITEM_TAPPED(0.75f);

        public final float weight;

        SmartOrderEvent(float weight) {
            this.weight = weight;
        }

        public final void trigger(HomeCardType homeCardType, SettingsStore settingsStore) {
            if (homeCardType != null) {
                SmartOrderTracker.recordEvent(this, homeCardType, settingsStore);
            }
        }
    }

    /**
     * Any exception while reading or mapping the setting yields 1.
     */
    public static int readOnShopSetting(SettingsStore settingsStore) {
        try {
            return androidx.appcompat.app.o_2.smartOrderModeCode(settingsStore.getString("smart_order_on_shop"));
        } catch (Exception unused) {
            return 1;
        }
    }

    public static void recordEvent(SmartOrderEvent smartOrderEvent, HomeCardType homeCardType, SettingsStore settingsStore) {
        int readOnShopSetting = readOnShopSetting(settingsStore);
        // When the setting equals code 1, nothing is recorded, not even in the in-memory map.
        if (FieldTypeCodes.equalsCode(1, readOnShopSetting)) {
            return;
        }

        if (homeCardType != null) {
            // The event is checked and added before the update, so a duplicate returns early
            // without touching the database.
            if(listenersByType.containsKey(homeCardType)) {
                if(listenersByType.get(homeCardType).contains(smartOrderEvent))
                    return;
                listenersByType.get(homeCardType).add(smartOrderEvent);
            } else {
                listenersByType.put(homeCardType, new ArrayList<SmartOrderEvent>());
                listenersByType.get(homeCardType).add(smartOrderEvent);
            }

            String row;
            float weightDelta;

            //statements to add weight
            int mode = FieldTypeCodes.ordinal(readOnShopSetting(settingsStore));
            // The setting is read again and its ordinal picks the delta. Ordinal 1 gives a flat
            // 0.25 for any event, and 2 gives the event's own weight, for example 1.0 for
            // ADD_TO_CART_BUTTON_TAPPED. Anything else gives 0, yet the update still runs and may
            // still set the interaction date.
            if(mode != 1) {
                if(mode != 2) {
                    weightDelta = 0;
                } else {
                    weightDelta = smartOrderEvent.weight;
                }
            } else {
                weightDelta = 0.25f;
            }

            CoreApplication application = CoreApplication.instance;
            // add the weight; any event other than a display also sets the interaction date
            row = "UPDATE " + "SMART_ORDER" + " SET " + SmartOrderDao.Properties.Weight.columnName +
                    " = " + SmartOrderDao.Properties.Weight.columnName + " + " + weightDelta
                    + (!SmartOrderEvent.CARD_DISPLAYED.equals(smartOrderEvent) ?
                    SqlBuilder.start(", ").append(SmartOrderDao.Properties.InteractionDate.columnName).append(" = ").append(System.currentTimeMillis()).toString() :
                    "")
                    + " WHERE " + SmartOrderDao.Properties.Type.columnName + " = \"" +homeCardType.name()+"\"";
            // update weight
            DatabaseHelper.getInstance().database.execSQL(row);
        }
    }

    public static void initializeSmartOrders(DaoSession daoSession, SharedPreferences sharedPreferences) {
        // The flag is written only after all inserts. If an exception occurs part-way, it stays
        // unset, and the next call deletes and reinserts every row.
        if (!sharedPreferences.getBoolean("smart_ordering_initialized", false)) {
            // The in-memory event records and the cache are cleared along with the table, so
            // counting restarts for every card type.
            listenersByType.clear();
            SmartOrderCache.entries.clear();
            daoSession.getSmartOrderDao().deleteAll();
            ArrayList<SmartOrder> smartOrderArrayList = new ArrayList<>();
            final Date date = new Date();
            HomeCardType[] homeCardTypes = HomeCardType.values();
            for (HomeCardType homeCardType : homeCardTypes) {
                // Only types flagged isWineList get a row, all stamped with the same date.
                if (homeCardType.isWineList) {
                    smartOrderArrayList.add(new SmartOrder(date, homeCardType));
                }
            }
            for (SmartOrder smartOrder : smartOrderArrayList) {
                daoSession.getSmartOrderDao().insert(smartOrder);
            }
            FeatureFlags.putBooleanPref(sharedPreferences, "smart_ordering_initialized", true);
        }
    }
}
