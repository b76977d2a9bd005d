// Stand-in for the Salesforce Service SDK's chat feed screen (chat-ui), which no registry serves.
// Remote chat can't be had here: the screen opens empty and closes on back.
package com.salesforce.android.chat.ui.internal.chatfeed;

import androidx.appcompat.app.AppCompatActivity;

public class ChatFeedActivity extends AppCompatActivity {
}
