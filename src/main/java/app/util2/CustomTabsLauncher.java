/*
 * Opens the stored url in a Chrome Custom Tab with a themed toolbar and extra request headers,
 * optionally after a leave confirmation dialog. The constructor binds to Chrome's custom tabs
 * service. On connection it warms the browser up and empties pendingUrls. setUrl must run before
 * openTab or showLeaveWarning, since both read url. unbind releases the service binding made in
 * the constructor.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import com.soltator.views.R;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class CustomTabsLauncher {
   public Context context;
   public CustomTabsServiceConnection connection;
   /**
    * Null leaves the intent's flags untouched; setUrl resets it to null, so a value must be set
    * after each setUrl.
    */
   public Integer flags;
   /**
    * Created on first addHeader; its entries are written after the default headers, so a caller's
    * "Referer" replaces the default one.
    */
   public HashMap headers;
   /**
    * Drained only inside the service connection callback.
    */
   public HashSet pendingUrls = new HashSet();
   public String url;

   public CustomTabsLauncher(Context context) {
      this.context = context;
      this.connection = new CustomTabsServiceConnection() {
         @Override
         public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            Log.w("CustomTabs", "connected");
            if(client != null) {
               try {
                  // A failing warmup is ignored so the pending queue is still emptied.
                  client.warmup(0L);
               } catch (Exception ignored) {
                  ;
               }

               if(!CustomTabsLauncher.this.pendingUrls.isEmpty()) {
                  Iterator urlIterator = CustomTabsLauncher.this.pendingUrls.iterator();
                  while(urlIterator.hasNext()) {
                     String pendingUrl = (String)urlIterator.next();
                     Bundle extras = new Bundle();
                     Bundle headerBundle = new Bundle();
                     headerBundle.putString("Referer", "http://www.winery.example");
                     headerBundle.putString("X-IN-APP", "true");
                     extras.putBundle("com.android.browser.headers", headerBundle);
                     // Removing through the iterator avoids a ConcurrentModificationException
                     // while walking the set.
                     urlIterator.remove();
                  }
               }

            }
         }

         @Override
         public final void onServiceDisconnected(ComponentName name) {
            Log.w("CustomTabs", "disconnected");
         }
      };
      // The callbacks above fire only if binding to the Chrome package succeeds.
      CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", this.connection);
   }

   public final void addHeader(String key, String value) {
      if(this.headers == null) {
         this.headers = new HashMap();
      }

      this.headers.put(key, value);
   }

   public final void openTab() {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
      builder.setShowTitle(true);
      // The mask keeps the colour's RGB bits and the OR forces alpha to 0xFF, so 0x80FF0000
      // becomes fully opaque 0xFFFF0000.
      builder.setToolbarColor(16777215 & ContextCompat.getColor(this.context, R.color.ruby_bold_247) | -16777216);
      builder.setSecondaryToolbarColor(ContextCompat.getColor(this.context, R.color.ruby_bold));
      CustomTabsIntent customTabsIntent = builder.build();
      Bundle headerBundle = new Bundle();
      headerBundle.putString("Referer", "http://www.winery.example");
      headerBundle.putString("X-IN-APP", "true");
      if(this.headers != null && !this.headers.isEmpty()) {
         Iterator headerIterator = this.headers.entrySet().iterator();

         while(headerIterator.hasNext()) {
            Map.Entry header = (Map.Entry)headerIterator.next();
            headerBundle.putString((String)header.getKey(), (String)header.getValue());
         }
      }

      // The browser reads this extra bundle and sends its entries as HTTP headers with the page
      // request.
      customTabsIntent.intent.putExtra("com.android.browser.headers", headerBundle);
      if(this.flags != null) {
         // setFlags replaces every existing flag on the intent instead of adding to them.
         customTabsIntent.intent.setFlags(this.flags.intValue());
      }

      Context launchContext = this.context;
      // Uri.parse throws on a null url, so setUrl must have been called first.
      Uri uri = Uri.parse(this.url);
      customTabsIntent.intent.setData(uri);
      ContextCompat.startActivity(launchContext, customTabsIntent.intent, null);
   }

   public final void setUrl(String url) {
      new Date();
      this.url = url;
      this.flags = null;
   }

   public final void unbind() {
      if(this.context != null && this.connection != null) {
         try {
            this.context.unbindService(this.connection);
         } catch (Exception ignored) {
            ;
         }
      }

   }

   /**
    * Does nothing while url is null; Proceed calls openTab, Cancel only closes the dialog.
    */
   public final void showLeaveWarning() {
      if(this.url != null) {
         androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
         builder.setTitle(R.string.you_are_about_to_leave_soltator);
         builder.setMessage(R.string.when_buying_from_external_shops_message);
         builder.setPositiveButton(this.context.getString(R.string.proceed), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               CustomTabsLauncher.this.openTab();
            }
         });
         builder.setNegativeButton(this.context.getString(R.string.cancel), new CancelClickListener());
         builder.show();
      }
   }
}
