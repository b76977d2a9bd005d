/*
 * Single-method contract for code that operates on an OverrideTweaksActivity passed to apply.
 */
package app.listeners;

import com.soltator.activities.OverrideTweaksActivity;

public interface OverrideTweaksApplier {
    void apply(OverrideTweaksActivity activity);
}
