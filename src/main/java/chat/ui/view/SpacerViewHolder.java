/*
 * Supplies an empty spacer row built from a fixed layout. The holder binds nothing and is not an
 * ItemBinder, so the adapter skips binding it. The builder clears its view after each build, so
 * setView must come before every build.
 */
package chat.ui.view;

import static java.util.Objects.requireNonNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.R;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

    public static final class SpacerBuilder implements ViewHolderBuilder {
        public View view;

        @Override
        public final ViewHolderBuilder setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public final RecyclerView.ViewHolder build() {
            SpacerViewHolder holder = new SpacerViewHolder(requireNonNull(view));
            view = null;
            return holder;
        }

        @Override
        public final int layoutRes() {
            return R.layout.chat_message_spacer;
        }

        @Override
        public final int getKey() {
            // Fixed key 4 identifying this row type.
            return 4;
        }
    }
}
