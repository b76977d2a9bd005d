// Stand-in for the Salesforce Service SDK's SalesforceTextInputLayout (service-common-ui), which no registry serves.
// The material text input layout: hint, counter and error as there.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class SalesforceTextInputLayout extends TextInputLayout {
    public SalesforceTextInputLayout(Context context) {
        super(context);
    }

    public SalesforceTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalesforceTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
