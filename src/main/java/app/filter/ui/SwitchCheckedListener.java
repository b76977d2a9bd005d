/*
 * Forwards a toggle change to its binder and to the filter list behind it.
 */
package app.filter.ui;

import android.widget.CompoundButton;

import app.callbacks.DismissCallback;

/**
 * Triggered when toggle switch is clicked on or off.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchBinder binder;

    public SwitchCheckedListener(SwitchBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Records the state, then flips the target FilterBinder, so switching on shows secondItems;
      // a target of any other type throws ClassCastException.
      binder.checked = isChecked;
       ((FilterBinder) ((DismissCallback) binder.callbacks).target).setShowingSecond(isChecked);
    }
}
