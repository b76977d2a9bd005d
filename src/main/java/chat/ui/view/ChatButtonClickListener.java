/*
 * Handles a tap on one button of a chat bot button menu; the AtomicBoolean passed in records
 * whether a press has already gone through.
 */
package chat.ui.view;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import chat.session.ChatButton;
import chat.ui.model.ButtonMenu;

/**
 * Hands the chosen button to its menu's callback once; later taps on the same button do nothing.
 */
public final class ChatButtonClickListener implements View.OnClickListener {
    public final ChatButtonMenuViewHolder holder;
    /**
     * If several listeners share this flag, the first tap on any of them blocks all the others.
     */
    public final AtomicBoolean pressed;
    public final ChatButton button;

    public ChatButtonClickListener(ChatButtonMenuViewHolder holder, AtomicBoolean pressed, ChatButton button) {
        this.holder = holder;
        this.pressed = pressed;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // getAndSet marks the flag and returns its previous value in one step, so even two quick
        // taps let only the first one through.
        if (pressed.getAndSet(true)) {
            return;
        }
        // The menu is read from the holder at tap time. If it or its callback is missing, the tap
        // is still used up and nothing is sent.
        ButtonMenu menu = holder.menu;
        if (menu != null && menu.callback != null) {
            menu.callback.onButtonSelected(button);
        }
    }
}
