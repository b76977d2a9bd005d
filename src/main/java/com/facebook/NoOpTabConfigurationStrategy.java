package com.facebook;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab set-up for a TabLayoutMediator; kind picks the branch.
 */
public final class NoOpTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;

    public NoOpTabConfigurationStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 10:
                // Taste profile tabs: the adapter labels them by section type each time it binds,
                // so nothing is set here.
                break;
        }
    }
}
