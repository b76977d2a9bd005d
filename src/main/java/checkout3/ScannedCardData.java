package checkout3;

import java.io.Serializable;

/**
 * What a card scan read off the card: its number and expiry date, each null when not read.
 */
public final class ScannedCardData implements Serializable {
    public final String cardNumber;
    public final Integer expiryMonth;
    public final Integer expiryYear;

    public ScannedCardData(String cardNumber, Integer expiryMonth, Integer expiryYear) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }
}
