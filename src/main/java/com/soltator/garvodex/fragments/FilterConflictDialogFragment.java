/*
 * Asks the user to confirm removing filters that conflict with a chosen one. newInstance packs the
 * conflicting filters, the originating filter and a position into the fragment's arguments.
 * onAttach requires the host context to implement OnOkListener. onCreateDialog turns the filters
 * into a bold, comma-separated list and picks a plural message by the filter count. Pressing OK
 * hands the position and the filter list back to the listener, and both buttons dismiss the
 * dialog.
 */
package com.soltator.garvodex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.garvodex.R;

import app.cards.CardType;

import java.util.ArrayList;

public class FilterConflictDialogFragment extends DialogFragment {

    public OnOkListener listener;

    /**
     * The values go into the arguments Bundle so the framework can restore them when it recreates
     * the fragment.
     */
    public static FilterConflictDialogFragment newInstance(CardType originatingType, int conflictPosition, ArrayList<CardType> conflictingFilters) {
        Bundle args = new Bundle();
        args.putSerializable("filters", conflictingFilters);
        args.putSerializable("selected_filter", originatingType);
        args.putInt("position", conflictPosition);
        FilterConflictDialogFragment fragment = new FilterConflictDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnOkListener fails here with a ClassCastException
            // that names the context.
            listener = (OnOkListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnOkListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final ArrayList<CardType> filters = (ArrayList<CardType>) args.getSerializable("filters");
        CardType selectedFilter = (CardType) args.getSerializable("selected_filter");
        final int position = args.getInt("position");

        StringBuilder stringBuilder = new StringBuilder(20);
        // Each filter appends ", " after itself, and types other than COUNTRIES, TYPES and STYLES
        // add only that separator; for example, [COUNTRIES, TYPES] gives "<b>…</b>, <b>…</b>, "
        // before trimming.
        for (CardType filter : filters) {
            if (filter == CardType.COUNTRIES) {
                stringBuilder.append("<b>").append(getString(R.string.country)).append("</b>");
            }
            if (filter == CardType.TYPES) {
                stringBuilder.append("<b>").append(getString(R.string.wine_type)).append("</b>");
            }
            if (filter == CardType.STYLES) {
                stringBuilder.append("<b>").append(getString(R.string.regional_styles)).append("</b>");
            }
            stringBuilder.append(", ");
        }
        // Drop the trailing separator
        int endIndex = stringBuilder.length();
        // An empty filter list leaves the builder empty, and the guard keeps setLength from
        // getting -2, which would throw.
        if (endIndex > 1) {
            stringBuilder.setLength(endIndex - 2);
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(R.string.remove_conflicting_filters_title);
        // The dialog cannot be cancelled, so the user has to choose OK or Cancel.
        alertBuilder.setCancelable(false);
        // filters.size() selects the plural form, the built list fills the format argument, and
        // Html.fromHtml turns the <b> tags into bold spans.
        Spanned spanned = Html.fromHtml(getResources().getQuantityString(R.plurals.remove_conflicting_filters_message, filters.size(), stringBuilder.toString()));
        alertBuilder.setMessage(spanned);
        alertBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click handler uses the final locals read from the arguments, so it reports
                // the same position and list the dialog showed.
                listener.onOk(position, filters);
                dismiss();
            }
        });
        alertBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return alertBuilder.create();
    }

    public interface OnOkListener {
        void onOk(int conflictingItemPosition, ArrayList conflictingFilters);
    }
}
