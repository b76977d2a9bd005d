/*
 * Turns a Currency into its code string and back; the other four methods forward to the static
 * pair, so all of them give the same result.
 */
package converters;

import java.util.Currency;

/**
 * Currency column, stored as its ISO 4217 code.
 */
public class CurrencyConverter {

    public static Currency convertToEntityProperty(String databaseValue) {
        // Currency.getInstance throws for a string that is not a known ISO 4217 code, so a bad
        // stored value fails here rather than reading as null.
        return databaseValue == null ? null : Currency.getInstance(databaseValue);
    }

    public static String convertToDatabaseValue(Currency entityProperty) {
        return entityProperty == null ? null : entityProperty.getCurrencyCode();
    }

    public static String toDatabaseValue(Currency entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }

    public Currency toEntityProperty(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }

    public Currency stringToCurrency(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }

    public String currencyToString(Currency entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }
}
