/*
 * Shows a notice row whose text is a string resource from the Notice item, resolved through the
 * row's context at bind time. The nested builder builds the holder and then clears its view.
 */
package chat.ui.view;

import static java.util.Objects.requireNonNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.ui.model.Notice;
import com.salesforce.android.chat.ui.R;

public final class NoticeViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    public TextView noticeText;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        noticeText = itemView.findViewById(R.id.salesforce_notice_text);
    }

    @Override
    public final void bind(Object item) {
        if (item instanceof Notice) {
            Notice message = (Notice) item;
            // textRes must be a valid string resource id, or getString throws
            // Resources.NotFoundException.
            String text = itemView.getContext().getString(message.textRes);
            noticeText.setText(text);
        }
    }

    public static final class NoticeBuilder implements ViewHolderBuilder {
        public View view;

        @Override
        public final ViewHolderBuilder setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public final RecyclerView.ViewHolder build() {
            NoticeViewHolder holder = new NoticeViewHolder(requireNonNull(view));
            // Clearing the view means setView must be called before every build.
            view = null;
            return holder;
        }

        @Override
        public final int layoutRes() {
            return R.layout.salesforce_message_notice;
        }

        @Override
        public final int getKey() {
            // Fixed key 11 identifying this row type.
            return 11;
        }
    }
}
