package com.soltator.activities;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // do nothing to consume the click on the actual image
    }

}
