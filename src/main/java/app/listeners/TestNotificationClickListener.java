/*
 * Builds fixed push payloads for manual testing and hands them to
 * SecretTestActivity.sendTestNotification, with mode selecting which payload is sent.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.soltator.activities.SecretTestActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;

public final class TestNotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final SecretTestActivity activity;

    public TestNotificationClickListener(SecretTestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 sends an order-shipped message with club and owner keys; every other mode sends a
        // rich CRM push with a title, call-to-action text and a link.
        switch(mode) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putString("mp_message", "Your Corkly Wine Club Order has shipped");
                bundle.putString("id", "1719848557");
                bundle.putString("club_id", "1");
                bundle.putString("message", "Your Corkly Wine Club Order has shipped");
                bundle.putString("owner_id", "42299565");
                bundle.putString("id", "3");
                activity.sendTestNotification(bundle);
                break;
            }
            default: {
                Bundle bundle = new Bundle();
                // The message uses a Unicode right single quotation mark rather than an ASCII
                // apostrophe.
                bundle.putString("mp_message", "You\u2019ll never need another wine app again");
                bundle.putString("title", "Finish up your account!");
                bundle.putString("cta_text", "Let's go");
                bundle.putString("cta_url", "corkly:?register");
                // The category is sent as the text of the enum constant's toString.
                bundle.putString("category", NotificationCategory.RICH_PUSH_CRM.toString());
                bundle.putString("notification_id", "177");
                activity.sendTestNotification(bundle);
                break;
            }
        }
    }
}
