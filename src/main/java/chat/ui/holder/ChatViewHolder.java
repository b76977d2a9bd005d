package chat.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the chat feed's view holders.
 */
public abstract class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatViewHolder(View itemView) {
        super(itemView);
    }
}
