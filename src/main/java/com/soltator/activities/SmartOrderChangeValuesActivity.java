package com.soltator.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cards.HomeCardType;
import app.databinding.DatePickerBinding;
import app.listeners.ClickHandler2;

/**
 * Test screen to change a stored smart order: pick its type, a weight and the date and time of
 * the last interaction; save writes them to the order of that type (ClickHandler2 1).
 */
public class SmartOrderChangeValuesActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /** The types offered by the spinner, in its order. */
    public final List<HomeCardType> orderTypes = new ArrayList<>(Arrays.asList(HomeCardType.values()));
    public DatePickerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = new ConstraintLayout(this);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);
        root.addView(scrollView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Spinner spinner = new Spinner(this);
        ArrayAdapter<HomeCardType> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, orderTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(typeAdapter);
        EditText noteInput = new EditText(this);
        noteInput.setHint("weight");
        noteInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        DatePicker datePicker = new DatePicker(this);
        TimePicker timePicker = new TimePicker(this);
        Button saveButton = new Button(this);
        saveButton.setText(android.R.string.ok);
        Button cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        for (View view : new View[]{spinner, noteInput, datePicker, timePicker, saveButton, cancelButton}) {
            column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        binding = new DatePickerBinding(root, datePicker, saveButton, spinner, timePicker, cancelButton, noteInput);
        setContentView(binding.getRoot());
        saveButton.setOnClickListener(new ClickHandler2(1, this, binding));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
