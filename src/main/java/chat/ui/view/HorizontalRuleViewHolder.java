/*
 * Shows the text of a horizontal-rule feed item in a single TextView. The nested builder builds
 * the holder from its inflated layout and clears its view afterwards.
 */
package chat.ui.view;

import static java.util.Objects.requireNonNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.ui.model.HorizontalRule;
import com.salesforce.android.chat.ui.R;

public final class HorizontalRuleViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    public TextView text;

    public HorizontalRuleViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.salesforce_horizontal_rule_text);
    }

    @Override
    public final void bind(Object item) {
        // Any other item type leaves the previous text in place.
        if (item instanceof HorizontalRule) {
            HorizontalRule horizontalRule = (HorizontalRule) item;
            text.setText(horizontalRule.text);
        }
    }

    public static final class HorizontalRuleBuilder implements ViewHolderBuilder {
        public View view;

        @Override
        public final ViewHolderBuilder setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public final RecyclerView.ViewHolder build() {
            HorizontalRuleViewHolder holder = new HorizontalRuleViewHolder(requireNonNull(view));
            // Clearing the view stops a later build from reusing it, so setView must be called
            // before every build.
            view = null;
            return holder;
        }

        @Override
        public final int layoutRes() {
            return R.layout.salesforce_message_horizontal_rule;
        }

        @Override
        public final int getKey() {
            // Fixed key 3 identifying this row type.
            return 3;
        }
    }
}
