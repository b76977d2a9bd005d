// Stand-in for the Salesforce Service SDK's SalesforceConnectionBanner (service-common-ui), which no registry serves.
// A banner shown while the device is offline.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SalesforceConnectionBanner extends AppCompatTextView {
    public SalesforceConnectionBanner(Context context) {
        super(context);
    }

    public SalesforceConnectionBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalesforceConnectionBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the banner while not connected and hides it once connected. */
    public void setConnected(boolean connected) {
        setVisibility(connected ? GONE : VISIBLE);
    }
}
