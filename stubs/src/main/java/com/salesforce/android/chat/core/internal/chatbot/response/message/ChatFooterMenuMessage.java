// Stand-in for the Salesforce Service SDK's ChatFooterMenuMessage (chat-core), which no registry serves.
// A chat bot message offering a menu of choices in the chat window's footer.
package com.salesforce.android.chat.core.internal.chatbot.response.message;

public class ChatFooterMenuMessage {
}
