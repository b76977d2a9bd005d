/*
 * Renders a menu of chat buttons as a RecyclerView row, rebuilding one wrapped Button per menu
 * entry each time an item is bound. The nested builder creates the holder from an inflated layout
 * and gives the adapter its layout and key. Each button gets a touch listener and a click listener
 * that both hold a reference back to this holder. Each button also gets its own AtomicBoolean
 * press flag, which only the click listener receives. The static styleButton switches any button
 * between its pressed and normal colours and background.
 */
package chat.ui.view;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import chat.session.ChatButton;
import chat.ui.model.ButtonMenu;
import com.salesforce.android.chat.ui.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChatButtonMenuViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public ViewGroup buttonContainer;
    public Context context;
    /**
     * The last bound ButtonMenu, replaced on every bind of a ButtonMenu item.
     */
    public ButtonMenu menu;

    public ChatButtonMenuViewHolder(View itemView) {
        super(itemView);
        buttonContainer = itemView.findViewById(R.id.chat_menu_button_container);
        context = itemView.getContext();
    }

    /**
     * Static so listeners can restyle a button through the holder's context. Pressed uses the
     * inverted secondary text colour and the pressed drawable; otherwise it uses the plain
     * secondary colour and the normal drawable.
     */
    public static void styleButton(ChatButtonMenuViewHolder holder, Button button, boolean pressed) {
        if (pressed) {
            button.setTextColor(holder.context.getResources().getColor(R.color.salesforce_brand_secondary_inverted));
            button.setBackground(AppCompatResources.getDrawable(holder.context, R.drawable.chat_button_pressed));
        } else {
            button.setTextColor(holder.context.getResources().getColor(R.color.salesforce_brand_secondary));
            button.setBackground(AppCompatResources.getDrawable(holder.context, R.drawable.chat_button));
        }
    }

    @Override
    public final void bind(Object item) {
        // Items of any other type are ignored, and the buttons from the previous bind stay in
        // place.
        if (item instanceof ButtonMenu) {
            menu = (ButtonMenu) item;

            // Holders are recycled, so without clearing, buttons from an earlier menu would pile
            // up beside the new ones.
            buttonContainer.removeAllViews();
            for (ChatButton button : menu.buttons) {
                // Each button sits in its own LinearLayout styled as a button holder, and that
                // wrapper is what goes into the container.
                ViewGroup holder = new LinearLayout(context, null, 0, R.style.ServiceChatButtonHolder);
                Button chatButton = new Button(context, null, 0, R.style.ServiceChatButton);

                // A fresh flag per button keeps one button's press state from leaking into
                // another's.
                final AtomicBoolean isPressed = new AtomicBoolean(false);

                chatButton.setOnTouchListener(new ChatButtonTouchListener(this, chatButton));

                chatButton.setOnClickListener(new ChatButtonClickListener(this, isPressed, button));

                // The cast requires every ChatButton in the menu to be that concrete Button type;
                // any other type throws ClassCastException here.
                chatButton.setText(((com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage.Button) button).getLabel());
                chatButton.setClickable(true);

                holder.addView(chatButton);
                buttonContainer.addView(holder);
            }
        }
    }

    public static final class ChatButtonMenuBuilder implements ViewHolderBuilder<ChatButtonMenuViewHolder> {
        public View view;

        @Override
        public final ViewHolderBuilder<ChatButtonMenuViewHolder> setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public final RecyclerView.ViewHolder build() {
            // setView must be called first, or requireNonNull throws. Unlike the other builders
            // here, this one keeps its view after building.
            return new ChatButtonMenuViewHolder(requireNonNull(view));
        }

        @Override
        public final int layoutRes() {
            return R.layout.chat_button_menu;
        }

        @Override
        public final int getKey() {
            // Fixed key 7 identifying this row type.
            return 7;
        }
    }
}
