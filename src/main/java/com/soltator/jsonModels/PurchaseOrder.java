/*
 * Purchase order model that supports both Java serialization and an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in exactly that
 * order, so the two must always change together. CREATOR is the hook Android uses to rebuild
 * instances. Nullable values are encoded with markers: dates become epoch milliseconds with -1 for
 * null, and the nullable Integer and both lists are preceded by a 0 or 1 presence byte.
 */
package com.soltator.jsonModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class PurchaseOrder implements Serializable, Parcelable {

    public String id;
    public Status status;
    public Currency currency_code;
    public String external_id;
    public BigDecimal shipping_tax;
    public BigDecimal items_total_sum;
    public int items_units_sum;
    public boolean items_tax_included;
    public BigDecimal items_tax_sum;
    public BigDecimal items_shipping_sum;
    public BigDecimal coupon_discount_sum;
    public BigDecimal coupon_discount_tax;
    public BigDecimal order_discount;
    public BigDecimal refunded_sum;
    public Date shipped_at;
    public Integer cancellation_type_id;
    public String note;
    public boolean shipping_tax_included;
    public long user_id;
    public Date created_at;
    public Date sla_four_workdays;
    public Date sla_expires_at;
    public Date expected_shipping_date;
    public String source;
    public float shipping_tax_pct;
    public MerchantBackend merchant;
    public Tokens tokens;
    public Date authorized_at;
    public Date confirmed_at;

    public UserBackend user;
    public Shipping shipping;
    public Billing billing;
    public List<PurchaseItem> items;
    public List<Extra> extras;
    public OrderType order_type;
    public CarrierService carrier;
    public String pickup_location_id;
    public PickupLocation pickup_location_details;

    public PurchaseOrder() {
    }

    // SERIALIZING

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. Each call pairs with the read in the same position
        // in the Parcel constructor, and a single mismatch shifts every field after it.
        dest.writeString(id);
        // writeValue writes a type tag before the value, so null and Serializable objects such as
        // BigDecimal and Currency come back through readValue.
        dest.writeValue(status);
        dest.writeValue(currency_code);
        dest.writeString(external_id);
        dest.writeValue(shipping_tax);
        dest.writeValue(items_total_sum);
        // A primitive int is never null, so it needs no marker.
        dest.writeInt(items_units_sum);
        dest.writeValue(items_tax_sum);
        dest.writeValue(items_shipping_sum);
        dest.writeValue(coupon_discount_sum);
        dest.writeValue(coupon_discount_tax);
        dest.writeValue(order_discount);
        dest.writeValue(refunded_sum);
        // A date is written as epoch milliseconds with -1 standing for null; for example, new
        // Date(1000) is written as 1000 and read back as new Date(1000).
        dest.writeLong(shipped_at != null ? shipped_at.getTime() : -1);
        // A presence byte comes first: 0 means null with nothing following, and 1 means an int
        // follows.
        if (cancellation_type_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cancellation_type_id);
        }
        dest.writeString(note);
        dest.writeLong(user_id);
        dest.writeLong(created_at != null ? created_at.getTime() : -1);
        dest.writeLong(sla_four_workdays != null ? sla_four_workdays.getTime() : -1);
        dest.writeLong(sla_expires_at != null ? sla_expires_at.getTime() : -1);
        dest.writeLong(expected_shipping_date != null ? expected_shipping_date.getTime() : -1);
        dest.writeString(source);
        dest.writeLong(authorized_at != null ? authorized_at.getTime() : -1);
        dest.writeLong(confirmed_at != null ? confirmed_at.getTime() : -1);
        dest.writeValue(merchant);

        // Each boolean is one byte, 1 for true and 0 for false. These are written after merchant
        // rather than in field declaration order, and the read side follows the same order.
        dest.writeByte((byte) (shipping_tax_included ? 1 : 0));
        dest.writeByte((byte) (items_tax_included ? 1 : 0));

        dest.writeFloat(shipping_tax_pct);

        dest.writeValue(tokens);

        dest.writeValue(this.user);
        dest.writeValue(this.shipping);
        dest.writeValue(this.billing);
        // Uses the same presence-byte scheme as cancellation_type_id; writeList then writes the
        // size followed by each element.
        if (items == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(items);
        }

        if (extras == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(extras);
        }
        dest.writeValue(order_type);
        dest.writeValue(carrier);
        dest.writeString(pickup_location_id);
        dest.writeValue(pickup_location_details);
    }

    /**
     * Mirrors writeToParcel step by step, so any parcel written with a different field order would
     * be misread here.
     */
    public PurchaseOrder(Parcel in) {
        id = in.readString();
        // The class loader argument lets readValue resolve the tagged class while reading it back.
        status = (Status) in.readValue(Status.class.getClassLoader());
        currency_code = (Currency) in.readValue(Currency.class.getClassLoader());
        external_id = in.readString();
        shipping_tax = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        items_total_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        items_units_sum = in.readInt();
        items_tax_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        items_shipping_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        coupon_discount_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        coupon_discount_tax = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        order_discount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        refunded_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        // One long variable is reused for every date: read the long, then map -1 back to null.
        long time = in.readLong();
        shipped_at = time != -1l ? new Date(time) : null;
        // The int is consumed only when the presence byte is nonzero, which keeps the stream
        // aligned for the next field.
        cancellation_type_id = in.readByte() != 0 ? in.readInt() : null;
        note = in.readString();
        user_id = in.readLong();
        time = in.readLong();
        created_at = time != -1l ? new Date(time) : null;
        time = in.readLong();
        sla_four_workdays = time != -1l ? new Date(time) : null;
        time = in.readLong();
        sla_expires_at = time != -1l ? new Date(time) : null;
        time = in.readLong();
        expected_shipping_date = time != -1l ? new Date(time) : null;
        source = in.readString();
        time = in.readLong();
        authorized_at = time != -1l ? new Date(time) : null;
        time = in.readLong();
        confirmed_at = time != -1l ? new Date(time) : null;
        merchant = (MerchantBackend) in.readValue(MerchantBackend.class.getClassLoader());

        // Any nonzero byte reads as true.
        shipping_tax_included = in.readByte() != 0;

        items_tax_included = in.readByte() != 0;

        shipping_tax_pct = in.readFloat();

        tokens = (Tokens) in.readValue(Tokens.class.getClassLoader());

        user = (UserBackend) in.readValue(UserBackend.class.getClassLoader());
        shipping = (Shipping) in.readValue(Shipping.class.getClassLoader());
        billing = (Billing) in.readValue(Billing.class.getClassLoader());
        // A list is restored only when the byte is exactly 1, which is what the writer emits for a
        // non-null list. A 0 gives null rather than an empty list, so null and empty lists stay
        // distinct after the round trip.
        if (in.readByte() == 1) {
            items = new ArrayList<PurchaseItem>();
            in.readList(items, PurchaseItem.class.getClassLoader());
        } else {
            items = null;
        }
        if (in.readByte() == 1) {
            extras = new ArrayList<Extra>();
            in.readList(extras, Extra.class.getClassLoader());
        } else {
            extras = null;
        }
        order_type = (OrderType) in.readValue(OrderType.class.getClassLoader());
        carrier = (CarrierService) in.readValue(CarrierService.class.getClassLoader());
        pickup_location_id = in.readString();
        pickup_location_details = (PickupLocation) in.readValue(PickupLocation.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild PurchaseOrder objects and
     * arrays from a Parcel.
     */
    public static final Creator<PurchaseOrder> CREATOR = new Creator<PurchaseOrder>() {
        @Override
        public PurchaseOrder createFromParcel(Parcel source) {
            return new PurchaseOrder(source);
        }

        @Override
        public PurchaseOrder[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new PurchaseOrder[size];
        }
    };
}
