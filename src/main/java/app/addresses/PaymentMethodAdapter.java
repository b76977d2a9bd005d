/*
 * Lists payment methods as rows with a logo, a name and a radio button. The radio button is
 * checked for each method whose pending flag is set. getSelectedPaymentMethod treats that same
 * flag as the selection. Row clicks go to a ClickHandler2 built with this adapter and the row's
 * holder. This class only stores total, coupon, couponCode, cartId, addressFormat and
 * selectionListener and reads none of them itself.
 */
package app.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.address.AddressFormat;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.addresses.model.PaymentMethod2;
import app.listeners.ClickHandler2;

public final class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    public final ArrayList<PaymentMethod2> methods = new ArrayList<>();
    public BigDecimal total;
    public Coupon coupon;
    public String couponCode;
    public Long cartId;
    public AddressFormat addressFormat;
    public PaymentMethod2.PaymentCallback selectionListener;

    /**
     * Scans in list order and returns the first pending method, so if several are pending the
     * earliest wins; it returns null for an empty list or when none is pending.
     */
    public final PaymentMethod2 getSelectedPaymentMethod() {
        for (PaymentMethod2 method : methods) {
            if (method.pending) {
                return method;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PaymentMethodViewHolder holder = new PaymentMethodViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_method_item, parent, false));
        // The listener is attached once per holder at creation rather than on each bind, and it
        // gets the holder so it can work on the row's current position.
        holder.itemView.setOnClickListener(new ClickHandler2(15, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodViewHolder holder, int position) {
        PaymentMethod2 method = methods.get(position);
        // iconRes and titleRes are resource ids, resolved against the row's own context.
        holder.logoView.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), method.iconRes));
        holder.nameView.setText(method.titleRes);
        // The checked state is set on every bind so that a recycled row never keeps another
        // method's check.
        holder.radioButton.setChecked(method.pending);
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView logoView;
        public final RadioButton radioButton;

        public PaymentMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            logoView = itemView.findViewById(R.id.logo);
            radioButton = itemView.findViewById(R.id.radio);
        }
    }

}
