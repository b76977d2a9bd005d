// Stand-in for the Salesforce Service SDK's SalesforceTitleTextToolbar (service-common-ui), which no registry serves.
// A toolbar whose title is set through setTitleText.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class SalesforceTitleTextToolbar extends Toolbar {
    public SalesforceTitleTextToolbar(Context context) {
        super(context);
    }

    public SalesforceTitleTextToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalesforceTitleTextToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }
}
