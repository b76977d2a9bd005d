/*
 * Maps a Coupon to JSON text and back via JsonUtil, with null kept as null; the instance method
 * toEntityProperty only forwards to the static reader.
 */
package converters;

import com.soltator.databasemanager.othermodels.Coupon;

/**
 * Cart coupon column. Stored as JSON text.
 */
public class CouponConverter {

    public static Coupon convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, Coupon.class);
    }

    public static String convertToDatabaseValue(Coupon entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }

    /**
     * Gives the same result as convertToEntityProperty, for callers that hold an instance.
     */
    public Coupon toEntityProperty(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }
}
