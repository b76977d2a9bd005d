/*
 * Holds the views of a date and time entry form under one ConstraintLayout, which getRoot returns:
 * a date picker, a time picker, a spinner, a note input, and save and cancel buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DatePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final DatePicker datePicker;

    public final Spinner spinner;
    public final TimePicker timePicker;
    public final Button saveButton;
    public final Button cancelButton;
    public final EditText noteInput;

    /**
     * saveButton and cancelButton share a type, so swapping them at a call site compiles and
     * silently swaps which button each field holds.
     */
    public DatePickerBinding(
            ConstraintLayout rootView, DatePicker datePicker, Button saveButton, Spinner spinner, TimePicker timePicker, Button cancelButton, EditText noteInput
    ) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.spinner = spinner;
        this.timePicker = timePicker;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.noteInput = noteInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
