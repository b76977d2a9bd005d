package yn;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

import converters.JsonUtil;

/**
 * Price column of a cart item, stored as JSON text.
 */
public class DrinkingWindowEvent {

    public CheckoutPrice convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : JsonUtil.fromJson(databaseValue, CheckoutPrice.class);
    }

    public String convertToDatabaseValue(CheckoutPrice entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
