/*
 * Binds a list of delivery instruction options as rows in a MultiTypeRecyclerAdapter, one row per
 * OptionBackend, showing its name. The row count is the size of the options list, or zero when the
 * list is null. Each row's click goes to the ActionClickListener from app.listeners, built with
 * this adapter and the row's holder.
 */
package app.checkout.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.views.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;

public final class DeliveryInstructionOptionAdapter extends DataBinder{
    public static final class DeliveryInstructionOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;

        public DeliveryInstructionOptionViewHolder(View view) {
            super(view);
            valueText = (TextView) view.findViewById(R.id.value);
        }
    }

    /**
     * Holds the same MultiTypeRecyclerAdapter instance that is passed to the superclass.
     */
    public final MultiTypeRecyclerAdapter selectionListener;
    public final AppCompatActivity activity;
    /**
     * Stored as passed rather than copied, so changes the caller makes to the list appear on the
     * next count and bind.
     */
    public final List<OptionBackend> options;

    public DeliveryInstructionOptionAdapter(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, AppCompatActivity appCompatActivity, ArrayList<OptionBackend> arrayList) {
        super(multiTypeRecyclerAdapter);
        this.selectionListener = multiTypeRecyclerAdapter;
        this.activity = appCompatActivity;
        this.options = arrayList;
    }

    @Override
    public int getCount() {
        List<OptionBackend> list = this.options;
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        RecyclerView.ViewHolder deliveryInstructionOptionViewHolder =
                new DeliveryInstructionOptionViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.delivery_instruction_option_item, viewGroup, false));
        // Clicks go through ActionClickListener type 16 with the holder, so the position is read at
        // click time, not fixed at creation.
        deliveryInstructionOptionViewHolder.itemView.setOnClickListener(
                new ActionClickListener(16, this, deliveryInstructionOptionViewHolder));
        return deliveryInstructionOptionViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DeliveryInstructionOptionViewHolder deliveryInstructionOptionViewHolder =
                (DeliveryInstructionOptionViewHolder) viewHolder;
        // The position indexes the options directly, so it must be below getCount. A null list
        // binds no rows because getCount then returns 0.
        OptionBackend optionBackend = this.options.get(position);
        deliveryInstructionOptionViewHolder.valueText.setText(optionBackend.name);
    }
}
