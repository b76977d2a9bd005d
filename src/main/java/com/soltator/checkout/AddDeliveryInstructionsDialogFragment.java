/*
 * Shows a dialog where the user types delivery instructions of up to 512 characters, with a live
 * count of characters left, and enables OK only when the text has non-whitespace content. The
 * starting text comes from the "delivery_instructions_text" argument. On OK the text goes to the
 * host context if it implements InstructionsListener. It also goes to the target fragment's
 * onActivityResult on the activity's intent under the same key. The watcher keeps the counter and
 * the OK state current on each edit, and onStart applies the OK state once the dialog's buttons
 * exist.
 */
package com.soltator.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AddDeliveryInstructionsDialogFragment extends DialogFragment
    implements android.content.DialogInterface.OnClickListener
{
	/**
	 * Registered on editComments in onCreateDialog, so it recomputes the counter and the OK state
	 * after every edit.
	 */
	class CharacterCounterWatcher
	    implements TextWatcher
	{

		public void afterTextChanged(Editable s)
		{
			if (editComments.getText().toString().trim().length() > 0)
			{
				// For example, 12 typed characters leave 500; the LengthFilter keeps s at 512 or
				// fewer, so this never goes below zero.
				int remaining = 512 - s.length();
				charactersRemaining.setText(getResources().getQuantityString(R.plurals.characters_left_plural, remaining, new Object[] {
				    Integer.valueOf(remaining)
				}));
			} else
			{
				// Text of only whitespace still shows the full 512, though it holds characters.
				int i = 512;
				charactersRemaining.setText(getResources().getQuantityString(R.plurals.characters_left_plural, i, new Object[] {
				    Integer.valueOf(i)
				}));
			}
			// Runs after every edit, so OK follows whether the text has non-blank content.
			updateSaveButton();
		}

		public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
		{
		}

		public void onTextChanged(CharSequence charsequence, int i, int j, int k)
		{
		}

		CharacterCounterWatcher()
		{
			super();
		}
	}

	public static interface InstructionsListener
	{

		public abstract void onInstructionsEntered(String s);
	}


	public TextView charactersRemaining;
	public EditText editComments;
	public AlertDialog dialog;
	public InstructionsListener listener;
	public final CharacterCounterWatcher textWatcher;

	public AddDeliveryInstructionsDialogFragment()
	{
		textWatcher = new CharacterCounterWatcher();
	}

	/**
	 * Does nothing until both the dialog and its positive button exist; editComments is also
	 * checked, since it is set only in onCreateDialog.
	 */
	public final void updateSaveButton()
	{
		View button;
		if (dialog != null)
		{
			if ((button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)) != null && editComments != null)
				button.setEnabled(editComments.getText().toString().trim().length() > 0);
		}
	}

	/**
	 * If the host does not implement InstructionsListener, listener stays null, and text reaches
	 * only the target fragment, if one is set.
	 */
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			listener = (InstructionsListener)context;
		}
		catch (ClassCastException classcastexception)
		{
		}
	}

	public void onClick(DialogInterface dialogInterface, int i)
	{
		// Only OK delivers text; cancel falls through straight to dismiss.
		if (i == DialogInterface.BUTTON_POSITIVE)
		{
			if (listener != null)
				listener.onInstructionsEntered(editComments.getText().toString());
			// The target gets the activity's own intent with the text added as an extra, plus the
			// target request code and RESULT_OK; this runs in addition to the listener call.
			if (getTargetFragment() != null && getActivity() != null && getActivity().getIntent() != null)
			{
				Intent intent = getActivity().getIntent();
				intent.putExtra("delivery_instructions_text", editComments.getText().toString());
				getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
			}
		}
		dismiss();
	}

	public Dialog onCreateDialog(Bundle bundle)
	{
		// If this equals the localized "other" string, ignoring case, the field starts empty with
		// 512 shown.
		String s = getArguments().getString("delivery_instructions_text");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_delivery_instructions, null);
		builder.setTitle(R.string.delivery_instructions);
		builder.setCancelable(false);
		builder.setView(view);
		builder.setPositiveButton(android.R.string.ok, this);
		builder.setNegativeButton(R.string.cancel, this);
		editComments = (EditText)view.findViewById(R.id.edtComments);
		charactersRemaining = (TextView)view.findViewById(R.id.txtCharectersRemaining);
		editComments.addTextChangedListener(textWatcher);
		// Caps input at 512 characters, the same base the counter subtracts from.
		editComments.setFilters((new InputFilter[] {
		    new android.text.InputFilter.LengthFilter(512)
		}));
		if (view.getContext().getResources().getString(R.string.other).equalsIgnoreCase(s))
		{
			charactersRemaining.setText(getResources().getQuantityString(R.plurals.characters_left_plural, 512, new Object[] {
			    Integer.valueOf(512)
			}));
		} else
		{
			editComments.setText(s);
			// Puts the cursor after the prefilled text so typing continues it.
			editComments.setSelection(editComments.getText().length());
			// With empty prefilled text the counter keeps whatever the layout shows until the
			// first edit.
			if (s.length() > 0)
			{
				int i = 512 - s.length();
				charactersRemaining.setText(getResources().getQuantityString(R.plurals.characters_left_plural, i, new Object[] {
				    Integer.valueOf(i)
				}));
			}
		}
		dialog = builder.create();
		return dialog;
	}

	public void onStart()
	{
		super.onStart();
		// super.onStart shows the dialog, which creates its buttons, so the OK state can only be
		// applied after that call.
		updateSaveButton();
	}
}
