// Stand-in for the Salesforce Service SDK's ChatWindowMenuMessage (chat-core), which no registry serves.
// A chat bot message offering a menu of choices in the chat window.
package com.salesforce.android.chat.core.internal.chatbot.response.message;

public class ChatWindowMenuMessage {
}
