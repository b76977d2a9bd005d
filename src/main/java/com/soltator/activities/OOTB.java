package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util2.UserUtils;
import soltator.web.app.R;

/**
 * First-run ("out of the box") screen for a device with no signed-in user: create an account or
 * sign in. With the "start_sign_in" extra it goes straight on to sign in. The launch deep link is
 * passed on either way, so it can be opened after sign in.
 */
public class OOTB extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("start_sign_in", false)) {
            if (savedInstanceState == null) {
                openSignIn();
            }
            return;
        }
        setContentView(R.layout.ootb);
        findViewById(R.id.ootb_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister();
            }
        });
        findViewById(R.id.ootb_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignIn();
            }
        });
    }

    public final void openSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("from", "OOTB");
        intent.setData(getIntent().getData());
        startActivityForResult(intent, 1);
    }

    /**
     * A sign-in that succeeded (RESULT_OK) goes on through the splash screen, which opens the app
     * for the stored user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            UserUtils.openSplash(this);
        }
        if (requestCode == 1 && getIntent().getBooleanExtra("start_sign_in", false)) {
            finish();
        }
    }

    public final void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
    }
}
