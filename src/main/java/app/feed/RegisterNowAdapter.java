/*
 * Supplies a fixed "register now" feed row. createItemHolder inflates the layout and attaches an
 * ActionClickListener, bound to this adapter, to its text view. Binding changes nothing, so every
 * instance of the row looks the same.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activityfeed.R;

import adapter.MultiTypeRecyclerAdapter;

import app.checkout.ui.ActionClickListener;

public final class RegisterNowAdapter extends ActivityFeedAdapter {

    public static final int VIEW_TYPE = 0;

    public RegisterNowAdapter(FragmentActivity fragmentActivity, MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        super(fragmentActivity, multiTypeRecyclerAdapter);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        RegisterNowViewHolder holder = (RegisterNowViewHolder) itemViewHolder;
    }


    @Override
    public final RegisterNowViewHolder createItemHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_register_now, viewGroup, false);
        RegisterNowViewHolder holder = new RegisterNowViewHolder(view);
        // The listener is attached once per holder at creation, since binding sets nothing per
        // position.
        holder.registerNowText.setOnClickListener(new ActionClickListener(this, 16));
        return holder;
    }

    @Override
    public final ItemViewHolder newViewHolder(ViewGroup viewGroup, View view) {
        return null;
    }

    /**
     * Keeps the register text view, found by id, so the click listener can be attached to it.
     */
    public static final class RegisterNowViewHolder extends ItemViewHolder {

        public final TextView registerNowText;

        public RegisterNowViewHolder(View view) {
            super(view);
            registerNowText = view.findViewById(R.id.register_now);
        }
    }

}
