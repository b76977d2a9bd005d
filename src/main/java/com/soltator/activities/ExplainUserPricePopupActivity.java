/*
 * Shows the user price explanation as a full-screen popup laid out behind the system bars; a tap
 * on the root view goes to a g_2 listener built with this activity and 11.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import soltator.web.app.R;

public class ExplainUserPricePopupActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.explain_user_price_popup);

        findViewById(R.id.root).setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 11));
    }
}
