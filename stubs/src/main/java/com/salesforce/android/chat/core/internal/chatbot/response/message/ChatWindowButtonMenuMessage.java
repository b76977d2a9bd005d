// Stand-in for the Salesforce Service SDK's ChatWindowButtonMenuMessage (chat-core), which no registry serves.
// A chat bot message offering buttons; each button has its place in the menu and its label.
package com.salesforce.android.chat.core.internal.chatbot.response.message;

import chat.session.ChatButton;

public class ChatWindowButtonMenuMessage {

    public static class Button implements ChatButton {
        private final int index;
        private final String label;

        public Button(int index, String label) {
            this.index = index;
            this.label = label;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }
}
