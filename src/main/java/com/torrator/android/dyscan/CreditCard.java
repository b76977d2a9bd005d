/*
 * Holds a scanned card's number, expiry, fraud flag, fraud scores and text bounding boxes, and
 * passes them between components as a Parcelable. The number and expiry are kept only in encrypted
 * form via CipherHelper, and the getters decrypt them on each call. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.torrator.android.dyscan;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CreditCard implements Parcelable {
    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override // android.os.Parcelable.Creator
        public final CreditCard createFromParcel(Parcel parcel) {
            return new CreditCard(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
    public CipherHelper cipher;
    public String cardNumber;
    public Rect cardNumberBoundingBox;
    public Rect dateBoundingBox;
    public Map<String, Double> fraudScores;
    public String expiryMonth;
    public String expiryYear;
    public boolean fraud = false;

    public CreditCard(Parcel parcel) {
        // The cipher is set first because the getters decrypt with it. The parcel already holds
        // encrypted strings, so they are stored as read.
        this.cipher = CipherHelper.instance;
        this.cardNumber = parcel.readString();
        this.expiryMonth = parcel.readString();
        this.expiryYear = parcel.readString();
        this.fraud = parcel.readInt() != 0;
        this.fraudScores = new HashMap<>();
        // The score count comes first, then that many key and value pairs.
        int readInt = parcel.readInt();
        for (int i = 0; i < readInt; i++) {
            this.fraudScores.put(parcel.readString(), Double.valueOf(parcel.readDouble()));
        }
    }

    public CreditCard(String cardNumber, int expiryMonth, int expiryYear, boolean fraud, Rect cardNumberBoundingBox, Rect dateBoundingBox, Map<String, Double> fraudScores) {
        this.cipher = CipherHelper.instance;
        this.cardNumber = this.cipher.getEncrypt(cardNumber);
        // Month and year become decimal strings before encryption, and the getters parse them
        // back. For example, 7 is stored as the encrypted form of "7".
        this.expiryMonth = this.cipher.getEncrypt(String.valueOf(expiryMonth));
        this.expiryYear = this.cipher.getEncrypt(String.valueOf(expiryYear));
        this.fraud = fraud;
        this.cardNumberBoundingBox = cardNumberBoundingBox;
        this.dateBoundingBox = dateBoundingBox;
        this.fraudScores = fraudScores;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getCardNumber() {
        return this.cipher.getDecrypt(this.cardNumber);
    }

    public Rect getCardNumberBoundingBox() {
        return this.cardNumberBoundingBox;
    }

    public Rect getDateBoundingBox() {
        return this.dateBoundingBox;
    }

    public int getExpiryMonth() {
        return Integer.parseInt(this.cipher.getDecrypt(this.expiryMonth));
    }

    public int getExpiryYear() {
        return Integer.parseInt(this.cipher.getDecrypt(this.expiryYear));
    }

    public Map<String, Double> getFraudScores() {
        return this.fraudScores;
    }

    public String getLastFourDigitsOfCardNumber() {
        String cardNumber = getCardNumber();
        if (cardNumber != null) {
            // Takes up to four trailing characters: "1234567890" gives "7890", and a
            // three-character number is returned whole.
            return cardNumber.substring(cardNumber.length() - Math.min(4, cardNumber.length()));
        }
        return "";
    }

    public boolean isFraud() {
        return this.fraud;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Bounding boxes are not written, so a card rebuilt from a parcel has null boxes. The
        // stored strings are written still encrypted.
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.expiryMonth);
        parcel.writeString(this.expiryYear);
        parcel.writeInt(this.fraud ? 1 : 0);
        // fraudScores must not be null here, because its size is written before the entries.
        parcel.writeInt(this.fraudScores.size());
        for (Map.Entry<String, Double> entry : this.fraudScores.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeDouble(entry.getValue().doubleValue());
        }
    }
}
