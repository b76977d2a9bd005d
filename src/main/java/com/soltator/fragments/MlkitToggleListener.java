/*
 * Flips the boolean "use_mlkit" preference in the wine list preferences on each click, reading
 * false when it is unset, and saves it with apply.
 */
package com.soltator.fragments;

import android.view.View;

import com.soltator.CoreApplication;

public final class MlkitToggleListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("use_mlkit", !CoreApplication.instance.getWineListPreferences().getBoolean("use_mlkit", false)).apply();
    }
}
