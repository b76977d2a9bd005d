/*
 * Shows a fixed information screen from the info_3ds_activity layout. onCreate checks seven views
 * in order, the way generated view binding would, and stops with a NullPointerException naming the
 * first one missing. It then installs the layout's toolbar as the action bar with a close icon as
 * the up indicator. Selecting that icon finishes the screen with its transition.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.views.ViewUtils;

public class Info3DSActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.info_3ds_activity, null, false);
        // Bind the required views; a missing one fails with its resource name
        int missingId = R.id.heading_secure_payments;
        if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
            missingId = R.id.icon_3ds;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) != null) {
                missingId = R.id.toolbar;
                // The toolbar is kept in a variable because it is the only checked view used
                // afterwards.
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, missingId);
                if (toolbar != null) {
                    missingId = R.id.what_do_i_do;
                    if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
                        missingId = R.id.what_do_i_do_3ds_description;
                        if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
                            missingId = R.id.what_does_this_mean;
                            if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
                                missingId = R.id.what_does_this_mean_3ds_description;
                                if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws.
                                    setContentView((ConstraintLayout) root);

                                    // Must run before getSupportActionBar so that call returns
                                    // this toolbar's action bar.
                                    setSupportActionBar(toolbar);
                                    ActionBar actionBar = getSupportActionBar();

                                    if (actionBar != null) {
                                        actionBar.setHomeButtonEnabled(true);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        // Only the icon changes to a close icon; selecting it
                                        // still reports android.R.id.home.
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
                                        ViewUtils.setActionBarTypeface(this);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the view checks fails.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; every other item goes to super.
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
