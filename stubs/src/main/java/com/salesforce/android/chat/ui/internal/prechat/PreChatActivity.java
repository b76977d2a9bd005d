// Stand-in for the Salesforce Service SDK's pre-chat form screen (chat-ui), which no registry serves.
// Remote chat can't be had here: the screen opens empty and closes on back.
package com.salesforce.android.chat.ui.internal.prechat;

import androidx.appcompat.app.AppCompatActivity;

public class PreChatActivity extends AppCompatActivity {
}
